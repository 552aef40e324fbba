/*
 * Runs the game's main activity: it loads a native library, hands native code references to
 * itself, stores the APK path in shared preferences, shows an OpenGL view with a banner ad, loads
 * fifteen sound effects and starts a thread that asks a server for an update address. Native code
 * calls back through the sound, volume, saved-data and ad methods. Work that touches views or
 * starts activities is posted as a numbered message to myHandler, which finishes on 0, opens
 * GetCrystal on 2 and shows or hides the banner on 3 or 4. Saved values stay staged in one editor
 * until writeDataToFile commits them.
 */
package st.metaldefense.full.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import jalratec.engine.SaveManager;
import jalratec.engine.SensorController;
import jalratec.engine.SfxManager;
import jalratec.engine.SoundManager;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

import org.apache.http.util.ByteArrayBuffer;

public class Aaa extends Activity
{
	private GLSurfaceView mGLView;
	SfxManager smSfxManager;
	SoundManager soundManager;
	Ad m_ad;
	CheckNewVersion checkV;
	
	/**
	 * Set in onCreate so that code holding no reference, such as GetCrystal, can reach this
	 * activity through GetInstance; it is null before then.
	 */
	static Aaa m_instance = null;
	Context context;
	
	/**
	 * Sent as the ver parameter of the version check in CheckNewVersion.
	 */
	static final String vID = "lite1.0.1";
	
	/**
	 * Built while the activity is constructed, so it is bound to that thread; destroyActivity,
	 * showOrHideAd and Paypal post here so that finishing, moving the banner and starting
	 * GetCrystal run on that thread.
	 */
	Handler myHandler = new Handler()
	{
		public synchronized void handleMessage(Message msg)
		{
			if( msg.what == 0)
			{
				finish();
			}
			else if( msg.what == 2 )
			{
				toGetCrystalActivity();
			}
			else if( msg.what == 3 )//show ad
			{
				m_ad.showOrHideAd(true , msg.arg1);
			}
			else if( msg.what == 4 )//hide ad
			{
				m_ad.showOrHideAd(false , msg.arg1);
			}
			super.handleMessage( msg );
		}

	};

	public class SensorMaster extends SensorController 
	{
		public SensorMaster(SensorManager systemSensorManager)
		{
			super(systemSensorManager);
		}

		@Override
		public void sensorEventRun() 
		{
		}

	}

	SensorMaster sensorMaster;
	
	static boolean bPlay = false;
	@Override 
    public void onCreate(Bundle savedInstanceState) 
	{	
        super.onCreate(savedInstanceState);
        
        // Loaded before the native get methods below, which need its symbols; calling them first
        // would throw UnsatisfiedLinkError.
        System.loadLibrary("gameEngine");
        
		getObjSfx(this);
		getObjSave(this);
		getObjActivity(this);
		
		m_instance = this;		
		context=this;	
        
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo ; 
        
        // The lookup uses a fixed package name, so an install under any other name lands in the
        // catch and onCreate aborts with a RuntimeException.
        try 
    	{
    		applicationInfo = packageManager.getApplicationInfo("st.metaldefense.full.google", 0);
    	}
    	catch (PackageManager.NameNotFoundException e)
    	{
			e.printStackTrace();
			throw new RuntimeException("Unable to locate assets, aborting...");
		}
        // sourceDir is the file path of the installed APK.
        String apkFilePath = applicationInfo.sourceDir;
        
        //使用apk包中的 SharedPreferences 完成对自定义变量的传输
        saveManager = new SaveManager();
        saveManager.gameStoreData = getSharedPreferences("MySaveFile2",Context.MODE_PRIVATE);
        saveManager.editor =  saveManager.gameStoreData.edit();
        // updateData only stages the value in the editor; the next line's commit is what stores
        // it.
        saveManager.updateData("21", apkFilePath); // nID = 21 apk包的路径
        saveManager.writeDataToFile();
		
        mGLView = new SpriteGLSurfaceView(this);
        setContentView(mGLView);    
        
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		smSfxManager = new SfxManager(context);
		
		//装载音乐
		smSfxManager.loadSfx(R.raw.cell, 0);		//cell
		smSfxManager.loadSfx(R.raw.button, 1);	 //push button
		smSfxManager.loadSfx(R.raw.failed, 2);		//fail
		smSfxManager.loadSfx(R.raw.start, 3);		//Match Start
		smSfxManager.loadSfx(R.raw.chain, 4);		//Chain flah
		smSfxManager.loadSfx(R.raw.win, 5);		//we win
		smSfxManager.loadSfx(R.raw.stop, 6);		//Stop
		smSfxManager.loadSfx(R.raw.build, 7);		// build unit create 
		smSfxManager.loadSfx(R.raw.achieve, 8);	 //achieve
		smSfxManager.loadSfx(R.raw.hero, 9);	 //hero
		smSfxManager.loadSfx(R.raw.magic, 10);	 //magic
		// IDs 11 to 14 are throttled by SfxManager.play: each uses slot ID minus 11 and plays
		// again only once listener has added up 500, 400, 370 or 100 of its time steps, so ID 12
		// uses slot 1 and waits for 400.
		smSfxManager.loadSfx(R.raw.jian0, 11);	 //jian0
		smSfxManager.loadSfx(R.raw.pao0, 12);	 //pao0
		smSfxManager.loadSfx(R.raw.pao1, 13);	 //pao1
		smSfxManager.loadSfx(R.raw.pao2, 14);	 //pao2
		
		
		m_ad = new Ad();
    	// Adds the banner on top of mGLView and starts its first load.
    	m_ad.initAdmod(this);
    	
    	checkV = new CheckNewVersion();
    	// Runs off the main thread because sendToServer blocks on the network; its only effect is
    	// setting urlUpdate, which DownloadNewVersion and IsOldVer read.
    	checkV.start();
    }
	
    
	static Aaa GetInstance()
	{
		return m_instance;
	}

