package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.android.orderlier.service.FloatingService;
import com.android.orderlier0.ui.HIKVideoListFragment;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ReportInfoFragment;
import com.android.orderlier0.ui.WelcomeActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.HashMap;
import java.util.Map;

/**
 * Click listener for the notice menu entry; switches the center frame to the message list fragment.
 */
public final class NoticeClickListener implements android.view.View.OnClickListener {

	/**
	 * Host activity; every branch reads and updates its fields and static accessors.
	 */
	final WelcomeActivity activity;

	public NoticeClickListener(WelcomeActivity welcomeActivity)
	{
		activity = welcomeActivity;
	}

	@Override
	public final void onClick(View view)
	{
		WelcomeActivity.getLeftFragment(activity).resetMenuState();
		activity.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// Report (2) and sign-in (1) receive the notice entry as a map and decide on leaving
		// themselves. Other types switch the frame directly.
		if (activity.fragmentType == 2){
			Map<String,Object> data=new HashMap<String, Object>();
			data.put("name", "通知公告");
			data.put("src","notice");
			data.put("type", "1");
			// stringValueV identifies the notice entry and is reused for startWorker.
			data.put("id",activity.stringValueV);
			((ReportInfoFragment)WelcomeActivity.getCurrentFragment(activity)).submitReport(data);
		}else if (activity.fragmentType == 1){
			Map<String,Object> data=new HashMap<String, Object>();
			data.put("name", "通知公告");
			data.put("src","notice");
			data.put("type", "1");
			data.put("id",activity.stringValueV);
			((SignInFragment)WelcomeActivity.getCurrentFragment(activity)).confirmExit(data);
		}else{
			// Leaving the video list stops playback and FloatingService, then stores videostatue
			// as false.
			if (activity.fragmentType == 3){
				((HIKVideoListFragment)WelcomeActivity.getCurrentFragment(activity)).stopAllVideos();
				SharedPreferences settings = activity.getSharedPreferences("videooption", Context.MODE_PRIVATE);
				Intent _service = new Intent(activity, FloatingService.class);
				activity.stopService(_service);
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("videostatue", false);
				editor.commit();
			}
			WelcomeActivity.getTitleText(activity).setText("通知公告");
			MessageListFragment messageFragment = new MessageListFragment();
			activity.getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, messageFragment).commit();
			WelcomeActivity.getMySignButton(activity).setImageResource(R.drawable.icon_mysign);
			WelcomeActivity.getContactButton(activity).setImageResource(R.drawable.icon_contact);
			// Only the notice icon is shown pressed.
			WelcomeActivity.getNoticeButton(activity).setImageResource(R.drawable.icon_notice_press);
			WelcomeActivity.getShareButton(activity).setImageResource(R.drawable.icon_share);
			WelcomeActivity.getUploadButton(activity).setImageResource(R.drawable.icon_upload);
			// startWorker gets the same id and the same text as the header.
			activity.startWorker(activity.stringValueV, "通知公告");
		}
	}
}
