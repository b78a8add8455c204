package unnamed;

import android.os.Message;

import com.android.jxtii.localizer.utils.ConstantUtil;
import com.android.orderlier.gps.ActiveGpsService;
import com.android.orderlier.service.PubCommonServiceImpl;

/**
 * The blocking locationWithDesc request, keyed by the user's phone number, runs here off the
 * handler's thread. The raw reply goes to the service's handler.
 */
public final class LocationRequestThread extends Thread
{
    final ActiveGpsService service;

    public LocationRequestThread(ActiveGpsService service)
    {
        super();
        this.service = service;
    }

    @Override
    public final void run()
    {
        PubCommonServiceImpl pubCommonService = new PubCommonServiceImpl();
        String fanYiResult = pubCommonService.getDoPostResponseDataByURL("locationWithDesc",
                "utf-8", false, ConstantUtil.getRestAccount(),
                ConstantUtil.getRestPassword(), new AppDatabaseHelper(service).getUserInfo().getTelphone());

        Message msg = ActiveGpsService.getHandler(service).obtainMessage();
        // The handler switches on what, and 2 selects its JSON-reply branch; arg1 is set to the
        // same value.
        msg.arg1 = 2;
        msg.what = 2;
        msg.obj = fanYiResult;
        ActiveGpsService.getHandler(service).sendMessage(msg);
    }

}
