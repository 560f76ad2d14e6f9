/*
 * Runs a round: shapes spawn at a jittered interval, fall from START_Y to GOAL_Y, and on arrival
 * are compared with the goal shape, whose tile the player holds at 1 by touching and returns to 0
 * by releasing. A match scores a point and recycles the shape; a mismatch ends the round, clears
 * the shapes, scatters 50 coloured dots from the goal and then shows the game-over scene. Every
 * tenth point shortens the fall time and the spawn gap. Pools, the shape layer and shapeList are
 * shared by the update loop, the arrival callbacks and startNewGame.
 */
package calnoto.brainrush.scenes;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.JClickListener;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;

import calnoto.brainrush.BrainActivity;
import calnoto.brainrush.custom.BaseScene;
import calnoto.brainrush.custom.Shape;
import calnoto.brainrush.custom.ShapeSprite;
import calnoto.brainrush.pool.DotPool;
import calnoto.brainrush.pool.ShapePool;
import calnoto.brainrush.utils.Prefs;

public class GameScene extends BaseScene {

    private static final int PATH_COLOR = new Color(0.4862745f, 0.00000f, 0.00000f).getARGBPackedInt();
    public static final float GOAL_Y = y(950);

    private static final float START_Y = y(-150);

    /**
     * Target the falling shapes must match; its tile index doubles as the player's input state, 1
     * while a touch is held.
     */
    private ShapeSprite goalShape;
    private Text txtScore;
    private Rectangle path;
    private Entity shapeLayer, blastLayer;
    private Sprite pause;

    private int score;

    /**
     * Tile index, 0 or 1, given to spawned shapes; it stays the same for runs of one to three
     * shapes.
     */
    private int lastIndex;
    /**
     * Spawns left before lastIndex flips; set to 0..2 again at each flip.
     */
    private int nextChangeCount;
    /**
     * Spawn interval in units of 15 updates; see getRealGap.
     */
    private float gap;
    /**
     * Duration in seconds of each shape's fall, so a lower value means faster shapes.
     */
    private float speed;
    private int updateCount;
    /**
     * Update counter pacing the trail dots.
     */
    private int tailCount;
    /**
     * skipped keeps a delayed spawn from being delayed twice in a row; isGameOver stops spawning
     * after a mismatch.
     */
    private boolean skipped, isGameOver;

    /**
     * Shapes currently falling; only these receive trail dots, and a matched arrival removes its
     * shape.
     */
    private List<ShapeSprite> shapeList;
    private ShapePool shapePool;
    private DotPool dotPool;

    @Override
    public void createScene() {

        shapePool = new ShapePool();
        dotPool = new DotPool();

        shapeList = new ArrayList<>();

        path = new Rectangle(360, 640, 16, BrainActivity.CAMERA_HEIGHT, vbm);
        shapeLayer = new Entity(360, 640, BrainActivity.CAMERA_WIDTH, BrainActivity.CAMERA_HEIGHT);
        goalShape = new ShapeSprite(360, GOAL_Y, Shape.SQUARE);
        pause = new Sprite(620, y(100), resManager.gamePauseRegion, vbm);
        TextOptions txtScoreOptions = new TextOptions(HorizontalAlign.LEFT);
        txtScore = new Text(20, y(40), resManager.scoreFont, "0", "XXXXX".length(), txtScoreOptions, vbm);

        path.setColor(PATH_COLOR);
        pause.setColor(Color.GREEN);

        // Tapping the pause sprite opens the pause scene through onPause, then asks the activity
        // to show a full-screen ad.
        pause.setOnClickListener(this, new JClickListener() {
            @Override
            public void onClick(Sprite sprite, int tag, ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY) {
                tick();
                onPause();
                activity.showFullScreenAd();
            }
        });

        blastLayer = new Entity(360, 640, BrainActivity.CAMERA_WIDTH, BrainActivity.CAMERA_HEIGHT);

        // Attach order sets draw order: path at the bottom, then falling shapes, burst dots, the
        // goal shape, and the score and pause button on top.
        attachChild(path);
        attachChild(shapeLayer);
        attachChild(blastLayer);
        attachChild(goalShape);
        attachChild(txtScore);
        attachChild(pause);

        startNewGame();
    }

    private void startNewGame() {
        shapeList.clear();
        isGameOver = false;
        // recyclePoolItem detaches the child, so index 0 is always the next remaining one; walking
        // indexes forward would skip items.
        while (shapeLayer.getChildCount() > 0) {
            shapePool.recyclePoolItem((ShapeSprite) shapeLayer.getChildByIndex(0));
        }
        while (blastLayer.getChildCount() > 0) {
            dotPool.recyclePoolItem((TiledSprite) blastLayer.getChildByIndex(0));
        }
        // setScore(0) runs before gap and speed are reset, because 0 is a multiple of 10 and would
        // otherwise trim them to 4.7 and 1.9.
        setScore(0);
        gap = 5;
        speed = 2;
        // Starting at the full gap makes the first spawn, or its delay, happen on the first
        // update.
        updateCount = getRealGap();
        goalShape.setCurrentTileIndex(0);
        lastIndex = new Random().nextInt(2);
        nextChangeCount = new Random().nextInt(3);
    }

