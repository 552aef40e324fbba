/*
 * Starts Aaa under Robolectric with the GameEngineShadow standing in for the engine's native
 * calls. The tests check the startup wiring, the frame loop driven by calling the renderer by
 * hand, GL view pause and resume, the back key, finishing through the handler and analytics
 * logging. start takes the renderer from the first child of the content view, where Aaa puts its
 * SpriteGLSurfaceView. pool reads the SoundPool from the private soundPool field of smSfxManager
 * and is shared with EngineCallbackTest.
 */
package st.metaldefense.full.google;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;

import gameengine.GameEngineShadow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** Start, game loop, back key, quit and analytics. */
@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	ActivityController<Aaa> controller;
	Aaa aaa;
	GameEngineShadow engine;
	SpriteRenderer renderer;

	@Before
	public void start()
	{
		controller = Robolectric.buildActivity(Aaa.class).setup();
		aaa = controller.get();
		engine = Shadow.extract(aaa);
		renderer = ((SpriteGLSurfaceView) content().getChildAt(0)).mRenderer;
	}

	ViewGroup content()
	{
		return aaa.findViewById(android.R.id.content);
	}

	static ShadowSoundPool pool(Aaa aaa)
	{
		SoundPool pool = ReflectionHelpers.getField(aaa.smSfxManager, "soundPool");
		return shadowOf(pool);
	}

	@Test
	public void startHandsTheEngineTheActivityAndSetsUpTheGame()
	{
		// Setup passes the activity itself as the engine's sfx, save and activity objects, stores
		// the APK path under key 21 of MySaveFile2, stacks the banner above the GL view and starts
		// checkV.
		assertSame(aaa, engine.sfx);
		assertSame(aaa, engine.save);
		assertSame(aaa, engine.activity);
		SharedPreferences saved = aaa.getSharedPreferences("MySaveFile2", 0);
		assertEquals(aaa.getApplicationInfo().sourceDir, saved.getString("21", null));
		assertTrue(content().getChildAt(0) instanceof SpriteGLSurfaceView);
		assertSame(Ad.admobView, content().getChildAt(1));
		assertNotEquals(Thread.State.NEW, aaa.checkV.getState());
		// Sound ids 0 to 14 map in this order to these raw resources.
		int[] raws = {R.raw.cell, R.raw.button, R.raw.failed, R.raw.start, R.raw.chain, R.raw.win, R.raw.stop,
				R.raw.build, R.raw.achieve, R.raw.hero, R.raw.magic, R.raw.jian0, R.raw.pao0, R.raw.pao1, R.raw.pao2};
		for (int id = 0; id < raws.length; id++)
		{
			aaa.play(id, 0);
			assertTrue("sound " + id, pool(aaa).wasResourcePlayed(raws[id]));
		}
	}

	@Test
	public void framesRunTheEngineUntilItAnswersFalse()
	{
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 800, 480);
		renderer.onDrawFrame(null);
		// The surface callbacks call initGame and resizeScreen once each, and each onDrawFrame
		// calls gameRender once.
		assertEquals(1, engine.initGames);
		assertEquals(800, engine.width);
		assertEquals(480, engine.height);
		assertEquals(1, engine.frames);

		// each frame feeds the sound throttle the time since the last one
		aaa.play(14, 0);
		// SystemClock.sleep advances Robolectric's clock by 150 ms, and the next frame passes that
		// on, which frees sound 14 for a second play.
		SystemClock.sleep(150);
		renderer.onDrawFrame(null);
		aaa.play(14, 0);
		assertEquals(2, pool(aaa).getResourcePlaybacks(R.raw.pao2).size());

		// 1 in input[15] is what the back key writes; gameRender then answers false, and Aaa calls
		// backBtnListener, kills its process and finishes.
		renderer.input[15] = 1;
		renderer.onDrawFrame(null);
		assertEquals(1, engine.backBtnCalls);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertTrue(aaa.isFinishing());
		// A frame after the false answer still calls gameRender, so frames reaches 3.
		renderer.onDrawFrame(null);
		assertEquals(3, engine.frames);
	}

	@Test
	public void glViewPausesWithTheActivityAndResumesWithIt()
	{
		int[] calls = {0, 0};
		// The anonymous subclass replaces mGLView so that the activity's onPause and onResume can
		// be counted on it.
		ReflectionHelpers.setField(aaa, "mGLView", new SpriteGLSurfaceView(aaa)
		{
			@Override public void onPause() { calls[0]++; }
			@Override public void onResume() { calls[1]++; }
		});
		controller.pause();
		assertEquals(1, calls[0]);
		controller.resume();
		assertEquals(1, calls[1]);
	}

	@Test
	public void backKeyGoesToTheEngineOnceInputExists()
	{
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Before onSurfaceCreated there is no input array, and back is consumed with true.
		assertTrue(aaa.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertNull(renderer.input);

		renderer.onSurfaceCreated(null, null);
		// Keys other than back leave input[15] at 0.
		aaa.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(0, renderer.input[15]);
		// Once input exists, back writes 1 to input[15], answers false and leaves the activity
		// running.
		assertFalse(aaa.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(1, renderer.input[15]);
		assertFalse(aaa.isFinishing());
	}

	@Test
	public void destroyActivityFinishesThroughTheHandler()
	{
		// destroyActivity posts the finish to the main looper, so nothing changes until the looper
		// idles.
		aaa.destroyActivity();
		assertFalse(aaa.isFinishing());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(aaa.isFinishing());
	}

	@Test
	public void analyticsEventsAreLogged()
	{
		aaa.UmengEvent(UMENG_EVENT.EventID[0]);
		aaa.UmengEventLable(UMENG_EVENT.EventID[2], UMENG_EVENT.LableID[0]);
		// Both events log under the tag umeng event; a labelled event joins the event and label
		// texts with no separator.
		assertEquals("event = touch_more_game", ShadowLog.getLogsForTag("umeng event").get(0).msg);
		assertEquals("event = complete_diff_0lable = complete_live_4", ShadowLog.getLogsForTag("umeng event").get(1).msg);
	}
}
