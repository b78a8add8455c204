/*
 * Reads a text aloud with the iFlytek speech synthesizer, controlled by broadcasts. onCreate
 * registers the SDK, creates the synthesizer and registers a receiver for "action.voicereader".
 * Each start request stores the "text" extra in source and reapplies the voice parameters, but
 * nothing is spoken until a voicereader broadcast with flag 3 calls startSpeaking; flags 1 and 2
 * resume and pause. While state is 0, the listener pauses any speech it reports on. After a
 * broadcast sets state to 1, progress goes out as "action.refreshProgress" and the end of reading
 * as "action.readersend".
 */
package com.android.orderlier.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import com.android.orderlier0.ui.R;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 语音朗读服务
 */
public class TtsService extends Service {
	private SharedPreferences mSharedPreferences;
	/**
	 * Compared with SpeechConstant.TYPE_CLOUD in setParam to choose cloud or local parameters.
	 */
	private String mEngineType="cloud";// local
	private Toast mToast;
	SpeechSynthesizer mTts;
	/**
	 * Latest percentages from the listener; both are sent together in each progress broadcast.
	 */
	int mPercentForBuffering=0;int mPercentForPlaying=0;
	String source;
	private String voicer="xiaoyan";
	/**
	 * 0 until the first voicereader broadcast, then 1 for the rest of the service's life, since
	 * nothing resets it.
	 */
	int state=0;
	/**
	 * Overridden method of onBind.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Overridden method of onCreate.
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		mSharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		/*
		 * 应用程序必须要在调用语音识别服务之前进行授权，
		 * 通过调用SpeechUtility对象的createUtility方法进行授权，
		 * 参数为一个关键字串，格式为：appid=XXX（XXX为应用程序在http://open.voicecloud.cn
		 * 注册所得的appid），所有的调用语音云服务的必要操作（语音识别、语音合成、语音理解、语音评测
		 * 等），都需要在调用这些操作之前，进行授权。
		 *
		 * 在此可以打开Splash或者启动界面的activity，先进行授权，之后再进行其他操作。
		 */
		SpeechUtility.createUtility(getApplicationContext(), "engine_mode=msc,appid=YOUR_APP_ID");

		// Made once with zeros in the format; it is reused only to show an initialization error
		// code.
		mToast = Toast.makeText(this,String.format(getString(R.string.tts_toast_format), 0, 0), Toast.LENGTH_LONG);
		
		
		IntentFilter readerFlager = new IntentFilter();
		readerFlager.addAction("action.voicereader");
		// Registered here and unregistered in onDestroy, so flag broadcasts reach mTts only while
		// the service exists.
		registerReceiver(voicereaderBroadcastReceiver, readerFlager);
		
