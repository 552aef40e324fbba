// Stand-in for the Tapjoy SDK (not to be had here): the notifier of points earned through an offer.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier
{
	void earnedTapPoints(int amount);
}
