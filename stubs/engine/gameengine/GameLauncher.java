// Stand-in for the Android host: starts the game under Robolectric and plays the GL thread's part.
// Run it with: mvn -q test -Dtest=GameLauncher
package gameengine;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import st.metaldefense.full.google.Aaa;

@RunWith(RobolectricTestRunner.class)
public class GameLauncher
{
	@Test
	public void run()
	{
		Aaa aaa = Robolectric.buildActivity(Aaa.class).setup().get();
		GameEngineShadow engine = Shadow.extract(aaa);
		System.out.println("host: Aaa started; engine has activity " + (engine.activity == aaa));
		ViewGroup content = aaa.findViewById(android.R.id.content);
		GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(content.getChildAt(0), "mRenderer");
		// Null GL10 and EGLConfig are passed here, whereas GLSurfaceView hands its renderer real
		// ones on its GL thread.
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 1280, 720);
		for (int frame = 0; frame < 180; frame++, SystemClock.sleep(16))
			renderer.onDrawFrame(null);
		System.out.println("host: " + engine.frames + " frames drawn; pressing back");
		aaa.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		while (!aaa.isFinishing())
		{
			renderer.onDrawFrame(null);
			SystemClock.sleep(16);
		}
		System.out.println("host: activity finished; engine got screen " + engine.width + "x" + engine.height
				+ ", " + engine.frames + " frames, back listener " + engine.backBtnCalls);
	}
}
