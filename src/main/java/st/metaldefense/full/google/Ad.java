/*
 * Shows a Google Mobile Ads banner over the game and lets Aaa move, show or hide it. initAdmod has
 * to run first: it creates the static view, adds it at the bottom right and starts a load, and its
 * listener records in bRecieveAd whether the latest request returned an ad. showOrHideAd uses that
 * flag to request again before showing.
 */
package st.metaldefense.full.google;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Ad 
{
    public static String MY_AD_UNIT_ID = "YOUR_ADMOB_UNIT_ID";
    public static AdView admobView; 
    public static boolean bRecieveAd = false;
	Aaa m_app;
	
	void initAdmod(Aaa app)
	{
		m_app = app;
		
    	admobView = new AdView(m_app, AdSize.BANNER, MY_AD_UNIT_ID);
    	FrameLayout.LayoutParams admobParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
        		FrameLayout.LayoutParams.WRAP_CONTENT,
        		Gravity.BOTTOM|Gravity.RIGHT);

    	// Added to the activity's content, so the banner sits on top of the game view.
    	m_app.addContentView(admobView, admobParams);
    	AdRequest adr=new AdRequest();
    	admobView.loadAd(adr);
    	AdListener adl=new AdListener() 
    	{
    			public void onDismissScreen(com.google.ads.Ad arg0) 
    			{
    			}

    			public void onFailedToReceiveAd(com.google.ads.Ad arg0, AdRequest.ErrorCode arg1) 
    			{
    				bRecieveAd = false;
    			}

    			public void onLeaveApplication(com.google.ads.Ad arg0) 
    			{
    				
    			}

    			public void onPresentScreen(com.google.ads.Ad arg0) 
    			{
    				
    			}

    			public void onReceiveAd(com.google.ads.Ad arg0) 
    			{
    				bRecieveAd = true;
    			}
    	}
    ;
    // The listener is attached after the first loadAd, and bRecieveAd changes only when one of its
    // callbacks arrives.
    admobView.setAdListener(adl);
    }
	
	

	void showOrHideAd( boolean bShow, int pos )
	{
		if(bShow)
		{			
			if( bRecieveAd == false )
			{
				// A failed or still-pending load is requested again every time the banner is
				// shown.
				admobView.loadAd(new AdRequest());
			}
	    	if(admobView != null)
	    	{
	    		
				// pos 1 pins the banner to the bottom right, pos 2 to the bottom left; any other
				// value keeps its current layout.
				if( pos == 1)
				{
					FrameLayout.LayoutParams admobParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				    FrameLayout.LayoutParams.WRAP_CONTENT,
				    Gravity.BOTTOM|Gravity.RIGHT);
					admobView.setLayoutParams(admobParams);
				}
				else if( pos == 2 )
				{
					FrameLayout.LayoutParams admobParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				    FrameLayout.LayoutParams.WRAP_CONTENT,
				    Gravity.BOTTOM|Gravity.LEFT );
					admobView.setLayoutParams(admobParams);
				}
			}
			admobView.setVisibility(View.VISIBLE);
		}
		else
		{
			admobView.setVisibility(View.GONE);
		}
	}
	
	
	void destoryAd()
	{
		admobView.destroy();
	}
}
