/*
 * Turns on Tapjoy logging and connects with the application context. It then registers the passed
 * context as the earned-points notifier, so that context must implement TapjoyEarnedPointsNotifier
 * or the cast throws.
 */
package st.metaldefense.full.google;

import android.content.Context;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyLog;

class Tapjoy {
	
	static public void InitTapjoy(Context context) {
		TapjoyLog.enableLogging(true);
		
		TapjoyConnect.requestTapjoyConnect(context.getApplicationContext(), "YOUR_TAPJOY_APP_ID","YOUR_TAPJOY_SECRET_KEY");
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier((TapjoyEarnedPointsNotifier)context);
	}
}
