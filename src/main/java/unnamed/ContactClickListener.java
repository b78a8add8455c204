package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.android.orderlier.service.FloatingService;
import com.android.orderlier0.ui.HIKVideoListFragment;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ReportInfoFragment;
import com.android.orderlier0.ui.WelcomeActivity;
import com.hikvision.netsdk.HCNetSDK;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.HashMap;
import java.util.Map;

/**
 * Click listener for the contacts menu entry; switches the center frame to the contact fragment.
 */
public final class ContactClickListener implements android.view.View.OnClickListener {

	/**
	 * Host activity; every branch reads and updates its fields and static accessors.
	 */
	final WelcomeActivity activity;

	public ContactClickListener(WelcomeActivity welcomeActivity)
	{
		activity = welcomeActivity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		WelcomeActivity.getLeftFragment(activity).resetMenuState();
		// Report (2) and sign-in (1) each receive the target entry as a map and handle leaving
		// themselves. Only other types switch the frame here.
		if (activity.fragmentType == 2){
			Map<String,Object> data=new HashMap<String, Object>();
			data.put("name", "通讯录");
			data.put("src","new_btn_icon_contact");
			data.put("type", "1");
			// stringValueT identifies the contacts entry and is also the id passed to startWorker.
			data.put("id",activity.stringValueT);
			((ReportInfoFragment)WelcomeActivity.getCurrentFragment(activity)).submitReport(data);
		}else if (activity.fragmentType == 1){
			Map<String,Object> data=new HashMap<String, Object>();
			data.put("name", "通讯录");
			data.put("src","new_btn_icon_contact");
			data.put("type", "1");
			data.put("id",activity.stringValueT);
			((SignInFragment)WelcomeActivity.getCurrentFragment(activity)).confirmExit(data);
		}else{
			if (activity.fragmentType == 3){
				// Leaving the video list also calls the HCNetSDK cleanup, before the list stops
				// its videos.
				HCNetSDK.getInstance().NET_DVR_Cleanup();
				((HIKVideoListFragment)WelcomeActivity.getCurrentFragment(activity)).stopAllVideos();
				// The video-off flag is written with commit, which completes before the frame
				// switch.
				SharedPreferences settings = activity.getSharedPreferences("videooption", Context.MODE_PRIVATE);
				Intent _service = new Intent(activity, FloatingService.class);
				activity.stopService(_service);
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("videostatue", false);
				editor.commit();
			}
			WelcomeActivity.getTitleText(activity).setText("通讯录");
			ContactFragment contactFragment = new ContactFragment();
			// The contact fragment receives type "1" through its arguments, which must be set
			// before it is placed in the frame.
			Bundle contactData=new Bundle();
			contactData.putString("type", "1");
			contactFragment.setArguments(contactData);
			activity.getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, contactFragment).commit();
			WelcomeActivity.getMySignButton(activity).setImageResource(R.drawable.icon_mysign);
			// Only the contacts icon is shown pressed.
			WelcomeActivity.getContactButton(activity).setImageResource(R.drawable.icon_contact_press);
			WelcomeActivity.getNoticeButton(activity).setImageResource(R.drawable.icon_notice);
			WelcomeActivity.getShareButton(activity).setImageResource(R.drawable.icon_share);
			WelcomeActivity.getUploadButton(activity).setImageResource(R.drawable.icon_upload);
			// The title given to startWorker differs from the header text set above.
			activity.startWorker(activity.stringValueT, "企业通讯录");
		}
	}
}
