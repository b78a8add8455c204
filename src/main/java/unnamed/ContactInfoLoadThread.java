/*
 * Runs on a background thread. It builds a JSON request from the contact id and the signed-in
 * user's company id, loads it through PubCommonServiceImpl, and posts the resulting PubData to the
 * activity's handler.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ContactInfoActivity;

import java.util.HashMap;
import java.util.Map;

public final class ContactInfoLoadThread extends Thread {
    final ContactInfoActivity activity;

    public ContactInfoLoadThread(ContactInfoActivity infoActivity) {
        activity = infoActivity;
    }

    public final void run() {
    	Map map = new HashMap();
        map.put("empId", ContactInfoActivity.getContactId(activity));
        map.put("compId", ContactInfoActivity.getUserInfoHelper(activity).getUserInfo().getCompId());
        map.put("sqlType", "sql");
        map.put("sqlKey", "get_contacts_info_client");
        String json = JsonTool.maptojson(map);
        // The load runs on this thread, off the main thread; the result goes unchanged into
        // message.obj, and the receiving side checks it for null.
        PubData pubdata = (new PubCommonServiceImpl()).loadData(json);
        // obtainMessage reuses a pooled Message bound to that handler, so sendMessage delivers it
        // on the handler's thread.
        Message message = ContactInfoActivity.getHandler(activity).obtainMessage();
        message.obj = pubdata;
        ContactInfoActivity.getHandler(activity).sendMessage(message);
    }
}
