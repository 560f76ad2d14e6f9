/*
 * Builds the animated main menu: a rocking title, a best-score panel shown only for positive
 * scores, and seven tappable sprites that slide into place, most of them also pulsing. Each
 * tappable sprite registers this scene as its click listener with its own tag. onClick maps each
 * tag to a handler that starts the game, opens the store page, leaderboards, a share chooser or
 * the no-ads purchase, toggles sound, or exits. The sound setting and the best score come from
 * Prefs, and the sound toggle writes back to it. The static LOGIN flag asks the next menu built
 * while online to start a Google sign-in once. disposeScene detaches and disposes every entity
 * that createScene made.
 */
package calnoto.brainrush.scenes;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.JClickListener;
import org.andengine.util.adt.color.Color;

import calnoto.brainrush.BrainApp;
import calnoto.brainrush.R;
import calnoto.brainrush.custom.BaseScene;
import calnoto.brainrush.utils.InAppHandler;
import calnoto.brainrush.utils.Prefs;

public class MenuScene extends BaseScene implements JClickListener {
	//===========
	//VARIABLES
	//===========
	private static final float DELAY = 0.75f;
	
	/**
	 * Click tags passed to setOnClickListener and matched in onClick; each must stay distinct or
	 * two buttons would run the same handler.
	 */
	private static final int BTN_START = 1;
	private static final int BTN_RATE = 2;
	private static final int BTN_LEADER = 3;
	private static final int BTN_SOUND = 4;
	private static final int BTN_SHARE = 5;
	private static final int BTN_NOADS = 6;	
	private static final int BTN_EXIT = 7;
	
	private static final int LEADER_BG = new Color(1, 0.5803922f, 0).getARGBPackedInt();	
	/**
	 * Indexed by the sound sprite's tile index, so it needs one entry per tile: onSound uses index
	 * 0 for sound off and 1 for sound on.
	 */
	private static final int[] SOUND_BG = {
		new Color(0.92941177f, 0.10980392f, 0.14117648f).getARGBPackedInt(),
		new Color(0.22352941f, 0.70980394f, 0.2901961f).getARGBPackedInt()
	};
	
	/**
	 * Shared by all menu instances: when true, the next menu created while online clears it and
	 * schedules one sign-in; offline, it stays true for a later menu.
	 */
	public static boolean LOGIN = false;
	
	//==========
	//POSITIONS
	//==========
	public static final PointF ptitle = new PointF(360, y(160f));	
	
	private static final PointF pbestbg = new PointF(360, y(326f));
	private static final PointF pstart = new PointF(360, y(500f));
	/**
	 * The four buttons at y(680f) form one row spaced 156 apart: 126, 282, 438 and 594.
	 */
	private static final PointF prate = new PointF(126, y(680f));
	private static final PointF pleader = new PointF(282, y(680f));
	private static final PointF psound = new PointF(438, y(680f));
	private static final PointF pshare = new PointF(594, y(680f));
	private static final PointF pnoads = new PointF(360, y(860f));
	private static final PointF pexit = new PointF(360, y(1040f));
	//==========
	//ENTITIES
	//==========
	private Sprite title;	
	
	private Sprite bestbg;
	private Text txtBest;	
	private Sprite startbg;
	private Sprite start;
	private Sprite noadsbg;
	private Sprite noads;
	private Sprite ratebg;
	private Sprite rate;
	private Rectangle leaderbg;
	private Sprite leader;
	private Rectangle soundbg;
	private TiledSprite sound;
	private Sprite sharebg;
	private Sprite share;	
	private Sprite exit;
	
