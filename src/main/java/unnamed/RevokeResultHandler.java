/*
 * Handles the revoke result that RevokeThread posts with arg1 0. It first dismisses any progress
 * dialog, then picks a toast by the result's "flag". Flag "001" closes the detail screen with
 * RESULT_OK, "002" means a revoke was already submitted once, any other flag reports that the date
 * must be later than today, and a null or non-"00" result reports failure.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.LeaveApplyInfoActivity;

//请假销假结果处理器
public final class RevokeResultHandler extends Handler {
	final LeaveApplyInfoActivity activity;

	public RevokeResultHandler(LeaveApplyInfoActivity leaveapplyinfoactivity)
	{
		activity = leaveapplyinfoactivity;
	}

	public void handleMessage(Message rsMsg)
	{	
		// The dialog is dismissed before the switch, so it closes whatever arg1 holds.
		if(LeaveApplyInfoActivity.getProgressDialog(activity) != null)
			LeaveApplyInfoActivity.getProgressDialog(activity).dismiss();
		
		switch(rsMsg.arg1)
        {
	        case 0: 
            PubData rs = (PubData)rsMsg.obj;
            if(rs != null && rs.getCode().equals("00"))
            {
            	// A missing flag becomes "", which falls through to the date message.
            	String flag = rs.getData().get("flag") == null?"":(String)rs.getData().get("flag");
            	if("001".equals(flag))
            	{
            		Toast toast = Toast.makeText(activity, "申请提交成功！", Toast.LENGTH_SHORT);
    				toast.setGravity(Gravity.CENTER, 0, 0);
    				toast.show();
    				
    				// The list screen started this screen with request code 1 and receives this
    				// RESULT_OK without data.
    				activity.setResult(Activity.RESULT_OK);
    				activity.finish();
            	}
            	else if("002".equals(flag))
            	{
            		//如果该请假已经提交过一次销假，则不允许再次提交
            		Toast toast = Toast.makeText(activity, "本请假已经提交过一次撤销，无法再次提交！", Toast.LENGTH_SHORT);
    				toast.setGravity(Gravity.CENTER, 0, 0);
    				toast.show();
            	}
            	else
            	{
            		Toast toast = Toast.makeText(activity, "撤销请假时间必须大于今天！", Toast.LENGTH_SHORT);
    				toast.setGravity(Gravity.CENTER, 0, 0);
    				toast.show();
            	}
            }
            else
            {
            	Toast toast = Toast.makeText(activity, "撤销请假失败！", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
            } 
            
            break;
        }
	}
}
