/*
 * Handles the activity's next button as a two-step edit-and-save toggle on isNewContact. When the
 * flag is false, it enables the form fields, shows the voice buttons and the item image, relabels
 * the button and sets the flag. When the flag is true, it requires a non-blank name, then shows
 * the upload dialog and starts the data load.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

public final class EditSaveClickListener implements View.OnClickListener {
	final ContactInfo_Cust_Activity activity;

	public EditSaveClickListener(ContactInfo_Cust_Activity custActivity) {
		activity  = custActivity;
	}

	public final void onClick(View view) {
		if(ContactInfo_Cust_Activity.isNewContact(activity)) {
			// trim makes a name of only spaces count as empty, so nothing is uploaded and the form
			// stays in edit mode.
			if(ContactInfo_Cust_Activity.getNameEdit(activity).getText().toString().trim().equals("")) {
				Toast toast = Toast.makeText(activity, "\u8BF7\u586B\u5199\u8054\u7CFB\u4EBA\u540D\u79F0\uFF01 ", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				// The upload dialog is shown before startDataLoad, so it is visible while the load
				// runs.
				ContactInfo_Cust_Activity.getUploadDialog(activity).show();
				ContactInfo_Cust_Activity.startDataLoad(activity);
			}
		} else {
			// Every field becomes editable, and the voice buttons and item image are made visible.
			ContactInfo_Cust_Activity.getNextButton(activity).setText("\u5B8C\u6210");
			// Setting the flag here means the next tap on this button takes the save path above.
			ContactInfo_Cust_Activity.setNewContact(activity, true);
			ContactInfo_Cust_Activity.getNameEdit(activity).setEnabled(true);
			ContactInfo_Cust_Activity.getPositionEdit(activity).setEnabled(true);
			ContactInfo_Cust_Activity.getTel1Edit(activity).setEnabled(true);
			ContactInfo_Cust_Activity.getTel2Edit(activity).setEnabled(true);
			ContactInfo_Cust_Activity.getTel3Edit(activity).setEnabled(true);
			ContactInfo_Cust_Activity.getWorkNumEdit(activity).setEnabled(true);
			ContactInfo_Cust_Activity.getBirthdayEdit(activity).setEnabled(true);
			ContactInfo_Cust_Activity.getCompAddrEdit(activity).setEnabled(true);
			ContactInfo_Cust_Activity.getHomeAddrEdit(activity).setEnabled(true);
			ContactInfo_Cust_Activity.getRemarkEdit(activity).setEnabled(true);
			ContactInfo_Cust_Activity.getQqEdit(activity).setEnabled(true);
			ContactInfo_Cust_Activity.getWeixinEdit(activity).setEnabled(true);
			ContactInfo_Cust_Activity.getAddrVoiceBtn(activity).setVisibility(View.VISIBLE);
			ContactInfo_Cust_Activity.getHomeVoiceBtn(activity).setVisibility(View.VISIBLE);
			ContactInfo_Cust_Activity.getRemarkVoiceBtn(activity).setVisibility(View.VISIBLE);
			ContactInfo_Cust_Activity.getItemImage(activity).setVisibility(View.VISIBLE);
			// getImageAdapter can return null, so it is checked before the image list is told to
			// redraw.
			if(ContactInfo_Cust_Activity.getImageAdapter(activity) != null)
				ContactInfo_Cust_Activity.getImageAdapter(activity).notifyDataSetChanged();
		}
	}
}
