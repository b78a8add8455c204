package com.android.orderlier.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.orderlier0.ui.R;

/**
 * A busy dialog with a message beside the spinner; callers set the text through the TextView
 * R.id.message.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context, R.style.Theme_dialog);
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(30, 30, 30, 30);
		layout.setBackgroundColor(0xCC000000);
		layout.addView(new ProgressBar(context));
		TextView message = new TextView(context);
		message.setId(R.id.message);
		message.setTextColor(0xFFFFFFFF);
		message.setPadding(20, 0, 0, 0);
		layout.addView(message);
		setContentView(layout);
	}
}
