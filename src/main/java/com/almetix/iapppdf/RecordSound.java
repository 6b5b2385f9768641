/*
 * Records from the microphone in two independent ways. start, stop, pause and start() drive a
 * MediaRecorder that writes AMR-NB to a file. startRecord and stopRecord capture raw 22050 Hz
 * stereo 16-bit PCM with AudioRecord on a background thread into memory. That thread keeps a rough
 * level in mEMA and stores the bytes for getRawData. It then posts message 8 to the handler on
 * completion, or 7 if recording could not start or failed.
 */
package com.almetix.iapppdf;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class RecordSound 
{
	private Handler handler;
	private double mEMA = 0.0;
	private static final double EMA_FILTER = 0.6;

	// 音频获取源：麦克风
	private int audioSource = MediaRecorder.AudioSource.MIC;
	private AudioRecord audioRecord;
	private int channelConfig = AudioFormat.CHANNEL_IN_STEREO; // 双声道
	// 音频获取格式
	private int audioFormat = AudioFormat.ENCODING_PCM_16BIT; // 数据格式

	private int bufferSizeInBytes = 0;
	/**
	 * volatile so the capture thread sees the write made by stopRecord and leaves its loop.
	 */
	private volatile boolean isRecord = false;
	private static String audioName = "";
	private static String newAudioName = "";
	private byte[] rawData = null;
	public static int sampleRateInHz = 22050;
	public static int channels = 2;
	public static int bitSample = 16;

	/** * Instance of the {@link MediaRecorder} to use for recording. */
	private MediaRecorder mRecorder = null;

	public RecordSound(Handler handler) {
		this.handler = handler;
	}

	/**
	 * 开始录音
	 */
	public void start(String name)
	{
		if (mRecorder == null) 
		{
			mRecorder = new MediaRecorder();
		}
		// 设置麦克风
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		// The source is set before the output format, and the format before the encoder and the
		// file; MediaRecorder needs this order before prepare.
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mRecorder.setOutputFile(name);

		try 
		{
			mRecorder.prepare();
			mRecorder.start();// 开始录制
			Log.d("bb", "startstart");
				
			mEMA = 0.0d;
		} 
		catch (IllegalStateException e) 
		{
			// Failures are only printed; the recorder is released.
			System.out.print(e.getMessage());
			mRecorder.release();
			mRecorder = null;
		} 
		catch (IOException e) 
		{
			System.out.print(e.getMessage());
			mRecorder.release();
			mRecorder = null;
		}
	}

	public void stop() 
	{
		if (mRecorder != null) 
		{
			Log.d("bb", "start stop");
			mRecorder.stop();
			mRecorder.release();
			mRecorder = null;
		}

	}

	public void pause()
	{
		// MediaRecorder pause and resume exist only from API 24, so on older devices pause and
		// start() do nothing.
		if (mRecorder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) 
		{
			mRecorder.pause();
		}

	}

	/**
	 * Does nothing after stop(), because stop clears mRecorder, or below API 24.
	 */
	public void start() 
	{
		if (mRecorder != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) 
		{
			mRecorder.resume();
		}

	}

	/**
	 * 获取当前录制的声音振幅大小,以2700为单位缩放
	 */
	public double getAmplitude() 
	{
		if (mRecorder != null) 
		{
			// getMaxAmplitude gives the peak since its previous call, scaled by 2700; for example,
			// a peak of 5400 gives 2.0.
			return (mRecorder.getMaxAmplitude() / 2700.0);
		} 
		else
		{
			return 0;
		}

	}

	/**
	 * 获取振幅
	 * 
	 * @return the amplitude
	 */
	public double getAmplitudeEMA() 
	{
		return mEMA;
	}

	public void startRecord(String name) 
	{
		mEMA = 0;
		audioName = name;
		creatAudioRecord();
		// The flag is raised and the capture thread started only when an AudioRecord was built.
		if(null != audioRecord)
		{
			isRecord = true;
			new Thread(new AudioRecordThread()).start();
		}
	}

	public void stopRecord() 
	{
		if(audioRecord != null)
		{
			// Clearing isRecord ends the capture loop, after which the thread stores rawData and
			// posts message 8.
			isRecord = false;
			audioRecord.stop();
			audioRecord.release(); // 释放资源
			audioRecord = null;
		}
	}

	public byte[] getRawData() 
	{
		return rawData;
	}

	private void creatAudioRecord() 
	{
		bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
		// 创建AudioRecorder对象
		audioRecord = new AudioRecord(audioSource, sampleRateInHz,
				channelConfig, audioFormat, bufferSizeInBytes);

	}

	private void writeDateTOFile() 
	{
		// new一个byte数组用来存一些字节数据，大小为缓冲区大小
		byte[] audiodata = new byte[bufferSizeInBytes];
		// The field is copied into a local because stopRecord sets audioRecord to null while this
		// loop may still be reading.
		AudioRecord record = audioRecord;
		rawData = null;
		try 
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream(4096);
			
			while (isRecord == true) 
			{
				int readsize = record.read(audiodata, 0,bufferSizeInBytes);
				int offset = 0;
				int v = 0;
				int length = audiodata.length;

				// Squared signed byte values are summed over the whole buffer, not just the
				// readsize bytes read.
				for (int i = 0; i < length; ++i) 
				{
					v += audiodata[i] * audiodata[i];
				}

				// This takes the mean square per byte read, divides it by 344, then truncates and
				// halves it. For example, v=688000 over readsize=1000 gives 2.0, so mEMA becomes
				// 1.
				double amplitude = ((float) v / (float) (readsize)) / 344;
				mEMA = Math.abs((int)amplitude)>>1;
				if (AudioRecord.ERROR_INVALID_OPERATION != readsize) 
				{
					out.write(audiodata, offset, readsize);
				}
			}
			out.close();

			rawData = out.toByteArray();
			
			Log.d("bb", "record end ");
			if(rawData!=null)
			{
				Log.d("bb", "rawData : "+ rawData);
			}
		} 
		catch (IOException e) 
		{
			Log.e("bb", e.toString());
		}
	}
	
	class AudioRecordThread implements Runnable
	{

		@Override
		public void run() 
		{
			
			try 
			{
				audioRecord.startRecording();

				// If startRecording leaves the record stopped, message 7 is posted and nothing is
				// captured.
				if(audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED)
				{
					Log.d("bb", "this is not recording");
					Message errorMsg = new Message();
					errorMsg.what = 7;
					handler.sendMessage(errorMsg);
				}
				else
				{
					writeDateTOFile(); // 采集裸数据到内存
					Log.d("bb", "record over");
					Message completeMsg = new Message();
					completeMsg.what = 8;
					handler.sendMessage(completeMsg);
				}
			}
			catch(Exception e)
			{
				System.out.println("====Exception:"+e.getMessage());
				Message exceptionMsg = new Message();
				exceptionMsg.what = 7;
				handler.sendMessage(exceptionMsg);
			}
		}
		
	}


}
