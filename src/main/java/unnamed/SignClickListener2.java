/*
 * Handles the sign button. A blocked signBtnState only shows a toast. Otherwise it sets signStatus
 * by comparing the current time with the shift window, then shows the upload dialog, clears
 * remark, enables submitting and starts the sign upload.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class SignClickListener2 implements android.view.View.OnClickListener{
	final SignInFragment fragment;
	SignClickListener2(SignInFragment signinfragment1) {
		super();
		fragment = signinfragment1;
	}

	public final void onClick(View view){
		
		//防止快速点击
		if(AppUtils.isFastClick())
			return;
		
		// SignHandler case 1 sets these states: "2" for a leave day, "3" for no attendance setup
		// and "4" for a failed config fetch.
		if("2".equals(fragment.signBtnState)){
			
			if(fragment.isAdded()){
				Toast ensure = Toast.makeText(fragment.getActivity(), "本日已请假，无需打考勤！", Toast.LENGTH_SHORT);
				ensure.setGravity(Gravity.CENTER, 0, 0);
				ensure.show();
			}
			return;
		}else if("3".equals(fragment.signBtnState)){
			
			Toast ensure = Toast.makeText(fragment.getActivity(), "本日未配置考勤信息！", Toast.LENGTH_SHORT);
			ensure.setGravity(Gravity.CENTER, 0, 0);
			ensure.show();
			return;
		}else if("4".equals(fragment.signBtnState)){
			Toast ensure = Toast.makeText(fragment.getActivity(), "网络异常，未取到考勤配置项！", Toast.LENGTH_SHORT);
			ensure.setGravity(Gravity.CENTER, 0, 0);
			ensure.show();
			return;
		}
		
		// The times are compared as strings, so getNowCompact and the valid fields must share one
		// fixed-width format for string order to match time order.
		String nows = DateUtils.getNowCompact();
		
		System.out.println("time>>>>>>>>>>>>>>>>"+nows);
		System.out.println("validbeforeend>>>>>>>>>>>>>>>>"+fragment.validBeforeEnd);
		System.out.println("validafterbegin>>>>>>>>>>>>>>>>"+fragment.validAfterBegin);
		
		//没排班（系统外签到）
		if("00000000000000000000000000000000".equals(fragment.signId))
		{
			fragment.signStatus = "3";
		
		}
		else
		{
			// A time at or before validBeforeEnd, or strictly between validBeforeEnd and
			// validAfterBegin, gives "1"; otherwise it gives "2". With bounds "0900" and "1700",
			// "1200" gives "1" and "1700" gives "2".
			if(nows.compareTo(fragment.validBeforeEnd)<=0)
			{
				//排班签到正常
				fragment.signStatus = "1";
			}
			else if(nows.compareTo(fragment.validBeforeEnd)>0&&nows.compareTo(fragment.validAfterBegin)<0)
			{
				//时段不重叠正常
				fragment.signStatus = "1";
			}
			else
			{
				fragment.signStatus = "2";
			}
		}
		
		fragment.uploadDialog.show();
		
		
		fragment.remark = "";
		// canSubmit lets the overlay's confirm and share buttons act; SignHandler case 4 clears it
		// when picture retries run out.
		fragment.canSubmit = true;
		
		fragment.prepareSubmit();
		
		fragment.startSignUpload(fragment.signId,fragment.signStatus);
		

	
	}
}
