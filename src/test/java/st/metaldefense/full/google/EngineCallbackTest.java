/*
 * Drives a fully set-up Aaa under Robolectric and checks what it does when called back: throttling
 * and silencing sounds, staging and persisting saved data, placing and hiding the banner,
 * crediting crystals earned through TapjoyConnect, opening web links and reading the version check
 * reply. Each test builds a fresh activity in start. Work that Aaa posts to the main looper shows
 * only after idle drains it, so UI asserts follow idle. The engine is the GameEngineShadow, which
 * records what Aaa hands it, such as the crystal amounts.
 */
package st.metaldefense.full.google;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.sun.net.httpserver.HttpServer;
import com.tapjoy.TapjoyConnect;

import gameengine.GameEngineShadow;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/** What the engine calls back on the running Aaa. */
@RunWith(RobolectricTestRunner.class)
public class EngineCallbackTest
{
	ActivityController<Aaa> controller;
	Aaa aaa;

	@Before
	public void start()
	{
		controller = Robolectric.buildActivity(Aaa.class).setup();
		aaa = controller.get();
	}

	/**
	 * Runs everything queued on the main looper; banner placement and visibility are asserted only
	 * after this.
	 */
	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void throttledSoundPlaysOnceUntilItsBlockTimeBuildsUp()
	{
		ShadowSoundPool pool = GameTest.pool(aaa);
		aaa.play(12, 0);
		// The second play follows the first with no elapsed time, so the throttle swallows it.
		aaa.play(12, 0);
		// Feeding 399 is not enough to free sound 12, so the third play adds nothing; the further
		// 1 below makes 400 in all, and the next play goes through.
		aaa.smSfxManager.listener(399);
		aaa.play(12, 0);
		assertEquals(1, pool.getResourcePlaybacks(R.raw.pao0).size());
		aaa.smSfxManager.listener(1);
		aaa.play(12, 0);
		assertEquals(2, pool.getResourcePlaybacks(R.raw.pao0).size());
	}

	@Test
	public void otherSoundsPlayEveryTimeAtTheSetVolumeUntilSilenced()
	{
		ShadowSoundPool pool = GameTest.pool(aaa);
		aaa.setVolume(0.5f);
		aaa.play(1, 0);
		// The second argument reaches SoundPool as the loop count, so -1 asks for endless looping,
		// and the set volume of 0.5 is used for each play.
		aaa.play(1, -1);
		List<ShadowSoundPool.Playback> plays = pool.getResourcePlaybacks(R.raw.button);
		assertEquals(2, plays.size());
		assertEquals(0.5f, plays.get(1).leftVolume, 0);
		assertEquals(-1, plays.get(1).loop);

		// Silence stops plain and throttled sounds alike: button stays at two plays, and jian0,
		// which is sound 11, is never played.
		aaa.smSfxManager.setAllSilence(true);
		aaa.play(1, 0);
		aaa.play(11, 0);
		assertEquals(2, pool.getResourcePlaybacks(R.raw.button).size());
		assertFalse(pool.wasResourcePlayed(R.raw.jian0));
	}

	@Test
	public void savedDataIsStagedUntilWrittenAndOutlivesTheActivity() throws Exception
	{
		aaa.updateData(1, 2.5f);
		aaa.updateData(2, 7);
		aaa.updateData(3, "hero");
		// Staged values are not read back before writeDataToFile, so getData still gives the
		// default 0.
		assertEquals(0, aaa.getData(2, 0));
		aaa.writeDataToFile();
		// The commit lands the values in the MySaveFile2 preferences XML under the app's data
		// directory.
		Path file = aaa.getDataDir().toPath().resolve("shared_prefs/MySaveFile2.xml");
		assertTrue(Files.readString(file).contains("hero"));
		controller.pause().stop().destroy();

		// A second activity reads the same file, so each value comes back with the type it was
		// written with.
		Aaa next = Robolectric.buildActivity(Aaa.class).setup().get();
		assertEquals(2.5f, next.getData(1, 0f), 0);
		assertEquals(7, next.getData(2, 0));
		assertEquals("hero", next.getData(3, ""));
	}

