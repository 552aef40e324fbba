/*
 * Holds four consecutive static codes, 100 through 103, each one above the last.
 */
package st.metaldefense.full.google;

class OutData
{
	static int OUT_BG_POOL = 100;
	static int OUT_WIN_POOL = OUT_BG_POOL + 1;
	static int OUT_VIBRATOR = OUT_WIN_POOL + 1;
	static int OUT_LANGUAGE = OUT_VIBRATOR + 1;
}
