/*
 * Validates the contact form before saving. The customer name, contact name and phone must each be
 * non-empty, checked in that order, and the first empty one stops the save with its own toast.
 * When all three are filled, it shows the upload dialog and calls startUpload.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.AddCustContactActivity;

public final class SaveContactClickListener implements android.view.View.OnClickListener
{

	final AddCustContactActivity activity;

	public SaveContactClickListener(AddCustContactActivity addcustcontactactivity)
	{
		activity = addcustcontactactivity;
	}

	public final void onClick(View view)
	{
		// Text is not trimmed here, so a field holding only spaces passes the check.
		if ("".equals(AddCustContactActivity.getCustNameEdit(activity).getText().toString()))
		{
			Toast toast = Toast.makeText(activity, "\u5FC5\u9700\u586B\u5199\u5BA2\u6237\u540D\u79F0\uFF01 ", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else
		if ("".equals(AddCustContactActivity.getContactNameEdit(activity).getText().toString()))
		{
			Toast toast = Toast.makeText(activity, "\u5FC5\u9700\u586B\u5199\u8054\u7CFB\u4EBA\u540D\u79F0\uFF01 ", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else
		if ("".equals(AddCustContactActivity.getTelEdit(activity).getText().toString()))
		{
			Toast toast = Toast.makeText(activity, "\u5FC5\u9700\u586B\u5199\u8054\u7CFB\u4EBA\u529E\u516C\u7535\u8BDD\uFF01 ", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else
		{
			AddCustContactActivity.getUploadDialog(activity).show();
			AddCustContactActivity.startUpload(activity);
		}
	}
}