	// -------------------------------------------------
	public native void backBtnListener();
	public native void getObjActivity(Aaa app);
	public native void getObjSfx(Aaa app);
	public native void getObjSave(Aaa app);
	public native  void initGame();
	public native  boolean gameRender(int[] outData);
	public native  void resizeScreen(int nWidth, int nHeight);
	
	public native void paypalComplete(int amount);
	// -------------------------------------------------
	public void UmengEvent(String event) 
	{
		// Only logs the event; nothing is sent anywhere.
		Log.e("umeng event", "event = " + event );
	}
	
	public void UmengEventLable(String event, String lable) 
	{
		Log.e("umeng event", "event = " + event + "lable = " + lable );
	}
	
	public void MoreGame()
	{
		String url = "http://wap.189store.com"; 
		Uri uri = Uri.parse(url); 
		Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
		startActivity(intent); 
		Log.e("ok","215");
	}
	
	public void Feedback()
	{
		String url = "http://www.feedback.example:8080/webgame/ide/empire/feedback.html"; 
		Uri uri = Uri.parse(url); 
		Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
		startActivity(intent);
	}
	public void HttpConnect(String url)
	{
		Uri uri = Uri.parse(url); 
		Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
		startActivity(intent);
	}
	public void DownloadNewVersion()
	{
		Uri uri = Uri.parse(urlUpdate); 
		Intent intent = new Intent(Intent.ACTION_VIEW, uri); 
		startActivity(intent);
	}
	
	
    //Destory Activity
    public void destroyActivity()
    {
    	 Message msg = myHandler.obtainMessage();
    	 msg.what = 0;
    	 myHandler.sendMessage(msg);
    } 
    
    public void startSelfActivity( int uIndex )
    {
    	 
    }

	@Override
	protected void onPause()
	{
		super.onPause();

		// GLSurfaceView needs these calls to pause and resume its render thread along with the
		// activity.
		mGLView.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		mGLView.onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Frees the banner and the SoundPool, both of which onCreate created.
		m_ad.destoryAd();
		smSfxManager.release();
	}
	
	void showOrHideAd( boolean bShow, int pos )
	{
		// arg1 carries the position: Ad.showOrHideAd puts 1 at bottom right, 2 at bottom left, and
		// keeps the current layout for any other value.
		Message msg = new Message();
		if(bShow)
		{
			msg.what= 3;
			msg.arg1 = pos;
		}
		else
		{
			msg.what = 4;
			msg.arg1 = pos;
		}
		myHandler.sendMessage(msg);
	}
	
	void Paypal()
	{
		Message msg = new Message();
		msg.what = 2;
		myHandler.sendMessage(msg);
	}	
	
	void toGetCrystalActivity()
	{
		Intent payPalIntent = new Intent(context, GetCrystal.class);
		// GetCrystal hands crystals back through Aaa.paypalComplete rather than through a result.
		startActivityForResult(payPalIntent, 100);
	}
	
