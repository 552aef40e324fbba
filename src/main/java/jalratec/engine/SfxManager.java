package jalratec.engine;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.util.HashMap;

/**
 * Plays short sound effects through one SoundPool. Callers use their own IDs from loadSfx; the map
 * turns them into SoundPool sample IDs.
 */
public class SfxManager
{
	private SoundPool soundPool;
	// use a map to find the sound from identify; 
	private HashMap<Integer, Integer> soundPoolMap;
	// stream of the last play of each ID; 0, which SoundPool ignores, until the ID is played
	private SparseIntArray streamMap = new SparseIntArray();
	// save context for loadSfx
	Context context;
	
	/**
	 * Static, so it is shared by every instance, and each constructor clears it again.
	 */
	private static boolean bSlience = false;
	
	private float streamVolume;
	private int uMaxSfxNum = 0;
	
	//判断音效是否播放完成, 主要是给定音效一个抵抗时间
	int uSfxNum = 4;
	/**
	 * One slot per throttled effect. IDs 11 to 14 use slots 0 to 3 (slot = ID - 11).
	 */
	float[] afElipseTime = new float[uSfxNum];
	boolean[] abPlaying = new boolean[uSfxNum];
	int uTimeRecordCount = 0;
	/**
	 * Block time per slot, in the same unit as the fDT passed to listener(). For example, ID 12
	 * uses slot 1 and cannot restart until 400 has built up.
	 */
	float[] fSfxTime = {500.0f, 400.0f, 370.0f, 100.0f};

	public SfxManager(Context context)
	{
		this.context = context;
		
		uMaxSfxNum = 0;
		bSlience = false;
		
		initSounds();
		
		//重置音效播放时间时间
		for( int i = 0; i < uSfxNum; i++ )
		{
			afElipseTime[i] = 0;
			abPlaying[i] = false;//Reset playing
		}
	}

	public void initSounds()
	{
		// Allows up to 100 streams at once on the music stream. Volume keys control the same
		// stream.
		soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
		
		soundPoolMap = new HashMap<Integer, Integer>();

		// SoundPool volumes run from 0 to 1 of the music stream, which the device volume already
		// scales, so effects start at full and follow the device volume. setVolume(float) changes it.
		streamVolume = 1.0f;
	}

	public void loadSfx(int raw, int ID)
	{
		// A repeated ID replaces the earlier map entry, but the counter below still goes up.
		soundPoolMap.put(ID, soundPool.load(context, raw, ID));
		
		// Counts calls, not distinct IDs. setAllSilence and stopAll loop from 0 up to this count.
		uMaxSfxNum++;
	}

	/*
	 * 播放指定音乐 
	 * @param sound 音乐ID 
	 * @param uLoop 0: no loop -1: loop forever >0 loop times
	 */
	public void play(int sound, int uLoop)
	{
		if( !bSlience )
		{
			// IDs of 11 or more are throttled. They must stay at or below 14 (11 + uSfxNum - 1),
			// or the slot index runs past the arrays.
			if (sound >= 11)
			{
				// While the slot is busy, the request is dropped rather than queued. listener()
				// clears the slot.
				if( !abPlaying[sound-11] )
				{
					//Record Time
					abPlaying[sound-11] = true;
					// The ID must have been loaded. An unknown ID gives null from get, and
					// unboxing it throws.
					streamMap.put(sound, soundPool.play(soundPoolMap.get(sound), streamVolume,
							streamVolume, 1/* priority */, uLoop/*
																	 * loop
																	 */, 1f/* rate */));
				}

			}
			else
			{
				streamMap.put(sound, soundPool.play(soundPoolMap.get(sound), streamVolume,
						streamVolume, 1/* priority */, uLoop/*
																 * loop
																 */, 1f/* rate */));
			}
		}
	}

	/**
	 *声音播放监听器
	 *
	 *@param fDT
	 *@return void
	 */
	public void listener( float fDT )
	{
		// Call this once per frame. With fDT = 16, slot 1 (400) stays blocked for 25 calls.
		for( int i = 0; i < uSfxNum; i++ )
		{
			if( abPlaying[i] )
			{
				afElipseTime[i] += fDT;
				
				if( afElipseTime[i] >= fSfxTime[i] )
				{
					abPlaying[i] = false;
					afElipseTime[i] = 0;
				}
			}	
		}
	}
	 
	
	
	// sound silence //////////////////////////////////////////
	public void setAllSilence( boolean bAble )
	{
		// While this flag is set, play() starts nothing new, whatever the volumes below are.
		bSlience = bAble;
		
		if( bAble )
		{
			for(int i = 0; i < uMaxSfxNum; ++i)
			{
				setVolume( i, 0, 0);
			}
		}
		else
		{
			for(int i = 0; i < uMaxSfxNum; ++i)
			{
				setVolume( i, 1, 1);
			}
		}
	}
	
	/**
	 * Sfx silence
	 *设置静音与否
	 *
	 *@param ID 音乐ID, bSlience 是否静音
	 *@return void
	 */
	public void setSilence(int ID, boolean bSlience)
	{
		// This is the parameter, which hides the static field. The global flag is not changed
		// here.
		if(bSlience)
			soundPool.setVolume(streamMap.get(ID), 0.0f, 0.0f);
		else
			soundPool.setVolume(streamMap.get(ID), 1.0f, 1.0f);
	}
	
	
	
	// sound volume set //////////////////////////////////////////
	
	/**
	 * 设置指定音乐的音量
	 * @param ID 音乐ID 
	 * @param leftVolume 左声道 音量 
	 * @param rightVolume 右声道 音量 
	 * @return void 
	 */
	public void setVolume(int ID, float leftVolume, float rightVolume)
	{
		soundPool.setVolume(streamMap.get(ID), leftVolume, rightVolume);
	}
	
	public void setVolume(float v)
	{
		// Only affects streams started later. Streams already playing keep the volume they were
		// given in play().
		streamVolume = v;
	}
	
	public float getVolume()
	{
		return streamVolume;
	}
	
	
	public void pause(int ID)
	{
		soundPool.pause(streamMap.get(ID));
	}

	public void stop(int ID)
	{
		soundPool.stop(streamMap.get(ID));
	}
	
	public void stopAll()
	{
		for(int i = 0; i < uMaxSfxNum; ++i)
		{
			// Skips indexes that were never loaded.
			if ( soundPoolMap.get(i) == null )
			{continue;}
			
			soundPool.stop(streamMap.get(i)); 
		}
	}
	
	public void release()
	{
		soundPool.release();
	}
	
}
