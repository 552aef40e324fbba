// Stand-in for the Tapjoy SDK (not to be had here): the notifier of video ads.
package com.tapjoy;

public interface TapjoyVideoNotifier
{
	void videoReady();

	void videoError(int statusCode);

	void videoComplete();
}
