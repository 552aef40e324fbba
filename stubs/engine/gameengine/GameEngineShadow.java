// Stand-in for the native engine gameEngine (not rebuilt here): a Robolectric shadow that takes
// Aaa's native calls. It keeps what it is handed, and ends the game when the back key reaches it.
package gameengine;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import st.metaldefense.full.google.Aaa;

@Implements(Aaa.class)
public class GameEngineShadow extends ShadowActivity
{
	public Aaa sfx, save, activity;
	public int initGames, width, height, frames, backBtnCalls;
	public final List<Integer> crystals = new ArrayList<>();

	@Implementation
	protected void getObjSfx(Aaa app)
	{
		sfx = app;
	}

	@Implementation
	protected void getObjSave(Aaa app)
	{
		save = app;
	}

	@Implementation
	protected void getObjActivity(Aaa app)
	{
		activity = app;
	}

	@Implementation
	protected void initGame()
	{
		initGames++;
		System.out.println("engine: initGame");
	}

	@Implementation
	protected void resizeScreen(int nWidth, int nHeight)
	{
		width = nWidth;
		height = nHeight;
		System.out.println("engine: resizeScreen " + nWidth + "x" + nHeight);
	}

	/** Answers false, which ends the game, once the back key has written 1 to input[15]. */
	@Implementation
	protected boolean gameRender(int[] outData)
	{
		frames++;
		if (outData[15] == 1)
		{
			System.out.println("engine: exit after " + frames + " frames");
			return false;
		}
		return true;
	}

	@Implementation
	protected void backBtnListener()
	{
		backBtnCalls++;
	}

	@Implementation
	protected void paypalComplete(int amount)
	{
		crystals.add(amount);
		System.out.println("engine: paypalComplete " + amount);
	}
}