    public void setScore(int score) {
        this.score = score;
        txtScore.setText(this.score + "");
        // The text is positioned by its centre, so adding half its width keeps the left edge at x
        // 20 as digits are added; the Text was built for at most five characters.
        float x = 20 + txtScore.getWidth() / 2;
        txtScore.setX(x);

        // Every tenth point speed drops by 0.1 while above 1 second, and gap by 0.3 while above 2,
        // so 5 (75 updates) becomes 4.7 (70 updates).
        if (this.score % 10 == 0) {
            if (speed > 1) {
                speed -= 0.1f;
            }
            if (gap > 2) {
                gap -= 0.3f;
            }
        }
    }

    public int getScore() {
        return score;
    }

    public int getRealGap() {
        // Truncates to whole updates: gap 5 gives 75, gap 4.7 gives 70.
        return (int) (gap * 15);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        // While the pause or game-over child scene is showing, no shapes spawn and no trail dots
        // are added.
        if (hasChildScene()) {
            return;
        }

        // The postfix increment compares the old count, so with a real gap of 75 a spawn is
        // attempted on the 76th call after a reset to 0.
        if (!isGameOver && updateCount++ >= getRealGap()) {
            // Half the time, when the last attempt was not delayed, the spawn is pushed back: with
            // a real gap of 75 the counter restarts at 37 to 73, so the next attempt comes 3 to 39
            // updates later.
            if (!skipped && new Random().nextInt(2) == 0) {
                updateCount = new Random().nextInt(getRealGap() / 2) + getRealGap() / 2;
                skipped = true;
                return;
            } else {
                skipped = false;
            }

            updateCount = 0;

            final ShapeSprite shape = shapePool.obtainPoolItem();
            // The check happens before the decrement: a counter of 2 keeps the tile for two more
            // spawns and flips on the third, so each run lasts 1 to 3 shapes.
            if (nextChangeCount-- <= 0) {
                lastIndex = lastIndex == 0 ? 1 : 0;
                nextChangeCount = new Random().nextInt(3);
            }
            shape.setCurrentTileIndex(lastIndex);

            shape.setPosition(360, START_Y);
            // The fall takes speed seconds; its finish is the arrival check against the goal's
            // tile at that moment.
            shape.registerEntityModifier(new MoveYModifier(speed, START_Y, GOAL_Y) {
                @Override
                protected void onModifierFinished(IEntity pItem) {
                    super.onModifierFinished(pItem);

                    if (shape.getCurrentTileIndex() != goalShape.getCurrentTileIndex()) {

                        isGameOver = true;
                        if (Prefs.readBoolean("SOUND")) {
                            resManager.soundFail.play();
                        }

                        // Emptying the list stops trail dots, and recycling removes every falling
                        // shape, this one included, from the layer.
                        shapeList.clear();
                        while (shapeLayer.getChildCount() > 0) {
                            shapePool.recyclePoolItem((ShapeSprite) shapeLayer.getChildByIndex(0));
                        }

                        float time = 0.75f;
                        // Burst: 50 dots start at the goal, each with a random tile and colour,
                        // fly to a random point on screen in 0.75 s, and return to the pool when
                        // done.
                        for (int i = 0; i < 50; i++) {
                            TiledSprite dot = dotPool.obtainPoolItem();
                            int toX = new Random().nextInt(BrainActivity.CAMERA_WIDTH);
                            int toY = new Random().nextInt(BrainActivity.CAMERA_HEIGHT);
                            dot.setPosition(goalShape);
                            dot.setCurrentTileIndex(new Random().nextInt(dot.getTileCount()));
                            float r = new Random().nextInt(256);
                            float g = new Random().nextInt(256);
                            float b = new Random().nextInt(256);
                            // Random channels 0..255 are scaled to the 0..1 range the colour
                            // setter takes.
                            dot.setColor(r / 255f, g / 255f, b / 255f);

                            IEntityModifier blast = new MoveModifier(time, dot.getX(), dot.getY(), toX, toY) {
                                @Override
                                protected void onModifierFinished(IEntity pItem) {
                                    super.onModifierFinished(pItem);
                                    dotPool.recyclePoolItem((TiledSprite) pItem);
                                }
                            };
                            blast.setAutoUnregisterWhenFinished(true);
                            dot.registerEntityModifier(blast);
                            blastLayer.attachChild(dot);
                        }

                        // The game-over scene opens 0.85 s later, just after every burst dot has
                        // landed.
                        registerUpdateHandler(new TimerHandler(0.1f + time, new ITimerCallback() {
                            @Override
                            public void onTimePassed(TimerHandler pTimerHandler) {
                                onGameOver();
                            }
                        }));

                    } else {
                        // Match: one point, and the shape leaves both the list and the layer
                        // through its pool.
                        tick();
                        setScore(getScore() + 1);
                        shapeList.remove(shape);
                        shapePool.recyclePoolItem(shape);
                    }
                }
            });
            shapeLayer.attachChild(shape);
            shapeList.add(shape);
        }

        // Every sixth update, each falling shape gets one trail dot. After game over the list is
        // empty, so no dots are added.
        if (tailCount++ >= 5) {
            tailCount = 0;
            for (ShapeSprite shape : shapeList) {
                addTrailDot(shape);
            }
        }
    }

