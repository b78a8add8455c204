// Stand-in for the wheel widget library's TosAdapterView (com.lee.wheel.widget): a list whose one
// selected row is reported to an item-selected listener, named "f" with method "a" as the callers
// use it. Selecting a row (setSelection, a tap, or the wheel settling) reports it.
package com.lee.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public abstract class TosAdapterView extends ListView {
	/** Told the position of the row that became selected. */
	public interface f {
		void a(int position);
	}

	private f selectedListener;

	public TosAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setSelection(position);
			}
		});
	}

	public void setOnItemSelectedListener(f listener) {
		selectedListener = listener;
	}

	/** Selects the row and brings it to the middle. */
	@Override
	public void setSelection(int position) {
		View row = getChildCount() > 0 ? getChildAt(0) : null;
		setSelectionFromTop(position, row == null ? 0 : (getHeight() - row.getHeight()) / 2);
		if (selectedListener != null && getAdapter() != null && position >= 0 && position < getAdapter().getCount())
			selectedListener.a(position);
	}
}
