/*
 * Background thread that sends the device IMSI and a result string to the server, together with
 * the employee and login-log ids from a Logininfo, by calling the update-imsi-and-loginlog
 * procedure through PubCommonServiceImpl.updateData. A null reply shows a short centered toast on
 * the UI thread. The Logininfo is posted to the activity handler with arg1 0 either way, so the
 * login flow continues after a failed update. The IMSI is read from the activity's download
 * target, which ResultFetchThread sets, so that thread must run first.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.Logininfo;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LoginActivity_New;

import java.util.HashMap;

public final class UpdateImsiThread extends Thread
{

    @Override
    public void run()
    {
        HashMap map = new HashMap();
        map.put("empId", loginInfo.getQempId());
        map.put("imsis", LoginActivity_New.getDownloadTarget(activity));
        // getPROJECTID supplies the login-log id here.
        map.put("loginlogId", loginInfo.getPROJECTID());
        map.put("results", result);
        map.put("sqlType", "proc");
        map.put("sqlKey", "proc_update_imsi_and_loginlog");
        String jsonStr = JsonTool.maptojson(map);
        // The JSON string is already built, so clearing the map loses nothing.
        map.clear();
        if(new PubCommonServiceImpl().updateData(jsonStr) == null)
        {
            // toasts must be shown from the UI thread
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast toast = Toast.makeText(activity, "\u4FEE\u6539\u5931\u8D25\uFF01", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        }
        // Sent whatever the update returned.
        android.os.Message message = activity.handler.obtainMessage();
        message.obj = loginInfo;
        message.arg1 = 0;
        activity.handler.sendMessage(message);
    }

    public UpdateImsiThread(LoginActivity_New loginactivity_new, Logininfo logininfo, String s)
    {
        super();
        activity = loginactivity_new;
        loginInfo = logininfo;
        result = s;
    }

    final LoginActivity_New activity;
    private final Logininfo loginInfo;
    private final String result;
}