	public class CheckNewVersion extends Thread
	{
		public void run()
		{
			try 
			{
				String url = "http://www.studio.example/version.aspx?gid=19&ver="+vID;
				String sResult = sendToServer(url);
				if(sResult != null)
				{
					// The reply is split on "$" and its third field becomes urlUpdate, so "a$b$c"
					// gives "c"; a reply with fewer than three fields throws
					// NoSuchElementException, which the empty catch swallows, leaving urlUpdate as
					// it was.
					StringTokenizer st1 = new StringTokenizer(sResult, "$");
					st1.nextToken();
					st1.nextToken();
					urlUpdate= st1.nextToken();
					Log.e("update url",""+urlUpdate);
				}
					
			}
			catch (Exception e)
			{
			}
		}
	}	
	/**
	 * Starts empty and is set only by CheckNewVersion after a reply with at least three fields.
	 */
	String urlUpdate = "";
	/**
	 * True once urlUpdate holds an update address: false while it is "" or "-1".
	 */
	public boolean IsOldVer()
	{
		return !(urlUpdate.equals("-1")|| urlUpdate.equals(""));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg)
	{
		// Until the renderer has built its input array, every key, including back, goes to the
		// default handling.
		if( ((SpriteGLSurfaceView)mGLView).mRenderer.input != null )
		{
			switch (keyCode)
			{
			// Back is not passed to super: it sets slot 15 of the renderer's input array and
			// returns, while every other key leaves the switch and reaches super.
			case KeyEvent.KEYCODE_BACK:
			{
				((SpriteGLSurfaceView)mGLView).mRenderer.input[15] = 1;
			}
			return false;
			}
		}
		return super.onKeyDown(keyCode, msg);
	}
	
	
	// ------------------------------------------------------------------
	// sound play
	// loop 0: no loop -1: loop forever >0 loop times
	void play( int sound, int loop )
	{
		smSfxManager.play( sound, loop );
	}
	
	
	// ------------------------------------------------------------------
	// sound volume set
	void setVolume( float v )
	{
		smSfxManager.setVolume( v );
	}
	
	float getVolume()
	{
		return smSfxManager.getVolume();
	}
	
	void stop( int id )
	{
		smSfxManager.stop( id );
	}
	
	
	/**
	 * @param key
	 * @param fGetValue
	 * @details
	 */
	float getData( int key, float fGetValue )
	{
		// Keys are stored as decimal strings, so key 21 is "21"; reading a key with a different
		// type than it was written with makes SharedPreferences throw ClassCastException.
		return saveManager.gameStoreData.getFloat( String.valueOf(key), fGetValue);
	}
	void  updateData( int key, float fValue )
	{
		// Only stages the change in the shared editor; it persists once writeDataToFile commits.
		saveManager.editor.putFloat(String.valueOf(key) , fValue);
	}
	
	/* 功能：
	 * 	读取键值对,返回 int
	 * 参数：
	 * 	key		键名
	 * 	nGetValue	默认值
	 */									
	
	int getData(int key, int nGetValue)
	{
		return saveManager.gameStoreData.getInt(String.valueOf(key), nGetValue);
	}
	
	/* 功能：
	 * 	更新键值对,int型
	 * 参数:
	 * 	key		键名
	 * 	fValue		键值
	 */
	void updateData(int key, int fValue)
	{
		saveManager.editor.putInt(String.valueOf(key), fValue);
	}

	
	String getData(int key, String nGetValue)
	{
		return saveManager.gameStoreData.getString(String.valueOf(key), nGetValue);
	}
	
	void updateData(int key, String fValue)
	{
		saveManager.editor.putString(String.valueOf(key), fValue);
	}

	
	//提交修改，写入存档
	void writeDataToFile()
	{
		Log.e("ok","395");
		// commit writes every staged put at once, synchronously on the calling thread.
		saveManager.editor.commit();
	}
	// ------------------------------------------------------------------
	SaveManager saveManager; //记录SaveManager类的对象
	
	/**
	 * Returns the whole response body as text, null for a null url, and null on any exception such
	 * as a failed connection.
	 */
	String sendToServer( String url )
	{
        try 
        {

        	String myString = null;
        	
    		URL myURL;
    		if( url != null )
    		{
        		myURL = new URL(url);
        		URLConnection ucon = myURL.openConnection();
        		InputStream is = ucon.getInputStream();
        		BufferedInputStream bis = new BufferedInputStream(is);
        		try
        		{
                    ByteArrayBuffer baf = new ByteArrayBuffer(50);
        			int current = 0;
        			while ((current = bis.read()) != -1) 
        			{
        			     baf.append(current);
        			}
        			 // Decoded with the platform's default charset.
        			 myString = new String(baf.toByteArray());
        		}
        		finally
        		{
        			// Closes the stream even when reading throws; that exception then reaches the
        			// outer catch and null is returned.
        			bis.close();
        		}
    		}

    		return myString;
    		
         }
         catch(Exception e)
         {
 			e.getMessage();
 			Log.d("DEBUGTAG", "On sendToServer an error...");
 			return null;
         }
	}

}
