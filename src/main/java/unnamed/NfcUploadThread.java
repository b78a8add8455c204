/*
 * Uploads the typed description and chosen event mode through the upload_verific_nfc_info
 * procedure on a background thread, reading both from the fragment. The PubData reply reaches
 * NfcHandler as what = 1, where rcode "00" yields the new nfcId and starts the tag write.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

final class NfcUploadThread extends Thread {

    public final void run() {
        Map map = new HashMap();
        map.put("content", fragment.contentEdit.getText().toString());
        map.put("eventMode", fragment.eventMode);
        map.put("sqlType", "proc");
        map.put("sqlKey", "upload_verific_nfc_info");
        String json = JsonTool.maptojson(map);
        PubData pubdata = (new PubCommonServiceImpl()).loadData(json);
        Message message = fragment.handler.obtainMessage();
        message.what = 1;
        message.obj = pubdata;
        fragment.handler.sendMessage(message);

    }

    final NfcManageFragment fragment;

    NfcUploadThread(NfcManageFragment nfcmanagefragment) {
        fragment = nfcmanagefragment;
    }
}
