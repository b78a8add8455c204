package com.android.orderlier.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.android.orderlier0.ui.R;

/**
 * The busy indicator shown while a request runs: a spinner in a dialog without title or frame.
 */
public class CustomProgressDialog extends Dialog {

	private CustomProgressDialog(Context context) {
		super(context, R.style.Theme_dialog);
		setContentView(new ProgressBar(context));
	}

	public static CustomProgressDialog createDialog(Context context) {
		return new CustomProgressDialog(context);
	}
}
