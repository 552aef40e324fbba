/*
 * Creates a SpriteRenderer and gives it the context before setRenderer starts the GL thread, so
 * the context is in place before any renderer callback.
 */
package st.metaldefense.full.google;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The GL view of the game. Its renderer drives the native engine.
 */
class SpriteGLSurfaceView extends GLSurfaceView
{
	SpriteRenderer mRenderer;

	public SpriteGLSurfaceView(Context context)
	{
		super(context);
		mRenderer = new SpriteRenderer();
		mRenderer.context = context;
		setRenderer(mRenderer);
	}
}
