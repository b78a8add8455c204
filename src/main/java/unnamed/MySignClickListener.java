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
 * Click listener for the "my sign-in" menu entry; switches the center frame to the sign-in fragment.
 */
public final class MySignClickListener implements android.view.View.OnClickListener {

	/**
	 * Host activity; every branch reads and updates its fields and static accessors.
	 */
	final WelcomeActivity activity;

	public MySignClickListener(WelcomeActivity welcomeActivity)
	{
		activity = welcomeActivity;
	}

	@Override
	public final void onClick(View view)
	{
		// Runs before any branch, so the menu is notified even when the click changes nothing
		// else.
		WelcomeActivity.getLeftFragment(activity).resetMenuState();
		activity.slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// fragmentType marks what the center frame shows: 1 sign-in, 2 report, 3 video list. When
		// sign-in (1) is already shown, nothing happens beyond the two calls above.
		if (activity.fragmentType == 2){
			// the report fragment handles leaving itself
			Map<String,Object> data=new HashMap<String, Object>();
			data.put("name", "我的签到");
			data.put("src","sign");
			data.put("type", "1");
			// stringValueS identifies this entry and is also the id passed to startWorker below.
			data.put("id",activity.stringValueS);
			System.out.println("_LeftFragment.mysign_id=="+activity.stringValueS);
			((ReportInfoFragment)WelcomeActivity.getCurrentFragment(activity)).submitReport(data);
		}else if (activity.fragmentType != 1){
			// Leaving the video list stops its playback, stops FloatingService and writes
			// videostatue as false; commit writes synchronously.
			if (activity.fragmentType == 3){
				System.out.println("kkkkkkkkkkkkkk"+activity.fragmentType);
				((HIKVideoListFragment)WelcomeActivity.getCurrentFragment(activity)).stopAllVideos();
				SharedPreferences settings = activity.getSharedPreferences("videooption", Context.MODE_PRIVATE);
				Intent _service = new Intent(activity, FloatingService.class);
				activity.stopService(_service);
				SharedPreferences.Editor editor = settings.edit();
				editor.putBoolean("videostatue", false);
				editor.commit();
			}
			WelcomeActivity.getTitleText(activity).setText("我的签到");
			SignInFragment signInFragment = new SignInFragment();
			activity.getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, signInFragment).commit();
			// Only the sign-in icon gets its pressed image and the other four reset, so exactly
			// one entry looks selected.
			WelcomeActivity.getMySignButton(activity).setImageResource(R.drawable.icon_mysign_press);
			WelcomeActivity.getContactButton(activity).setImageResource(R.drawable.icon_contact);
			WelcomeActivity.getNoticeButton(activity).setImageResource(R.drawable.icon_notice);
			WelcomeActivity.getShareButton(activity).setImageResource(R.drawable.icon_share);
			WelcomeActivity.getUploadButton(activity).setImageResource(R.drawable.icon_upload);
			// Type and current fragment are set together because later clicks cast the current
			// fragment according to this type.
			activity.fragmentType=1;
			WelcomeActivity.setCurrentFragment(activity, signInFragment);
			activity.startWorker(activity.stringValueS, "我的签到");
		}
	}
}
