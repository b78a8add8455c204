package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.AddCustFromAddressBookActivity;
import com.android.orderlier0.ui.R;

public final class ExitClickListener3 implements android.view.View.OnClickListener
{

	final AddCustFromAddressBookActivity activity;

	public ExitClickListener3(AddCustFromAddressBookActivity addcustfromaddressbookactivity)
	{
		activity = addcustfromaddressbookactivity;
	}

	public final void onClick(View view)
	{
		// With edits pending, the user is asked first, and the activity receives the dialog
		// callback. Without edits, it finishes at once with RESULT_OK.
		if (AddCustFromAddressBookActivity.isEdited(activity))
		{
			MyDialog dialog = new MyDialog(activity, R.style.Theme_dialog, "\u9000\u51FA", "\u9000\u51FA\u4F1A\u4E22\u5931\u5DF2\u7ECF\u7F16\u8F91\u7684\u6570\u636E\uFF0C\u786E\u5B9A\u9000\u51FA\u5417\uFF1F", "\u786E\u5B9A", "\u53D6\u6D88", null);
			dialog.setCallfuc(activity);
			dialog.show();
		} else
		{
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
