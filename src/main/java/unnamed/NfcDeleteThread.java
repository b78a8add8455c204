/*
 * Deletes the NFC record whose id the fragment holds, using the delete_nfc_info SQL key and
 * PubCommonServiceImpl.updateData on a background thread. NfcManageFragment starts it when the
 * write activity returns without RESULT_OK. The PubData reply goes to NfcHandler as what = 2,
 * which reports success only when its code is "00".
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

final class NfcDeleteThread extends Thread {

    public final void run() {
        Map map = new HashMap();
        map.put("nfcid", fragment.nfcId);
        map.put("sqlType", "sql");
        map.put("sqlKey", "delete_nfc_info");
        String json = JsonTool.maptojson(map);
        PubData pubdata = (new PubCommonServiceImpl()).updateData(json);
        Message message = fragment.handler.obtainMessage();
        message.what = 2;
        message.obj = pubdata;
        fragment.handler.sendMessage(message);
    }

    final NfcManageFragment fragment;

    NfcDeleteThread(NfcManageFragment nfcmanagefragment) {
        fragment = nfcmanagefragment;
    }
}
