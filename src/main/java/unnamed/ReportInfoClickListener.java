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
 * Click listener for the report menu entry; switches the center frame to the report info fragment.
 */
public final class ReportInfoClickListener implements android.view.View.OnClickListener {

	/**
	 * Host activity; every branch reads and updates its fields and static accessors.
	 */
	final WelcomeActivity activity;

	public ReportInfoClickListener(WelcomeActivity welcomeActivity)
	{
		activity = welcomeActivity;
	}

	@Override
	public final void onClick(View view)
	{
		WelcomeActivity.getLeftFragment(activity).resetMenuState();
		activity.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// nothing to do when the report fragment is already shown
		if (activity.fragmentType != 2){
			// From sign-in (1), the report entry is handed to confirmExit, and the sign-in
			// fragment decides whether to leave.
			if (activity.fragmentType == 1){
				Map<String,Object> data=new HashMap<String, Object>();
				data.put("name", "信息上报");
				data.put("src","reportb");
				data.put("type", "1");
				// stringValueU identifies the report entry and is reused for startWorker.
				data.put("id",activity.stringValueU);
				((SignInFragment)WelcomeActivity.getCurrentFragment(activity)).confirmExit(data);
			}else{
				// Leaving the video list stops playback and FloatingService, then stores
				// videostatue as false.
				if(activity.fragmentType == 3){
					((HIKVideoListFragment)WelcomeActivity.getCurrentFragment(activity)).stopAllVideos();
					SharedPreferences settings = activity.getSharedPreferences("videooption", Context.MODE_PRIVATE);
					Intent _service = new Intent(activity, FloatingService.class);
					activity.stopService(_service);
					SharedPreferences.Editor editor = settings.edit();
					editor.putBoolean("videostatue", false);
					editor.commit();
				}
				WelcomeActivity.getTitleText(activity).setText("信息上报");
				ReportInfoFragment reportFragment = new ReportInfoFragment();
				activity.getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, reportFragment).addToBackStack("right").commit();
				activity.getSupportFragmentManager().executePendingTransactions();
				WelcomeActivity.getMySignButton(activity).setImageResource(R.drawable.icon_mysign);
				WelcomeActivity.getContactButton(activity).setImageResource(R.drawable.icon_contact);
				WelcomeActivity.getNoticeButton(activity).setImageResource(R.drawable.icon_notice);
				WelcomeActivity.getShareButton(activity).setImageResource(R.drawable.icon_share);
				// Only the upload icon is shown pressed.
				WelcomeActivity.getUploadButton(activity).setImageResource(R.drawable.icon_upload_press);
				// With type 2 set, later clicks here do nothing, and other entries route through
				// submitReport on this fragment.
				activity.fragmentType=2;
				WelcomeActivity.setCurrentFragment(activity, reportFragment);
				activity.startWorker(activity.stringValueU,"信息上报");
			}
		}
	}
}
