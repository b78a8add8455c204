// Stand-in for the iFlytek speech SDK's SpeechRecognizer: keeps the recognition parameters; there is
// no recognition engine here, the words come from RecognizerDialog.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer extends SpeechEngine {
	private SpeechRecognizer(InitListener listener) {
		super(listener);
	}

	public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
		Setting.log("recognizer created for " + context.getPackageName());
		return new SpeechRecognizer(listener);
	}

	/** Drops the parameters of the session being set up. */
	public void cancel() {
		params.clear();
	}

	public void destroy() {
		cancel();
		destroyed = true;
	}
}
