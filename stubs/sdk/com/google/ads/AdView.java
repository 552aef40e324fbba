// Stand-in for the AdMob SDK (not to be had here): the banner view. With no ad network, it shows a
// plain placeholder with the word "Ad", and each loadAd is answered at once with onReceiveAd.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad
{
	private AdListener listener;

	/**
	 * The adUnitId is ignored here, while the SDK's AdView uses it to choose the ads it requests.
	 */
	public AdView(Activity activity, AdSize size, String adUnitId)
	{
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setMinWidth((int) (size.width * density));
		setMinHeight((int) (size.height * density));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(255, 204, 0));
		setTextColor(Color.BLACK);
		setText("Ad");
	}

	public void setAdListener(AdListener adListener)
	{
		listener = adListener;
	}

	public void loadAd(AdRequest request)
	{
		if (listener != null)
			listener.onReceiveAd(this);
	}

	public void destroy()
	{
		listener = null;
	}
}
