/*
 * Shows a full-screen page where the player earns crystals through Tapjoy offers and passes them
 * to the running game. The earn button opens the offer wall. When Tapjoy reports earned points,
 * earnedTapPoints spends that same amount, and the spend response posts message 4 so the toast and
 * Aaa.paypalComplete run on the activity's thread. Closing the page calls paypalComplete with -1.
 * Both buttons share static touch and focus listeners that darken their background while pressed
 * or focused.
 */
package st.metaldefense.full.google;

import android.app.Activity;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDisplayAdNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import com.tapjoy.TapjoyFeaturedAppObject;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyVideoNotifier;

public class GetCrystal extends Activity implements View.OnClickListener,
TapjoyNotifier, TapjoyFeaturedAppNotifier, TapjoySpendPointsNotifier,TapjoyDisplayAdNotifier,TapjoyAwardPointsNotifier,TapjoyEarnedPointsNotifier ,TapjoyVideoNotifier
{
	// 颜色矩阵：选中时提亮
	public static final float[] BT_SELECTED = new float[] {
		1, 0, 0, 0, 4,
		0, 1, 0, 0, 4,
		0, 0, 1, 0, 4,
		0, 0, 0, 1, 4 };
	
	// 颜色矩阵：未选中时还原
	public static final float[] BT_NOT_SELECTED = new float[] {
		1, 0, 0, 0, 0,
		0, 1, 0, 0, 0,
		0, 0, 1, 0, 0,
		0, 0, 0, 1, 0 };
		
	ImageButton m_btTapjoy;
	ImageButton m_btBack;
	
	/**
	 * Amount from the latest earnedTapPoints, read later by myHandler when the spend confirmation
	 * arrives.
	 */
	int m_uSpendCrystal = 0;
	
	@Override
	public void onCreate(Bundle icicle) 
	{
		super.onCreate(icicle);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        setContentView(R.layout.getcrystal);		
        
        Log.i("kai","---gg--------------------");
        
        m_btTapjoy = findViewById(R.id.tapjoy);
		m_btTapjoy.setOnClickListener(this);
		m_btTapjoy.setBackgroundResource(R.drawable.earn);
		// Attaches the shared touch and focus colour filters to the button.
		this.setButtonFocusChanged(m_btTapjoy);
		
		m_btBack= findViewById(R.id.back);
		m_btBack.setOnClickListener(this);
		this.setButtonFocusChanged(m_btBack);
		
		// Runs before the TapjoyConnect instance calls below.
		Tapjoy.InitTapjoy( this );
		TapjoyConnect.getTapjoyConnectInstance().initVideoAd(this);
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(this);
		// Earned points arrive in earnedTapPoints; getTapPoints asks for the current balance,
		// which is answered through getUpdatePoints.
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
		
	}
		
	@Override
	public void onClick(View v) 
	{
		if( v == m_btBack )
		{
			finish();
		}
		else if( v == m_btTapjoy )
		{
			Log.e("err","m_btTapjoy");
			TapjoyConnect.getTapjoyConnectInstance().showOffers();
		}
	}
	
	// 输入按钮焦点的颜色效果改变
	public static final View.OnFocusChangeListener buttonOnFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// 获得焦点改变背景，失去焦点还原
			if (hasFocus) {
				// LightingColorFilter multiplies each RGB channel by 0x99/0xFF, about 0.6, so a
				// channel of 200 becomes 120; the zero second argument adds nothing.
				v.getBackground().setColorFilter(
						new LightingColorFilter(0xff999999, 0xff000000));
				v.setBackgroundDrawable(v.getBackground());
			}
			else {
				// The identity matrix in BT_NOT_SELECTED restores the original colours.
				v.getBackground().setColorFilter(
						new ColorMatrixColorFilter(GetCrystal.BT_NOT_SELECTED));
				v.setBackgroundDrawable(v.getBackground());
			}
		}
	};
	
	
	//输入按钮焦点的颜色效果改变，Touch事件，
	public static final View.OnTouchListener buttonOnTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.getBackground().setColorFilter(
						new LightingColorFilter(0xff999999, 0xff000000));
				v.setBackgroundDrawable(v.getBackground());
			}
			else if (event.getAction() == MotionEvent.ACTION_UP) {
				v.getBackground().setColorFilter(
						new ColorMatrixColorFilter(GetCrystal.BT_NOT_SELECTED));
				v.setBackgroundDrawable(v.getBackground());
			}
			// Returning false leaves the event unconsumed, so the button's click listener still
			// fires.
			return false;
		}
	};
	
	//给按钮分别设置触摸和焦点的颜色效果
	public static final void setButtonFocusChanged(View inView) {
		inView.setOnTouchListener(buttonOnTouchListener);
		inView.setOnFocusChangeListener(buttonOnFocusChangeListener);
	}	
	
	public void getUpdatePoints( String currencyName, int pointTotal )
	{
	}
	
	public void getUpdatePointsFailed( String error )
	{
	}
	
	public void earnedTapPoints(int amount)
	{
		m_uSpendCrystal = amount;
		// Spends exactly the amount just earned, moving those points off the Tapjoy balance; the
		// amount is kept for the confirmation step.
		TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(amount, this);
	}
	
	public void getSpendPointsResponse(String currencyName, int pointTotal)
	{
		// pointTotal is only logged; the game receives m_uSpendCrystal instead.
		Log.e( "spend total = ", "spend point total = " + pointTotal);
		Message msg = new Message();
		msg.what= 4;
		// Posted so that the toast and the call into Aaa run on the thread that built this
		// activity, which myHandler is bound to.
		myHandler.sendMessage(msg);
	}
	
	public void getSpendPointsResponseFailed(String error)
	{
	}
	
	Handler myHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			if(msg.what == 4)
			{
				String txt = "you've earned  " +  m_uSpendCrystal + " crystals from tapjoy";
				Log.e("txt" , txt);
				Toast.makeText(GetCrystal.this,txt,Toast.LENGTH_LONG).show();
				Aaa.GetInstance().paypalComplete( m_uSpendCrystal);
			}
		}
	};
	
	protected void onDestroy()
	{
		super.onDestroy();
		// Sent every time the page closes, whether or not crystals were passed on.
		Aaa.GetInstance().paypalComplete(-1);
	}
	
	public void getAwardPointsResponse(String currencyName, int pointTotal) 
	{ 
	}
	
	
	public void getAwardPointsResponseFailed(String error)
	{ 
		// getAwardPoints request failed... 
	}

	public void getDisplayAdResponse(View adView)
	{
		
	}
	
	public void getDisplayAdResponseFailed(String error)
	{
		
	}
	
	public void getFeaturedAppResponse(TapjoyFeaturedAppObject featuredAppObject)
	{
		
	}
	
	public void getFeaturedAppResponseFailed(String error)
	{
		
	}

	public void videoReady()
	{
	}
	
	public void videoError(int statusCode)
	{
		
	}
	
	public void videoComplete() {
		
	}
	
	protected void onPause() 
	{
		super.onPause();
		TapjoyConnect.getTapjoyConnectInstance().enableBannerAdAutoRefresh(false);
	}
	
	protected void onResume() 
	{
		super.onResume();
		// Asks for the balance again each time the page comes back to the front.
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
	}
}
