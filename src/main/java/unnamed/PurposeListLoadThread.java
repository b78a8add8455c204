/*
 * Fetches the NFC_SPECIAL_EVENT attribute values through the selected_attr_valueByComID SQL key
 * and loadDataList on a background thread. The PubDataList goes to NfcHandler as what = 0, which
 * turns its TEXT and VALUE rows into the fragment's event type list.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

final class PurposeListLoadThread extends Thread
{

    public final void run()
    {
        Map map = new HashMap();
        map.put("attrCode", "NFC_SPECIAL_EVENT");
        map.put("COM_ID", "");
        map.put("sqlType", "sql");
        map.put("sqlKey", "selected_attr_valueByComID");
        String json = JsonTool.maptojson(map);
        PubDataList pubdatalist = (new PubCommonServiceImpl()).loadDataList(json);
        Message message = fragment.handler.obtainMessage();
        message.what = 0;
        message.obj = pubdatalist;
        fragment.handler.sendMessage(message); 
    }

    final NfcManageFragment fragment;

    PurposeListLoadThread(NfcManageFragment nfcmanagefragment)
    {
        fragment = nfcmanagefragment;
    }
}
