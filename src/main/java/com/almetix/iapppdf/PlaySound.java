/*
 * Plays audio in one of two modes, chosen by the constructor. The no-argument form builds a
 * streaming AudioTrack for raw 22050 Hz stereo 16-bit PCM bytes. The other form drives a supplied
 * MediaPlayer through file playback with pause, resume and stop. The pause flag and last position
 * are shared by pause, continuePlay and getPosition. After stop releases the player, the next file
 * play creates a fresh MediaPlayer.
 */
package com.almetix.iapppdf;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class PlaySound {
	private final static String TAG = "PlaySound";
	private Boolean pauseflag = false;
	private int totalTime = 0;
	private int position = 0;

	private AudioTrack audioTrack; // 语音播放
	private MediaPlayer mediaPlayer;

	private int bufferSizeInBytes;
	private boolean playerReleased = false;

	public PlaySound() {
		// 获得构建对象的最小缓冲区大小 采样率22050 立体声 16bit
		bufferSizeInBytes = AudioTrack
				.getMinBufferSize(22050,
						AudioFormat.CHANNEL_OUT_STEREO,
						AudioFormat.ENCODING_PCM_16BIT);

		// 采样率22050 立体声 16bit
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 22050,
				AudioFormat.CHANNEL_OUT_STEREO,
				AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes,
				AudioTrack.MODE_STREAM);
	}

	/**
	 * This form leaves audioTrack null, so play(byte[]) returns false for instances built this
	 * way.
	 */
	public PlaySound(MediaPlayer player) 
	{
		this.mediaPlayer = player;
	}

	/**
	 * 单次播放音频信息
	 */
	public boolean play(byte[] audio) 
	{
		if (null != audioTrack) 
		{
			audioTrack.play();
			// The track is started before the bytes are written so the streamed data is heard as
			// it is queued.
			audioTrack.write(audio, 0, audio.length);

			return true;
		} 
		else 
		{
			return false;
		}
	}

	/**
	 * 播放音频文件
	 */
	public boolean play(String pathName)
	{
		File file = new File(pathName);
		if (file.exists()) 
		{
			if (playerReleased)
			{
				mediaPlayer = new MediaPlayer();
				playerReleased = false;
			}
			// reset returns a reused player to the idle state, where setDataSource may be called
			// again.
			mediaPlayer.reset();
			// 音频文件路径
			try 
			{   
				mediaPlayer.setDataSource(pathName);
				// 音频准备
				mediaPlayer.prepare();
				// 音频播放
				mediaPlayer.start();
				// 音频时长
				totalTime = mediaPlayer.getDuration();

				return true;
			} 
			catch (IllegalArgumentException e) 
			{
				Log.e(TAG, "IllegalArgumentException==" + e.toString());
				return false;
			} 
			catch (SecurityException e) 
			{
				Log.e(TAG, "SecurityException==" + e.toString());
				return false;
			} 
			catch (IllegalStateException e) 
			{
				Log.e(TAG, "IllegalStateException==" + e.toString());
				return false;
			} 
			catch (IOException e) 
			{
				Log.e(TAG, "IOException==" + e.toString());
				return false;
			}
		} 
		else 
		{
			return false;
		}
	}

	/**
	 * Works as a toggle. If already paused, it resumes and returns false. Otherwise it saves the
	 * position, pauses if playing and returns true. It returns false when there is no live player.
	 */
	public Boolean pause() 
	{
		if (null != mediaPlayer && !playerReleased) {
			if (pauseflag) {
				mediaPlayer.start();
				pauseflag = false;
			} else {
				boolean isplay = mediaPlayer.isPlaying();
				Log.d("PlayDebug","mediaPlayer.isPlaying() : "+isplay);
				if (isplay) 
				{
					Log.d("PlayDebug","pauseSound"+"1");
					position = mediaPlayer.getCurrentPosition();
					mediaPlayer.pause();
				}
				pauseflag = true;
			}
			return pauseflag;
		} else {
			return false;
		}
	}

	public void continuePlay()
	{
		// Seeks to the millisecond position saved by pause or getPosition, then restarts and
		// clears the pause flag.
		if (null != mediaPlayer && !playerReleased) 
		{
			// 从指定的毫秒数的时间戳处开始播放
			mediaPlayer.seekTo(position);
			Log.d("bb", "position=" + position);
			mediaPlayer.start();
			pauseflag = false;
		}
	}

	public void stop()
	{
		if (mediaPlayer != null && !playerReleased) 
		{
			mediaPlayer.stop();
			mediaPlayer.release();
			playerReleased = true;
			pauseflag = false;
		}
	}

	public int getTotalTime()
	{
		// The duration is stored in milliseconds and returned as whole seconds; for example,
		// 125400 ms gives 125.
		return totalTime / 1000;
	}

	public int getPosition() 
	{
		// Requires a MediaPlayer to have been supplied. Once the player is released, the last
		// stored millisecond position is returned unchanged.
		if (!playerReleased && mediaPlayer.isPlaying()) 
		{
			position = mediaPlayer.getCurrentPosition();
		}
		return position;
	}

	public class playlistener implements MediaPlayer.OnPreparedListener
	{
		@Override
		public void onPrepared(MediaPlayer paramMediaPlayer)
		{
			mediaPlayer.start();
			pauseflag = false;
		}

	}

}
