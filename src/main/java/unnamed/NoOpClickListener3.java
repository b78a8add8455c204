/*
 * Click listener whose onClick does nothing. It keeps a reference to the activity but never reads
 * it.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationEmployeePositionActivity;

// 点击不做处理
public final class NoOpClickListener3 implements View.OnClickListener {
	final LocationEmployeePositionActivity activity;

	public NoOpClickListener3(LocationEmployeePositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
	}
}
