/*
 * Receives worker results on the address-book customer screen and branches on message.arg1. Code 1
 * carries the PubData from a customer save: a code of "00" shows a success toast and finishes the
 * activity, and anything else shows a failure toast. Code 3 carries a semicolon-separated location
 * string whose third field, when valid, replaces the address field. Both codes first dismiss the
 * stored progress dialog, and all other codes are ignored.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.AddCustFromAddressBookActivity;

public final class ResultHandler3 extends Handler
{

	final AddCustFromAddressBookActivity activity;

	public ResultHandler3(AddCustFromAddressBookActivity addcustfromaddressbookactivity)
	{
		activity = addcustfromaddressbookactivity;
	}

	public final void handleMessage(Message message)
	{
		switch (message.arg1)
		{
		// Codes 2 and 4 and any unknown code break with no effect, leaving any progress dialog on
		// screen.
		case 2: // '\002'
		case 4: // '\004'
		default:
			break;

		case 1: // '\001'
			if (AddCustFromAddressBookActivity.getProgressDialog(activity) != null)
			{
				AddCustFromAddressBookActivity.getProgressDialog(activity).dismiss();
			}
			PubData savedata = (PubData) message.obj;
			// A null result is treated the same as any code other than "00".
			if (savedata != null && "00".equals(savedata.getCode()))
			{
				Toast toast = Toast.makeText(activity, "\u63D0\u4EA4\u5BA2\u6237\u4FE1\u606F\u6210\u529F\uFF01 ", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				// RESULT_OK tells the caller the save went through.
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else
			{
				Toast toast = Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38\uFF0C\u6570\u636E\u63D0\u4EA4\u5931\u8D25\uFF01 ", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		case 3: // '\003'
			if (AddCustFromAddressBookActivity.getProgressDialog(activity) != null)
			{
				AddCustFromAddressBookActivity.getProgressDialog(activity).dismiss();
			}
			String returnMsg = (String) message.obj;
			if (returnMsg != null)
			{
				// For example, "a;b;Road 1" splits into three parts, so params[2] is "Road 1".
				// Fewer than three parts counts as a failed fix.
				String[] params = returnMsg.split(";");
				// the address is the third field
				if (params.length > 2)
				{
					String addr = params[2];
					// A third field containing this marker text is taken as an error reply rather
					// than an address.
					if (addr.indexOf("\u5730\u5740\u89E3\u6790") == -1)
					{
						AddCustFromAddressBookActivity.getAddrEdit(activity).setText("");
						AddCustFromAddressBookActivity.getAddrEdit(activity).setText(addr);
					} else
					{
						Toast toast = Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38\uFF0C\u5730\u5740\u89E3\u6790\u51FA\u9519\uFF01 ", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				} else
				{
					Toast toast = Toast.makeText(activity, "\u5B9A\u4F4D\u5931\u8D25\uFF01 ", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} else
			{
				Toast toast = Toast.makeText(activity, "\u5B9A\u4F4D\u5931\u8D25\uFF01 ", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		}
	}
}