	@Test
	public void bannerShowsAtTheGivenCornerAndHides()
	{
		aaa.showOrHideAd(true, 2);
		// Corner 2 gives BOTTOM|LEFT; the call with 7 that follows leaves that gravity in place,
		// as the assert after idle shows.
		aaa.showOrHideAd(true, 7);
		idle();
		assertEquals(Gravity.BOTTOM | Gravity.LEFT, ((FrameLayout.LayoutParams) Ad.admobView.getLayoutParams()).gravity);
		assertEquals(View.VISIBLE, Ad.admobView.getVisibility());
		// Corner 1 moves the banner to BOTTOM|RIGHT.
		aaa.showOrHideAd(true, 1);
		idle();
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) Ad.admobView.getLayoutParams()).gravity);
		// Hiding sets GONE rather than INVISIBLE, so the banner also gives up its layout space.
		aaa.showOrHideAd(false, 1);
		idle();
		assertEquals(View.GONE, Ad.admobView.getVisibility());
	}

	@Test
	public void newAdIsAskedForOnlyUntilOneIsReceived()
	{
		int[] answered = {0};
		// The proxy counts calls to any AdListener method; AdView answers each loadAd with
		// onReceiveAd, so the count equals the ads requested while it is attached.
		AdListener counter = (AdListener) Proxy.newProxyInstance(AdListener.class.getClassLoader(),
				new Class<?>[] {AdListener.class}, (proxy, method, args) -> answered[0]++);
		// With an ad already received, showing the banner requests nothing, so the count stays 0.
		Ad.bRecieveAd = true;
		Ad.admobView.setAdListener(counter);
		aaa.showOrHideAd(true, 1);
		idle();
		assertEquals(0, answered[0]);
		// Clearing the flag makes the next show request one ad, giving a count of 1.
		Ad.bRecieveAd = false;
		aaa.showOrHideAd(true, 1);
		idle();
		assertEquals(1, answered[0]);

		// After the activity is torn down, a direct loadAd no longer reaches the counting
		// listener, so teardown has detached it and the count stays 1.
		controller.pause().stop().destroy();
		Ad.admobView.loadAd(new AdRequest());
		assertEquals(1, answered[0]);
	}

	ActivityController<GetCrystal> openCrystalScreen()
	{
		// Paypal starts GetCrystal for a result with request code 100; the helper then builds that
		// screen from the same intent.
		aaa.Paypal();
		idle();
		ShadowActivity.IntentForResult started = shadowOf(aaa).getNextStartedActivityForResult();
		assertEquals(100, started.requestCode);
		return Robolectric.buildActivity(GetCrystal.class, started.intent).setup();
	}

	@Test
	public void earnedCrystalsAreSpentAndCreditedThenClosingGivesMinusOne()
	{
		GameEngineShadow engine = Shadow.extract(aaa);
		ActivityController<GetCrystal> screen = openCrystalScreen();
		GetCrystal crystal = screen.get();
		// The instance exists by now, so opening the screen has connected to Tapjoy; earning 30
		// reaches the notifier GetCrystal set.
		TapjoyConnect.getTapjoyConnectInstance().earnTapPoints(30);
		idle();
		// The toast text has two spaces before the amount, and the assert matches it exactly.
		assertEquals("you've earned  30 crystals from tapjoy", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(30), engine.crystals);

		// Calling the notifier directly adds no points to TapjoyConnect's balance, so no spend can
		// cover 5 and the engine is not credited again.
		crystal.earnedTapPoints(5);
		idle();
		assertEquals(List.of(30), engine.crystals);

		crystal.m_btBack.performClick();
		assertTrue(crystal.isFinishing());
		// Once the screen is gone, the engine has been told -1 after the credited 30.
		screen.pause().stop().destroy();
		assertEquals(List.of(30, -1), engine.crystals);
	}

	@Test
	public void earnButtonAsksForOffersAndButtonsTintOnTouchAndFocus()
	{
		GetCrystal crystal = openCrystalScreen().get();
		crystal.m_btTapjoy.performClick();
		// showOffers logs only when TapjoyLog logging is on, so this entry shows both that logging
		// was enabled and that offers were asked for.
		assertFalse(ShadowLog.getLogsForTag("TapjoyConnect").isEmpty());
		assertFalse(crystal.isFinishing());

		View back = crystal.m_btBack;
		back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// A press tints the background with a LightingColorFilter, release swaps in a
		// ColorMatrixColorFilter, and gaining focus tints it again.
		assertTrue(back.getBackground().getColorFilter() instanceof LightingColorFilter);
		back.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertTrue(back.getBackground().getColorFilter() instanceof ColorMatrixColorFilter);
		back.getOnFocusChangeListener().onFocusChange(back, true);
		assertTrue(back.getBackground().getColorFilter() instanceof LightingColorFilter);
	}

	@Test
	public void webLinksOpenTheirAddress()
	{
		aaa.MoreGame();
		aaa.Feedback();
		aaa.HttpConnect("http://game.example/page");
		aaa.urlUpdate = "http://game.example/new.apk";
		// DownloadNewVersion opens whatever urlUpdate holds at the time of the call.
		aaa.DownloadNewVersion();
		// the latest started comes first
		for (String url : new String[] {"http://game.example/new.apk", "http://game.example/page",
				"http://www.feedback.example:8080/webgame/ide/empire/feedback.html", "http://wap.189store.com"})
		{
			Intent intent = shadowOf(aaa).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(url, intent.getDataString());
		}
	}

	@Test
	public void versionCheckKeepsTheUpdateAddressFromTheReply() throws Exception
	{
		String[] reply = {"1.0.2$new$http://game.example/md.apk"};
		String[] asked = {null};
		// Port 0 takes a free port; the handler answers every path and records the request URI,
		// which through a proxy is the full absolute URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			asked[0] = exchange.getRequestURI().toString();
			byte[] body = reply[0].getBytes(StandardCharsets.UTF_8);
			// An empty reply stands for a missing page: 404 with length -1, meaning no response
			// body.
			exchange.sendResponseHeaders(reply[0].isEmpty() ? 404 : 200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Pointing the JVM's HTTP proxy at the local server routes the plain http requests to it,
		// with the hostnames left unchanged.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try
		{
			Aaa checked = Robolectric.buildActivity(Aaa.class).setup().get();
			// Setup starts the check on the checkV thread; join waits up to 10 seconds for it to
			// finish.
			checked.checkV.join(10000);
			// The request carries gid=19 and ver=lite1.0.1; from the reply 1.0.2$new$address, the
			// third field becomes urlUpdate.
			assertEquals("http://www.studio.example/version.aspx?gid=19&ver=lite1.0.1", asked[0]);
			assertEquals("http://game.example/md.apk", checked.urlUpdate);
			assertTrue(checked.IsOldVer());

			// A reply with only two fields leaves urlUpdate as it was.
			reply[0] = "1.0.1$same";
			checked.new CheckNewVersion().run();
			assertEquals("http://game.example/md.apk", checked.urlUpdate);

			// A reply of 1.0.1 with -1 as its third field turns IsOldVer false.
			reply[0] = "1.0.1$same$-1";
			checked.new CheckNewVersion().run();
			assertFalse(checked.IsOldVer());

			reply[0] = "";
			// sendToServer gives null both for a 404 and for a null address.
			assertNull(checked.sendToServer("http://www.studio.example/missing"));
			assertNull(checked.sendToServer(null));
		}
		finally
		{
			// Cleared in finally, so later tests in the same JVM connect directly even when an
			// assert fails.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop(0);
		}
	}
}
