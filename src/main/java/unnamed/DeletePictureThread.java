/*
 * Deletes one contact picture on the server by its path id from a background thread, then sends
 * the result to ContactHandler with arg1 1.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除图片线程
 */
public final class DeletePictureThread extends Thread {
    final ContactInfo_Cust_Activity activity;
    private final String pathId;
    /**
     * Gallery position of the picture; it travels back in msg.what, so the handler removes that
     * item only after the server replies with success.
     */
    private final int what;

    public DeletePictureThread(ContactInfo_Cust_Activity activity, String pathId, int what) {
        this.activity = activity;
    	this.pathId = pathId;
        this.what = what;
    }

    @Override
    public final void run() {
        Map<String, Object> param = new HashMap<String, Object>();
        // Only the path id and the delete key are sent; the record id is not part of this request.
        param.put("Qpath_id", pathId);
        param.put("sqlType", "sql");
        param.put("sqlKey", "sql_delete_custcontact_pic_client");
        String json = JsonTool.maptojson(param);
        PubData pubData = new PubCommonServiceImpl().updateData(json);
        Message msg = ContactInfo_Cust_Activity.getHandler(activity).obtainMessage();
        msg.obj = pubData;
        msg.arg1 = 1;
        msg.what = what;
        ContactInfo_Cust_Activity.getHandler(activity).sendMessage(msg);
    }
}