		Setting.showLogcat(false);
		// 初始化合成对象
		mTts = SpeechSynthesizer.createSynthesizer(TtsService.this, mTtsInitListener);
		// Replaces the preferences opened earlier in onCreate, so setParam reads speed, pitch,
		// volume and stream from "com.iflytek.setting".
		mSharedPreferences = getSharedPreferences("com.iflytek.setting",
				MODE_PRIVATE);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if (intent != null) {
		    source = intent.getStringExtra("text");
		   System.out.println("source=="+source);
		    intent.getIntExtra("flag", 1);
		  
			// Parameters are cleared and reapplied on every start request; the text is only stored
			// here.
			setParam();
		}
	}
	
	/**
	 * 初始化Listener。
	 */
	private InitListener mTtsInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
			if (code != ErrorCode.SUCCESS) {
        		String errorMessage ="初始化失败,错误码："+code;
        		mToast.setText(errorMessage);
        		mToast.show();
        	} else {
				// 初始化成功，之后可以调用startSpeaking方法
        		// 注：有的开发者在onCreate方法中创建完合成对象之后马上就调用startSpeaking进行合成，
        		// 正确的做法是将onCreate中的startSpeaking调用移至这里
			}		
		}
	};
	

	SynthesizerListener mTtsListener = new SynthesizerListener() {
		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos,
				String info) {
			mPercentForBuffering = percent;
			
			// 合成进度
			if(state==0){
				// Before any voicereader broadcast, buffering alone is enough to pause playback at
				// once.
				mTts.pauseSpeaking();
				
			}
				
		}

		@Override
		public void onCompleted(SpeechError error) {
				  if (error == null && mPercentForPlaying != 100) {
				  Intent i = new Intent();
		          i.setAction("action.readersend");
		          sendBroadcast(i); 
		        } 

		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
		}

		@Override
		public void onSpeakBegin() {
			if(state==0){
				mTts.pauseSpeaking();
				
			}

		}

		@Override
		public void onSpeakPaused() {
		}

		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos) {
			mPercentForPlaying = percent;
			// 播放进度
			if(state==0){
				mTts.pauseSpeaking();
			}else{
				Intent i = new Intent();
				i.setAction("action.refreshProgress" );
				i.putExtra("mPercentForBuffering", mPercentForBuffering);
				i.putExtra("mPercentForPlaying", mPercentForPlaying);
				sendBroadcast(i);
				
			}
			// At 100% progress readersend is broadcast here, and onCompleted without error
			// broadcasts it only if progress did not reach 100%.
			if(mPercentForPlaying==100){
				   Intent i = new Intent();
		          i.setAction("action.readersend");
		          sendBroadcast(i); 
			}

		}

		@Override
		public void onSpeakResumed() {
		}
	};

	
	private BroadcastReceiver voicereaderBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("action.voicereader")) {
				state=1;
				int flag = intent.getIntExtra("flag", 1);
				System.out.println("flag===="+flag);
				// Example: flag 3 starts the latest source, and because state is now 1 the
				// listener no longer pauses it. A missing flag counts as 1, resume.
				if (flag == 1) { 
					mTts.resumeSpeaking();  
				} else if (flag == 2) { 
					mTts.pauseSpeaking();  
				}else if(flag==3){ 
					mTts.startSpeaking(source, mTtsListener);
				} 
			}
		}
	};

	/**
	 * 语音合成参数设置
	 */
	private void setParam() {
		// 清空参数
		mTts.setParameter(SpeechConstant.PARAMS, null);
		// 根据合成引擎设置相应参数
		if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
			// Cloud voice "xiaoyan"; speed, pitch and volume fall back to "50" and stream type to
			// "3" when not stored.
			mTts.setParameter(SpeechConstant.ENGINE_TYPE,SpeechConstant.TYPE_CLOUD);
			// 设置在线合成发音人
			mTts.setParameter(SpeechConstant.VOICE_NAME,voicer);   
			// 设置合成语速
			mTts.setParameter(SpeechConstant.SPEED, mSharedPreferences.getString("speed_preference", "50"));
			// 设置合成音调
			mTts.setParameter(SpeechConstant.PITCH, mSharedPreferences.getString("pitch_preference", "50"));
			// 设置合成音量
			mTts.setParameter(SpeechConstant.VOLUME, mSharedPreferences.getString("volume_preference", "50"));
			// 设置播放器音频流类型
			mTts.setParameter(SpeechConstant.STREAM_TYPE, mSharedPreferences.getString("stream_preference", "3"));
		}else {
			// The local engine gets an empty voice name.
			mTts.setParameter(SpeechConstant.ENGINE_TYPE,SpeechConstant.TYPE_LOCAL);
			mTts.setParameter(SpeechConstant.VOICE_NAME, "");
		}

		
	}

	/**
	 * Overridden method of onDestroy.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering first means no flag broadcast can reach mTts after it is stopped and
		// destroyed.
		unregisterReceiver(voicereaderBroadcastReceiver);
		// 退出时停止朗读
				mTts.stopSpeaking();
				// 退出时释放连接
				mTts.destroy();
	}
}
