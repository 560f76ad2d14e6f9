/*
 * Checks the menu that follows the splash. Its parts are reached by their child index in the
 * current scene, so these tests rely on the menu's attach order. They cover the best-score panel,
 * the sound toggle, the store and share intents, the leaderboard, the no-ads purchase through the
 * billing service, exit, sign-in that happens once, offline start and the ignored back key.
 */
package calnoto.brainrush;

import static calnoto.brainrush.custom.BaseScene.y;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.util.adt.color.Color;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import calnoto.brainrush.scenes.GameScene;
import calnoto.brainrush.scenes.MenuScene;
import calnoto.brainrush.scenes.SplashScene;
import calnoto.brainrush.utils.Prefs;
import calnoto.brainrush.utils.ResourceManager;
import standin.billing.BillingService;

public class MenuTest extends BrainTest {

	/** The splash gives way after 1.5 s, and the buttons slide in over 0.75 s. */
	private MenuScene openMenu() {
		// 1.5 s plus 0.75 s is 2.25 s, so 2600 ms leaves room.
		idle(2600);
		return (MenuScene) scene();
	}

	/** Start, pause, then Menu from the pause overlay builds the menu anew. */
	private void playAndReturnToMenu() {
		tap(360, y(500));
		((GameScene) scene()).onPause();
		tap(570, y(770));
	}

	private Entity child(int index) {
		return (Entity) scene().getChildByIndex(index);
	}

	@Test
	public void startShowsTheSplashThenTheMenu() {
		assertEquals(1280, activity.getEngine().getCamera().getHeight(), 0);
		assertTrue(scene() instanceof SplashScene);
		// The splash has two children: its title and its shape.
		assertEquals(2, scene().getChildCount());
		openMenu();
		assertSame(scene(), activity.getEngine().getScene());
		// Disposing the splash clears its title region in ResourceManager.
		assertNull("splash disposed", ResourceManager.getInstance().splashTitleRegion);
	}

	@Test
	public void menuShowsTheStoredBestAndAnimates() {
		Prefs.writeInt("BEST_SCORE", 7);
		MenuScene menu = openMenu();
		// A best of 7 is shown as "07".
		assertEquals("07", text(menu, 2));
		assertTrue(child(1).isVisible());
		assertTrue(child(4).isVisible());
		// Once slid in, the button sits at x 360, the middle of the 720-wide camera.
		assertEquals(360, child(4).getX(), 0.01);
		float rotation = child(0).getRotation();
		idle(250);
		assertNotEquals(rotation, child(0).getRotation(), 0.01);
	}

	@Test
	public void bestPanelHiddenAtZeroAndTwoDigitsAboveNine() {
		openMenu();
		// A best of 0 hides both the panel and its text.
		assertFalse(child(1).isVisible());
		assertFalse(child(2).isVisible());
		Prefs.writeInt("BEST_SCORE", 12);
		// The menu on screen read the best when it was built, so returning to the menu builds one
		// that reads 12.
		playAndReturnToMenu();
		idle(1000);
		assertEquals("12", text(scene(), 2));
		assertTrue(child(1).isVisible());
	}

	@Test
	public void soundButtonFlipsTheStoredFlagTileAndColour() {
		openMenu();
		// The sound flag starts false, so this tap turns it on. The tick plays under the new
		// value: one sound after turning on, none after turning off.
		tap(438, y(680));
		assertTrue(Prefs.readBoolean("SOUND"));
		assertEquals(1, ((TiledSprite) child(10)).getCurrentTileIndex());
		// Child 9's colour changes between two fixed colours as the flag flips.
		assertEquals(new Color(0.22352941f, 0.70980394f, 0.2901961f).getARGBPackedInt(), child(9).getColor().getARGBPackedInt());
		assertEquals("tick once sound is on", 1, soundsPlayed());
		tap(438, y(680));
		assertFalse(Prefs.readBoolean("SOUND"));
		assertEquals(0, ((TiledSprite) child(10)).getCurrentTileIndex());
		assertEquals(new Color(0.92941177f, 0.10980392f, 0.14117648f).getARGBPackedInt(), child(9).getColor().getARGBPackedInt());
		assertEquals("no tick with sound off", 1, soundsPlayed());
	}

	@Test
	public void rateOpensTheStorePage() {
		openMenu();
		tap(126, y(680));
		// Robolectric records started activities instead of launching them.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=calnoto.brainrush", intent.getDataString());
	}

	@Test
	public void shareOffersTheAppLink() {
		openMenu();
		tap(594, y(680));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getString(R.string.app_link)));
	}

	@Test
	public void leaderboardShowsMessageAndAsksTheService() {
		openMenu();
		tap(282, y(680));
		// The toast is posted through runOnUiThread, so the looper must run before it shows.
		idle(100);
		assertEquals("leader", ShadowToast.getTextOfLatestToast());
		assertEquals(1, activity.games.leaderboardsShown);
	}

	@Test
	public void noAdsPurchaseFailsWhileBillingAnswersUnpaid() {
		openMenu();
		tap(360, y(860));
		idle(100);
		// The billing service answers unpaid unless paid is set; the banner stays up and IN_APP
		// stays false.
		assertEquals("Purchase failed: billing unavailable", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.ads.bannerShown);
		assertFalse(Prefs.readBoolean("IN_APP"));
	}

	@Test
	public void paidNoAdsHidesTheBannerAndStopsAds() {
		openMenu();
		BillingService.paid = true;
		// The paid path finishes within the tap, with no idle needed: both flags are stored and
		// the banner is hidden.
		tap(360, y(860));
		assertFalse(activity.ads.bannerShown);
		assertTrue(Prefs.readBoolean("IN_APP"));
		assertTrue(Prefs.readBoolean("IN_APP_CHECKED"));
		activity.showFullScreenAd();
		// BrainActivity checks IN_APP first, so no ad is counted.
		assertEquals(0, activity.ads.fullScreenAdsShown);
	}

	@Test
	public void exitShowsAnAdAndFinishes() {
		openMenu();
		tap(360, y(1040));
		assertEquals(1, activity.ads.fullScreenAdsShown);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void menuSignsInOnceAfterItIsBuilt() {
		// After 2600 ms the menu exists but has not signed in; sign-in comes within the next 400
		// ms.
		idle(1600 + 1000);
		assertEquals(0, activity.games.signIns);
		idle(400);
		assertEquals(1, activity.games.signIns);
		playAndReturnToMenu();
		idle(2000);
		// The LOGIN flag was used up by the first menu, so the menu built again does not sign in.
		assertEquals(1, activity.games.signIns);
	}

	@Test
	public void offlineMenuSkipsSignInAndKeepsTheFlag() {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network makes BrainApp report offline.
		shadowOf(manager).setActiveNetworkInfo(null);
		idle(4000);
		assertEquals(0, activity.games.signIns);
		// The flag is left set, so a later menu can still try to sign in.
		assertTrue(MenuScene.LOGIN);
	}

	@Test
	public void backKeyIsIgnored() {
		MenuScene menu = openMenu();
		// The activity passes back to the scene without calling super, and the menu does nothing
		// with it.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertSame(menu, scene());
	}
}
