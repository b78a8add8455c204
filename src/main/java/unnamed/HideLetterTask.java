/*
 * Hides the fragment's letter bubble; onTouchingLetterChanged posts it with a delay and cancels
 * any earlier post first.
 */
package unnamed;

import android.view.View;

final class HideLetterTask implements Runnable {
	final ContactFragment fragment;

	HideLetterTask(ContactFragment contactFragment) {
		this.fragment = contactFragment;
	}

	@Override
	public final void run() {
		fragment.letterTextView.setVisibility(View.GONE);
	}

}