	@Override
	public void createScene() {
		
		title = new Sprite(ptitle.x, ptitle.y, resManager.menuTitleRegion, vbm);
		
		bestbg = new Sprite(pbestbg.x, pbestbg.y, resManager.menuBestBgRegion, vbm);
		
		int bestScore = Prefs.readInt("BEST_SCORE");
		String zero = "";
		// Pads single digits to two characters, so 7 becomes "07" while 12 stays "12".
		if(bestScore < 10) zero = "0";
		txtBest = new Text(360, y(346f), resManager.scoreFont, zero+bestScore, vbm);
		
		startbg = new Sprite(pstart.x, pstart.y, resManager.menuStartBgRegion, vbm);		
		start = new Sprite(pstart.x, pstart.y, resManager.menuStartRegion, vbm);
		
		ratebg = new Sprite(prate.x, prate.y, resManager.menuRateBgRegion, vbm);		
		rate = new Sprite(prate.x, prate.y, resManager.menuRateRegion, vbm);
		
		// The leaderboard and sound backgrounds are plain rectangles sized to their icon region,
		// so their fill colour can be set in code.
		leaderbg = new Rectangle(pleader.x, pleader.y, 
				resManager.menuLeaderRegion.getWidth(), resManager.menuLeaderRegion.getHeight(), vbm);		
		leader = new Sprite(pleader.x, pleader.y, resManager.menuLeaderRegion, vbm);
		
		soundbg = new Rectangle(psound.x, psound.y, 
				resManager.menuSoundRegion.getWidth(),resManager.menuSoundRegion.getHeight(), vbm);
		
		// the background colour follows the sound on/off tile
		sound = new TiledSprite(psound.x, psound.y, resManager.menuSoundRegion, vbm) {
			@Override
			public void setCurrentTileIndex(int pCurrentTileIndex) {
				super.setCurrentTileIndex(pCurrentTileIndex);
				// soundbg must already exist when this runs, which is why it is created before the
				// sprite; the tile index must be 0 or 1 to stay inside SOUND_BG.
				soundbg.setColor(SOUND_BG[pCurrentTileIndex]);
			}
		};
		
		sharebg = new Sprite(pshare.x, pshare.y, resManager.menuShareBgRegion, vbm);		
		share = new Sprite(pshare.x, pshare.y, resManager.menuShareRegion, vbm);
		
		noadsbg = new Sprite(pnoads.x, pnoads.y, resManager.menuNoAdsBgRegion, vbm);		
		noads = new Sprite(pnoads.x, pnoads.y, resManager.menuNoAdsRegion, vbm);
		
		exit = new Sprite(pexit.x, pexit.y, resManager.menuExitRegion, vbm);
		
		leaderbg.setColor(LEADER_BG);
		if(Prefs.readBoolean("SOUND")) 
			sound.setCurrentTileIndex(1);
		// When SOUND is off the tile setter is never called, so the background colour for the
		// default tile is set here explicitly.
		soundbg.setColor(SOUND_BG[sound.getCurrentTileIndex()]);
		exit.setColor(Color.RED);
		
		start.setOnClickListener(this, BTN_START, this);
		rate.setOnClickListener(this, BTN_RATE, this);
		leader.setOnClickListener(this, BTN_LEADER, this);
		sound.setOnClickListener(this, BTN_SOUND, this);
		share.setOnClickListener(this, BTN_SHARE, this);
		noads.setOnClickListener(this, BTN_NOADS, this);
		exit.setOnClickListener(this, BTN_EXIT, this);
		
		// A best score of zero or below hides both the panel and its text.
		if(bestScore <= 0) {
			bestbg.setVisible(false);
			txtBest.setVisible(false);
		}
		
		// Attach order is draw order: each background is attached before its icon so the icon is
		// drawn on top.
		attachChild(title);
		attachChild(bestbg);
		attachChild(txtBest);
		attachChild(startbg);
		attachChild(start);
		attachChild(ratebg);
		attachChild(rate);
		attachChild(leaderbg);
		attachChild(leader);
		attachChild(soundbg);
		attachChild(sound);
		attachChild(sharebg);
		attachChild(share);
		attachChild(noadsbg);
		attachChild(noads);
		attachChild(exit);
		
		if(LOGIN && BrainApp.getInstance().isConnectedToInternet()) {
			// The flag is cleared before scheduling so that rebuilding the menu does not queue a
			// second sign-in; the timer fires once after 1.25 seconds.
			LOGIN = false;
			registerUpdateHandler(new TimerHandler(1.25f, new ITimerCallback() {
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					activity.loginWithGoogle();
				}
			}));
		}
		
