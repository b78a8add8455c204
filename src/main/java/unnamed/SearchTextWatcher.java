/*
 * Keeps the clear button in step with the search box: onTextChanged shows it while the field has
 * any text and hides it when the field is empty. The other two callbacks do nothing. Typing does
 * not start a search; that waits for the search button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

// 编辑框事件监听
final class SearchTextWatcher implements TextWatcher {
	final ContactFragment fragment;

	SearchTextWatcher(ContactFragment contactFragment) {
		this.fragment = contactFragment;
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before,
			final int count) {
		System.out.println("start=" + start + " before" + before + " ");
		// 有输入时显示清空按钮
		if (fragment.searchEdit.getText().length() > 0) {
			fragment.backButton.setVisibility(View.VISIBLE);
		} else {
			fragment.backButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public final void afterTextChanged(final Editable s) {
	}
}
