/*
 * Turns voice into text on request and sends the result back by broadcast. At creation it sets up
 * the speech utility, a recognizer and a recognizer dialog with a system window type, and it
 * registers a receiver for "action.voiceReceive". When that broadcast arrives, the service stores
 * which edit field asked, configures the recognizer from saved settings and shows the dialog.
 * Recognition results are parsed into words and broadcast as "action.voicesend" to this package
 * only, with the text and the field number. The receiver is unregistered and the recognizer
 * cancelled and destroyed in onDestroy.
 */
package com.android.orderlier.service;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.orderlier0.ui.R;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import unnamed.JsonResultParser;

public class ItaService extends Service {
	private Toast mToast;
	private SharedPreferences mSharedPreferences;
	private SpeechRecognizer mIat;
	private String mEngineType = "cloud";
	RecognizerDialog iatDialog;
	Dialog dialog;
	private View view;
	private EditText mResultText;
	ImageView photo;
	ProgressBar progress;
	/**
	 * This holds the field number from the last request, and every outgoing result carries it. A
	 * new request before a result arrives overwrites it, so that result is tagged with the newer
	 * number.
	 */
	int numberOfEditText;

	private InitListener mInitListener = new InitListener() {
	    @Override
	    public void onInit(int code) {
	    }
	};

	private RecognizerListener recognizerListener = new RecognizerListener() {

		@Override
		public void onBeginOfSpeech() {
			// photo and progress are set only by printresult. The start and end callbacks switch
			// between the recording image and the waiting spinner.
			photo.setVisibility(View.VISIBLE);
			progress.setVisibility(View.GONE);
		}

		@Override
		public void onError(SpeechError error) {
			System.out.println("jjjjjjjjjjjjjjj");
			if(dialog!=null)dialog.dismiss();
		}

		@Override
		public void onEndOfSpeech() {
			photo.setVisibility(View.GONE);
			progress.setVisibility(View.VISIBLE);
		}

		@Override
		public void onResult(com.iflytek.cloud.RecognizerResult result,
				boolean isLast) {
			// Every result callback dismisses the custom dialog and broadcasts, whether or not
			// isLast is true.
			String msg = JsonResultParser.parseWords(result.getResultString());
			if (dialog != null) {
				dialog.dismiss();
			}
			Intent intent = new Intent();
			intent.setAction("action.voicesend");
			intent.setPackage(getPackageName());
			intent.putExtra("msg",msg);
			intent.putExtra("number",numberOfEditText);
			sendBroadcast(intent);
		}

		@Override
		public void onVolumeChanged(int volume) {
			System.out.println("uuuuuuu");
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
			System.out.println("0000000");
		}
	};

    /**
     * The dialog listener broadcasts each result it gets in the same form as recognizerListener,
     * but it does not dismiss any dialog.
     */
    RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener(){
        public void onResult(com.iflytek.cloud.RecognizerResult results, boolean isLast) {
            String text = JsonResultParser.parseWords(results.getResultString());
			Intent intent = new Intent();
			intent.setAction("action.voicesend");
			intent.setPackage(getPackageName());
			intent.putExtra("msg",text);
			intent.putExtra("number",numberOfEditText);
			sendBroadcast(intent);
        }

		public void onError(SpeechError error) {
		}

    };

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private BroadcastReceiver voiceReceiveBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("action.voiceReceive")){
				// A request without a number extra is treated as field 1.
				numberOfEditText = intent.getIntExtra("number", 1);
				setParam();
				iatDialog.setListener(recognizerDialogListener);
				iatDialog.show();
			} 
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		mSharedPreferences = getSharedPreferences(getPackageName(),
				Activity.MODE_PRIVATE);
		// The speech utility is created before the recognizer and dialog, which are built from it.
		SpeechUtility.createUtility(getApplicationContext(),
				"engine_mode=msc,appid=YOUR_APP_ID");
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.voiceReceive");
		registerReceiver(voiceReceiveBroadcastReceiver, filter);
		mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
		iatDialog = new RecognizerDialog(getApplicationContext(),
				mInitListener);
		// A service has no activity window, so the dialog needs a system alert window type before
		// it can be shown.
		iatDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		iatDialog.setCanceledOnTouchOutside(false);
		// This replaces the preferences opened above, so setParam reads its settings from this
		// file.
		mSharedPreferences = getSharedPreferences("com.iflytek.setting",
				Activity.MODE_PRIVATE);
		mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	private void printresult(){
    	// This builds the custom dialog and sets photo and progress, which the recognizer
    	// callbacks use.
    	view = LayoutInflater.from(this).inflate(R.layout.voicecall,null);
    	dialog = new Dialog(this,R.style.transparentFrameWindowStyle);
		photo = (ImageView) view.findViewById(R.id.voice);
		progress = (ProgressBar) view.findViewById(R.id.waiting);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.setCancelable(false);
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		window.setGravity(Gravity.TOP);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(false);
    }
	/**
	 * 参数设置
	 */
	public void setParam(){
		// 清空参数
		mIat.setParameter("params", null);
		// 设置听写引擎
		mIat.setParameter("engine_type", mEngineType);
		// 设置返回结果格式
		mIat.setParameter("result_type", "json");
		// The earlier call with null clears all previous parameters, so nothing carries over from
		// the last request. With the default "mandarin", the language is zh_cn with accent
		// mandarin; only "en_us" switches to English with no accent.
		String lag = mSharedPreferences.getString("iat_language_preference",
				"mandarin");
		if (lag.equals("en_us")) {
			// 设置语言
			mIat.setParameter("language", "en_us");
		} else {
			// 设置语言
			mIat.setParameter("language", "zh_cn");
			// 设置语言区域
			mIat.setParameter("accent", lag);
		}
		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		mIat.setParameter("vad_bos", mSharedPreferences.getString("iat_vadbos_preference", "4000"));
		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
		mIat.setParameter("vad_eos", mSharedPreferences.getString("iat_vadeos_preference", "1000"));
		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		mIat.setParameter("asr_ptt", mSharedPreferences.getString("iat_punc_preference", "1"));
		// 设置音频保存路径
		mIat.setParameter("asr_audio_path",Environment.getExternalStorageDirectory()+"/iflytek/wavaudio.pcm");
	}

	

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering matches the registration in onCreate. cancel stops any session in progress
		// before destroy releases the recognizer.
		unregisterReceiver(voiceReceiveBroadcastReceiver);
		mIat.cancel();
		mIat.destroy();
	}
}
