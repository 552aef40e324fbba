// Stand-in for the Tapjoy SDK (not to be had here): its log switch.
package com.tapjoy;

public class TapjoyLog
{
	static boolean enabled = false;

	public static void enableLogging(boolean enable)
	{
		enabled = enable;
	}
}
