/*
 * Connects the GLSurfaceView callbacks to the game. Surface creation allocates the touch buffer
 * once and starts the game. Size changes go to resizeScreen. Each frame renders with the touch
 * buffer, then passes the elapsed milliseconds to the sound-effect manager. The context field must
 * hold an Aaa before the surface is created.
 */
package st.metaldefense.full.google;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class SpriteRenderer implements GLSurfaceView.Renderer {
	
	Context context;
	Aaa app;
	
	// touch
	int[] input=null;
    int input_num_sum;
	
	int fps = 0;
	long oldTime = 0;
	
	// Scale
	float uScale = 0;
	// Move center
	float uMoveCenterX = 0;
	float uMoveCenterY = 0;
	
	boolean bAdjusted = false;
	boolean bTest = false;
	boolean bExit = false;
	
	int frameCount = 0;

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		if (input==null)
			input=new int[1280];
		
		input_num_sum=0;
		
		app = (Aaa) context;
		Log.e("ok", "521");
		app.initGame();
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		app.resizeScreen(width, height);
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {
		// Counts 1 to 99, then wraps to 0.
		if( ++frameCount == 100 ) frameCount = 0;

		if(!bExit) {
			if(!app.gameRender(input)) {
				app.backBtnListener();
				android.os.Process.killProcess(android.os.Process.myPid());
				app.finish();
				// Stops later frames from calling gameRender once it has returned false.
				bExit = true;
			}
		}

		// 音效管理
		app.smSfxManager.listener(System.currentTimeMillis()-oldTime);
		
		oldTime = System.currentTimeMillis();
	}
	
	public void Destroy() {
	}
	
	//fps测试
	public void Fps(){
		// Resets the oldTime that onDrawFrame also uses, which changes the next elapsed time it
		// reports.
		if (System.currentTimeMillis()-oldTime < 1000 ){
			fps++;
		}else{
			Log.i("trace", "fps = "+fps);
			fps = 0;
			oldTime = System.currentTimeMillis();
		}
	}
}
