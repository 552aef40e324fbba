// Stand-in for the Tapjoy SDK (not to be had here): the notifier of a point balance.
package com.tapjoy;

public interface TapjoyNotifier
{
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
