package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

public final class EditSaveClickListener implements View.OnClickListener {
	final ContactInfo_Cust_Activity activity;

	public EditSaveClickListener(ContactInfo_Cust_Activity custActivity) {
		activity  = custActivity;
	}

	/**
	 * This is a two-step button. While isNewContact is false, the first click unlocks the form and
	 * sets the flag to true, and later clicks save.
	 */
	public final void onClick(View view) {
		if(ContactInfo_Cust_Activity.isNewContact((ContactInfo_Cust_Activity) activity)) {
			// A blank or whitespace-only name is refused with a centred toast, and nothing is
			// loaded.
			if(ContactInfo_Cust_Activity.getNameEdit((ContactInfo_Cust_Activity) activity).getText().toString().trim().equals("")) {
				Toast toast = Toast.makeText(activity, "\u8BF7\u586B\u5199\u8054\u7CFB\u4EBA\u540D\u79F0\uFF01 ", 0);
				toast.setGravity(17, 0, 0);
				toast.show();
			} else {
				// The upload dialog is shown before startDataLoad so that it is already up while
				// the load runs.
				ContactInfo_Cust_Activity.getUploadDialog((ContactInfo_Cust_Activity) activity).show();
				ContactInfo_Cust_Activity.startDataLoad((ContactInfo_Cust_Activity) activity);
			}
		} else {
			// Every field becomes editable, and the voice buttons and item image are made visible
			// (0 is VISIBLE).
			ContactInfo_Cust_Activity.getNextButton((ContactInfo_Cust_Activity) activity).setText("\u5B8C\u6210");
			ContactInfo_Cust_Activity.setNewContact((ContactInfo_Cust_Activity) activity, true);
			ContactInfo_Cust_Activity.getNameEdit((ContactInfo_Cust_Activity) activity).setEnabled(true);
			ContactInfo_Cust_Activity.getPositionEdit((ContactInfo_Cust_Activity) activity).setEnabled(true);
			ContactInfo_Cust_Activity.getTel1Edit((ContactInfo_Cust_Activity) activity).setEnabled(true);
			ContactInfo_Cust_Activity.getTel2Edit((ContactInfo_Cust_Activity) activity).setEnabled(true);
			ContactInfo_Cust_Activity.getTel3Edit((ContactInfo_Cust_Activity) activity).setEnabled(true);
			ContactInfo_Cust_Activity.getWorkNumEdit((ContactInfo_Cust_Activity) activity).setEnabled(true);
			ContactInfo_Cust_Activity.getBirthdayEdit((ContactInfo_Cust_Activity) activity).setEnabled(true);
			ContactInfo_Cust_Activity.getCompAddrEdit((ContactInfo_Cust_Activity) activity).setEnabled(true);
			ContactInfo_Cust_Activity.getHomeAddrEdit((ContactInfo_Cust_Activity) activity).setEnabled(true);
			ContactInfo_Cust_Activity.getRemarkEdit((ContactInfo_Cust_Activity) activity).setEnabled(true);
			ContactInfo_Cust_Activity.getQqEdit((ContactInfo_Cust_Activity) activity).setEnabled(true);
			ContactInfo_Cust_Activity.getWeixinEdit((ContactInfo_Cust_Activity) activity).setEnabled(true);
			ContactInfo_Cust_Activity.getAddrVoiceBtn((ContactInfo_Cust_Activity) activity).setVisibility(0);
			ContactInfo_Cust_Activity.getHomeVoiceBtn((ContactInfo_Cust_Activity) activity).setVisibility(0);
			ContactInfo_Cust_Activity.getRemarkVoiceBtn((ContactInfo_Cust_Activity) activity).setVisibility(0);
			ContactInfo_Cust_Activity.getItemImage((ContactInfo_Cust_Activity) activity).setVisibility(0);
			// Redraws the image list for the new state, skipped when no adapter exists.
			if(ContactInfo_Cust_Activity.getImageAdapter((ContactInfo_Cust_Activity) activity) != null)
				ContactInfo_Cust_Activity.getImageAdapter((ContactInfo_Cust_Activity) activity).notifyDataSetChanged();
		}
	}
}
