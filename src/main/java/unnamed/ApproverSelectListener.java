/*
 * Handles a pick in the approver dialog. It shows the chosen name and stores that row's USER_ID in
 * reasonText, which CertainClickListener later sends as checkpersId.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.Map;

final class ApproverSelectListener implements android.content.DialogInterface.OnClickListener{
	final CheckPerClickListener clickListener;

	ApproverSelectListener(CheckPerClickListener checkperclicklistener1) {
		super();
		clickListener = checkperclicklistener1;
	}
	
	public final void onClick(DialogInterface dialog, int which)
    {
		
		clickListener.fragment.checkPerEdit.setText(clickListener.fragment.checkPerNames[which]);
		// which indexes both checkPerNames and checkPerData, so the two must stay in the same
		// order and have the same length.
		clickListener.fragment.reasonText = (String)((Map)(clickListener.fragment.checkPerData.get(which))).get("USER_ID");
		
        dialog.dismiss();

    }

}
