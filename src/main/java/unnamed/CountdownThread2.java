/*
 * Counts down on a background thread: once a second it lowers the activity's round index by one
 * and posts the new value to the activity handler as msg.what with arg1 2. The loop ends after the
 * post that carries 0.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.YaoYaoKanDetailActivity;

/**
 * Game countdown.
 */
public final class CountdownThread2 extends Thread {
	
	final YaoYaoKanDetailActivity activity;
	
	public CountdownThread2(YaoYaoKanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		while (YaoYaoKanDetailActivity.getRoundIndex(activity) > 0) {
			try {
				// An interrupted sleep is only logged, so that tick comes early. Starting from the
				// 5 that ShakeHandler sets, the posts carry 4, 3, 2, 1, 0.
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// 计数减一
			YaoYaoKanDetailActivity.setRoundIndex(activity, YaoYaoKanDetailActivity.getRoundIndex(activity) - 1);
			Message msg = YaoYaoKanDetailActivity.getHandler(activity).obtainMessage();
			msg.what = YaoYaoKanDetailActivity.getRoundIndex(activity);
			msg.arg1 = 2;
			YaoYaoKanDetailActivity.getHandler(activity).sendMessage(msg);
		}
	}
}