    @Override
    public void onPause() {
        PauseScene pauseScene = new PauseScene() {
            @Override
            void onMenuClicked() {
                gotoMenu();
            }
        };
        // The last two flags make updates and touches modal to the pause scene, while the game
        // stays drawn beneath it.
        setChildScene(pauseScene, false, true, true);

        goalShape.setCurrentTileIndex(0); // reset pressed state of the goal shape
    }

    private void gotoMenu() {
        sceneManager.disposeGameScene();
        sceneManager.createMenuScene();
    }

    private void onGameOver() {
        // The score is handed over through a static field before the scene is built.
        OverScene.SCORE = getScore();
        OverScene overScene = new OverScene() {

            @Override
            void onRestartClicked() {
                // Restart reuses this scene, its layers and its pools rather than building a new
                // scene.
                startNewGame();
            }

            @Override
            void onMenuClicked() {
                gotoMenu();
            }
        };

        // startNewGame later restores the text through setScore(0).
        txtScore.setText("");
        setChildScene(overScene, false, true, true);
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        // Touches go to an open child scene; on the pause sprite they reach the base handling so
        // its click listener fires; anywhere else a press sets the goal tile to 1 and a release
        // sets it back to 0.
        boolean processed = true;
        if (hasChildScene()) {
            return getChildScene().onSceneTouchEvent(pSceneTouchEvent);
        } else {
            if (pause.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
                processed = super.onSceneTouchEvent(pSceneTouchEvent);
            } else if (pSceneTouchEvent.isActionDown()) {
                goalShape.setCurrentTileIndex(1);
            } else if (pSceneTouchEvent.isActionUp()) {
                goalShape.setCurrentTileIndex(0);
            }
        }
        return processed;
    }

    /**
     * Back is ignored during play.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void disposeScene() {
        // Shapes are detached before the layers and widgets are disposed; the scene then detaches
        // and disposes itself.
        shapeLayer.detachChildren();
        path.detachSelf();
        shapeLayer.detachSelf();
        goalShape.detachSelf();
        txtScore.detachSelf();
        pause.detachSelf();

        path.dispose();
        shapeLayer.dispose();
        goalShape.dispose();
        txtScore.dispose();
        pause.dispose();

        path = null;
        shapeLayer = null;
        goalShape = null;
        txtScore = null;
        pause = null;
        detachSelf();
        dispose();
        shapePool = null;
    }

    /**
     * Adds one trail dot as a child of the falling shape, in the shape's local coordinates, so it
     * travels with it: it starts at a random x across the shape at y equal to its height, drifts
     * to the centre x 250 units further along y over 1 s while growing from 0.1 to full size and
     * shrinking back, then returns to the pool.
     */
    private void addTrailDot(IEntity parent) {
        float pX = new Random().nextFloat() * parent.getWidth();
        float pY = parent.getHeight();

        float trailTime = 1;
        final TiledSprite dot = dotPool.obtainPoolItem();
        dot.setCurrentTileIndex(1);
        dot.setPosition(pX, pY);
        dot.setScale(0.1f);
        dot.clearEntityModifiers();
        dot.registerEntityModifier(new ParallelEntityModifier(
                new MoveModifier(trailTime, dot.getX(), pY, parent.getWidth() / 2, 250 + pY),
                new SequenceEntityModifier(
                        new ScaleModifier(trailTime / 2f, 0.1f, 1f),
                        new ScaleModifier(trailTime / 2f, 1f, 0.1f)
                )) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                dotPool.recyclePoolItem(dot);
            }
        });
        // Half the dots take the shape's colour and the rest are white.
        if (new Random().nextInt(2) == 0) {
            dot.setColor(parent.getColor());
        } else {
            dot.setColor(Color.WHITE_ARGB_PACKED_INT);
        }
        parent.attachChild(dot);
    }
}
