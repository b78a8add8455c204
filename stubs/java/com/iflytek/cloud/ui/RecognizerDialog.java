// Stand-in for the iFlytek speech SDK's RecognizerDialog: with no microphone engine here, the
// dialog takes the words as text (typed by the user, or set by a test in its EditText) and, on
// "说完了", reports them to the listener as a recognition result in the SDK's JSON form.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerDialog extends Dialog {
	private RecognizerDialogListener listener;
	private final EditText words;

	public RecognizerDialog(Context context, final InitListener initListener) {
		super(context);
		setTitle("请说话");
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		words = new EditText(context);
		words.setHint("说的话");
		Button done = new Button(context);
		done.setText("说完了");
		done.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		layout.addView(words);
		layout.addView(done);
		setContentView(layout);
		if (initListener != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				initListener.onInit(ErrorCode.SUCCESS);
			}
		});
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		words.setText("");
		super.show();
	}

	private void finish() {
		String text = words.getText().toString().trim();
		dismiss();
		if (listener == null) return;
		if (text.isEmpty()) {
			listener.onError(new SpeechError(-1, "您好像没有说话哦"));
			return;
		}
		try {
			JSONObject w = new JSONObject().put("w", text);
			JSONObject ws = new JSONObject().put("cw", new JSONArray().put(w));
			listener.onResult(new RecognizerResult(new JSONObject().put("ws", new JSONArray().put(ws)).toString()), true);
		} catch (JSONException e) {
			listener.onError(new SpeechError(-1, e.getMessage()));
		}
	}
}