		// buttons stay hidden until their slide-in animation starts
		startbg.setVisible(false);
		start.setVisible(false);
		noadsbg.setVisible(false);
		noads.setVisible(false);
		ratebg.setVisible(false);
		rate.setVisible(false);
		leaderbg.setVisible(false);
		leader.setVisible(false);
		soundbg.setVisible(false);
		sound.setVisible(false);
		sharebg.setVisible(false);
		share.setVisible(false);
		exit.setVisible(false);
		
		// Each slide-in makes its entity visible only when the modifier starts, so nothing flashes
		// at its resting spot first; the start background comes from x -360 and its icon from x
		// 1080, and both meet at 360.
		startbg.registerEntityModifier(new MoveXModifier(DELAY, -360, 360) {
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				pItem.setVisible(true);
			}
		});
		
		start.registerEntityModifier(new MoveXModifier(DELAY, 1080, 360){
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				pItem.setVisible(true);
			}
		});
		
		// The no-ads pair mirrors start: background from the right, icon from the left.
		noadsbg.registerEntityModifier(new MoveXModifier(DELAY, 1080, 360){
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				pItem.setVisible(true);
			}
		});
		
		noads.registerEntityModifier(new MoveXModifier(DELAY, -360, 360) {
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				pItem.setVisible(true);
			}
		});
		
		// The left two row buttons slide in from x 0 and the right two from x 720, each landing on
		// its own row position.
		ratebg.registerEntityModifier(new MoveXModifier(DELAY, 0, prate.x) {
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				pItem.setVisible(true);
			}
		});
		
		rate.registerEntityModifier(new MoveXModifier(DELAY, 0, prate.x) {
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				pItem.setVisible(true);
			}
		});
		
		leaderbg.registerEntityModifier(new MoveXModifier(DELAY, 0, pleader.x) {
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				pItem.setVisible(true);
			}
		});
		
		leader.registerEntityModifier(new MoveXModifier(DELAY, 0, pleader.x) {
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				pItem.setVisible(true);
			}
		});
		
		soundbg.registerEntityModifier(new MoveXModifier(DELAY, 720, psound.x) {
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				pItem.setVisible(true);
			}
		});
		
		sound.registerEntityModifier(new MoveXModifier(DELAY, 720, psound.x) {
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				pItem.setVisible(true);
			}
		});
		
		sharebg.registerEntityModifier(new MoveXModifier(DELAY, 720, pshare.x) {
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				pItem.setVisible(true);
			}
		});
		
		share.registerEntityModifier(new MoveXModifier(DELAY, 720, pshare.x) {
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				pItem.setVisible(true);
			}
		});
		
		// Exit moves vertically from y 0 to its resting y instead of sliding sideways.
		exit.registerEntityModifier(new MoveYModifier(DELAY, 0, pexit.y) {
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				pItem.setVisible(true);
			}
		});
		
		// The pulse runs alongside the slide-in because one changes scale and the other position;
		// exit and the backgrounds get no pulse.
		start.registerEntityModifier(buttonModifier());
		rate.registerEntityModifier(buttonModifier());
		leader.registerEntityModifier(buttonModifier());
		sound.registerEntityModifier(buttonModifier());
		share.registerEntityModifier(buttonModifier());
		noads.registerEntityModifier(buttonModifier());
		
		// Rocks the title between -2 and +2 degrees, half a second each way, forever.
		float rotate = 2;
		title.registerEntityModifier(new LoopEntityModifier(
			new SequenceEntityModifier(
				new RotationModifier(0.5f, -rotate, rotate),
				new RotationModifier(0.5f, rotate, -rotate)
			)
		));		
		
	}
	
	/**
	 * Each button pulses gently, forever.
	 */
	private IEntityModifier buttonModifier() {
		// A new loop is built on every call so each button owns its modifier; one cycle scales
		// from 1 to 1.05 and back over one second.
		return new LoopEntityModifier(
			new SequenceEntityModifier(
				new ScaleModifier(0.5f, 1f, 1.05f),
				new ScaleModifier(0.5f, 1.05f, 1f)
			)
		);
	}
	
	@Override
	public void disposeScene() {
		// Update handlers are cleared first so a pending sign-in timer cannot fire on a disposed
		// scene; each entity is detached before it is disposed, then the scene itself goes.
		clearUpdateHandlers();		
		title.detachSelf();
		bestbg.detachSelf();
		txtBest.detachSelf();
		startbg.detachSelf();
		start.detachSelf();
		ratebg.detachSelf();
		rate.detachSelf();
		leaderbg.detachSelf();
		leader.detachSelf();
		soundbg.detachSelf();
		sound.detachSelf();
		sharebg.detachSelf();
		share.detachSelf();
		noadsbg.detachSelf();
		noads.detachSelf();
		exit.detachSelf();
		title.dispose();
		bestbg.dispose();
		txtBest.dispose();
		startbg.dispose();
		start.dispose();
		ratebg.dispose();
		rate.dispose();
		leaderbg.dispose();
		leader.dispose();
		soundbg.dispose();
		sound.dispose();
		sharebg.dispose();
		share.dispose();
		noadsbg.dispose();
		noads.dispose();
		exit.dispose();
		detachSelf();
		dispose();		
	}	

	@Override
	public void onClick(Sprite sprite, int tag, ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY) {
		// tick() runs after whichever handler matched, including exit after finish() has been
		// requested.
		switch(tag) {
		case BTN_START:
			onStart();
			break;
		case BTN_RATE:
			onRate();
			break;
		case BTN_LEADER:
			onLeader();
			break;
		case BTN_SOUND:
			onSound();
			break;
		case BTN_SHARE:
			onShare();
			break;
		case BTN_NOADS:
			onNoAds();
			break;
		case BTN_EXIT:
			// The menu is disposed before the full-screen ad is shown and the activity is asked to
			// finish.
			sceneManager.disposeMenuScene();
			activity.showFullScreenAd();
			activity.finish();
			break;
		}
		tick();
	}
	
	private void onStart() {
		// The menu is torn down before the game scene is created.
		sceneManager.disposeMenuScene();
		sceneManager.createGameScene();
	}
	
	private void onRate() {
		// Opens the store listing for this app's own package through a market: URI.
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
	
	private void onLeader() {
		showMessage("leader");
		activity.showLeaderboardsRequested();
	}
	
	private void onSound() {
		// Flips the stored SOUND flag and the tile together; the tile setter also recolours
		// soundbg.
		if(Prefs.readBoolean("SOUND")) {
			Prefs.writeBoolean("SOUND", false);
			sound.setCurrentTileIndex(0);
		}else {
			Prefs.writeBoolean("SOUND", true);
			sound.setCurrentTileIndex(1);
		}		
	}
	
	private void onShare() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// Shared text is a fixed message followed by the app link string resource.
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "Just get 200.\nPlay Brain Rush with concentration.\n" +
				activity.getString(R.string.app_link));
		activity.startActivity(Intent.createChooser(sharingIntent, "Share Brain Rush ..."));
	}
	
	private void onNoAds() {
		InAppHandler.getInstance().purchaseNoAds(new InAppHandler.OnInAppListener() {
			
			@Override
			public void onInAppSucceedd(String sku) {
				// Only a success for the "no_ads" SKU hides the banner and records both the
				// purchase and that it was checked; other SKUs change nothing.
				if(sku.equals("no_ads")) {
					hideBanner();
					Prefs.writeBoolean("IN_APP", true);
					Prefs.writeBoolean("IN_APP_CHECKED", true);
				}
			}
			
			@Override
			public void onInAppFailure(String reason) {
				// The failure reason from the purchase handler is shown to the user as is.
				showMessage("Purchase failed: " + reason);
			}
		});
	}

	/**
	 * The back key is ignored on the menu; leaving goes through the exit button.
	 */
	@Override
	public void onBackPressed() {
	}
	
}
