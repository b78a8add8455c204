/*
 * Background thread that performs the login request for one account through
 * PubCommonServiceImpl.loginnew and hands the resulting Logininfo to the activity handler with
 * arg1 0.
 */
package unnamed;

import com.android.orderlier.entity.Logininfo;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.LoginActivity_New;

public final class LoginThread extends Thread
{

    @Override
    public void run()
    {
        Logininfo login  = (new PubCommonServiceImpl()).loginnew(account);
        android.os.Message message = activity.handler.obtainMessage();
        message.obj = login;
        // UpdateImsiThread uses the same arg1 value 0, so both results reach the same handler
        // branch.
        message.arg1 = 0;
        activity.handler.sendMessage(message);
    }

    public LoginThread(LoginActivity_New loginactivity_new, String s)
    {
        super();
        activity = loginactivity_new;
        account = s;
    }

    final LoginActivity_New activity;
    private final String account;
}
