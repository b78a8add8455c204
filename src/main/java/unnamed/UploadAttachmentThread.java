/*
 * Uploads attachment content off the main thread. It posts the returned string to the contact
 * activity's handler with arg1 = 1, passing the caller's what value through unchanged.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.AddCustContactActivity;

public final class UploadAttachmentThread extends Thread
{

	final AddCustContactActivity activity;
	private final String content;
	private final int what;

	public UploadAttachmentThread(AddCustContactActivity addcustcontactactivity, String s, int i)
	{
		activity = addcustcontactactivity;
		content = s;
		what = i;
	}

	public final void run()
	{
		String returnMsg = (new PubCommonServiceImpl()).updateInfoAttachment(content);
		Message message = AddCustContactActivity.getHandler(activity).obtainMessage();
		message.obj = returnMsg;
		message.arg1 = 1;
		message.what = what;
		AddCustContactActivity.getHandler(activity).sendMessage(message);
	}
}
