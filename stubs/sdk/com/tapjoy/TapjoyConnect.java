// Stand-in for the Tapjoy SDK (not to be had here): the connection to the offer wall. No offer wall
// can be opened here, so no offer pays; the balance starts at 0 and only earnTapPoints, which a
// test calls, adds to it.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

public class TapjoyConnect
{
	static final String CURRENCY = "crystals";
	private static TapjoyConnect instance;

	private int points = 0;
	private TapjoyEarnedPointsNotifier earnedNotifier;

	public static void requestTapjoyConnect(Context context, String appID, String secretKey)
	{
		// Context, app ID and secret key are ignored here, unlike the SDK, which uses them to
		// connect to its server.
		if (instance == null)
			instance = new TapjoyConnect();
	}

	public static TapjoyConnect getTapjoyConnectInstance()
	{
		return instance;
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier)
	{
		earnedNotifier = notifier;
	}

	public void initVideoAd(TapjoyVideoNotifier notifier)
	{
	}

	public void enableBannerAdAutoRefresh(boolean enable)
	{
	}

	public void getTapPoints(TapjoyNotifier notifier)
	{
		notifier.getUpdatePoints(CURRENCY, points);
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier)
	{
		if (amount > points)
		{
			notifier.getSpendPointsResponseFailed("Balance too low");
			return;
		}
		points -= amount;
		notifier.getSpendPointsResponse(CURRENCY, points);
	}

	public void showOffers()
	{
		if (TapjoyLog.enabled)
			Log.i("TapjoyConnect", "showOffers: no offer wall here");
	}

	/** What the SDK does when an offer completes: the points are added and the notifier told. */
	public void earnTapPoints(int amount)
	{
		points += amount;
		if (earnedNotifier != null)
			earnedNotifier.earnedTapPoints(amount);
	}
}
