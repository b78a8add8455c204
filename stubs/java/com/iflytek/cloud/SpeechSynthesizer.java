// Stand-in for the iFlytek speech SDK's SpeechSynthesizer: no voice engine here; it takes the
// text and "speaks" it a character at a time on the main looper (faster with a higher "speed"),
// reporting begin, progress, pause/resume and completion through the SynthesizerListener.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechSynthesizer extends SpeechEngine {
	private String text;
	private SynthesizerListener listener;
	private int spoken;
	private boolean paused;
	private int session;

	private final Runnable step = new Runnable() {
		public void run() {
			if (text == null || paused) return;
			spoken++;
			SynthesizerListener l = listener;
			int id = session;
			l.onSpeakProgress(spoken * 100 / text.length(), spoken - 1, spoken);
			if (text == null || id != session) return; // stopped or restarted by the listener
			if (spoken >= text.length()) {
				text = null;
				l.onCompleted(null);
			} else if (!paused) {
				handler.postDelayed(this, charMillis());
			}
		}
	};

	private SpeechSynthesizer(InitListener listener) {
		super(listener);
	}

	public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
		Setting.log("synthesizer created for " + context.getPackageName());
		return new SpeechSynthesizer(listener);
	}

	private long charMillis() {
		return 250 - 2 * Math.max(0, Math.min(100, intParam(SpeechConstant.SPEED, 50)));
	}

	public int startSpeaking(final String words, final SynthesizerListener l) {
		stopSpeaking();
		if (destroyed) return -1;
		if (words == null || words.isEmpty()) {
			handler.post(new Runnable() {
				public void run() {
					l.onCompleted(new SpeechError(-1, "没有要朗读的文本"));
				}
			});
			return ErrorCode.SUCCESS;
		}
		text = words;
		listener = l;
		spoken = 0;
		paused = false;
		final int id = ++session;
		handler.post(new Runnable() {
			public void run() {
				if (id != session || text == null) return;
				l.onBufferProgress(100, 0, words.length(), null);
				if (id != session || text == null) return;
				l.onSpeakBegin();
				if (id == session && text != null && !paused) handler.postDelayed(step, charMillis());
			}
		});
		return ErrorCode.SUCCESS;
	}

	public void pauseSpeaking() {
		if (text == null || paused) return;
		paused = true;
		handler.removeCallbacks(step);
		listener.onSpeakPaused();
	}

	public void resumeSpeaking() {
		if (text == null || !paused) return;
		paused = false;
		listener.onSpeakResumed();
		if (text != null && !paused) handler.postDelayed(step, charMillis());
	}

	public void stopSpeaking() {
		handler.removeCallbacks(step);
		session++;
		text = null;
		listener = null;
		paused = false;
	}

	public void destroy() {
		stopSpeaking();
		destroyed = true;
	}
}
