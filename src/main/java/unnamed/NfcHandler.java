/*
 * Turns the three background replies into UI updates on the Looper this handler was created on,
 * keyed by what. 0 is the event type list from PurposeListLoadThread, 1 the upload result from
 * NfcUploadThread, and 2 the delete result from NfcDeleteThread. Each case first dismisses the
 * progress dialog that the fragment showed before starting the thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class NfcHandler extends Handler
{
	
    public final void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
        {
            fragment.hideProgress();
            PubDataList pubdatalist = (PubDataList)message.obj;
            // A null reply or code "01" counts as a network failure; any other code falls through
            // to the row check.
            if(pubdatalist == null || "01".equals(pubdatalist.getCode()))
            {
                fragment.showToast("查询写入事件类型网络通讯失败！");
                return;
            }
            List list = pubdatalist.getData();
            if(list != null && !list.isEmpty())
            {
                for(int i = 0; i < list.size(); i++)
                {
                    Map map = new HashMap();
                    // Rows are reshaped into "name"/"value" maps because the SimpleAdapter binds
                    // "name" and onItemClick reads "value"; a row missing TEXT or VALUE throws at
                    // toString.
                    String text = ((Map)list.get(i)).get("TEXT").toString();
                    String value = ((Map)list.get(i)).get("VALUE").toString();
                    map.put("name", text);
                    map.put("value", value);
                    fragment.purposeItems.add(map);
                }

                fragment.showToast("初始化写入事件类型成功！");
                fragment.populatePurposeList();
                return;
            }
            fragment.showToast("没有查询到写入事件类型！");
            return;
        }
        case 1:
        {
            fragment.hideProgress();
            PubData pubdata3 = (PubData)message.obj;
            if(pubdata3 == null || pubdata3.getData() == null)
            {
                fragment.showToast("上报NFC信息网络通讯失败！");
                return;
            }
            if(pubdata3.getData().get("rcode") != null && "00".equals(pubdata3.getData().get("rcode").toString()))
            {
            	// On rcode "00" the rinfo field is the new record id, which startNfcWrite passes
            	// to the write activity and NfcDeleteThread sends if writing does not complete.
            	fragment.nfcId = pubdata3.getData().get("rinfo").toString();
                fragment.startNfcWrite();
                return;
            }
            if(pubdata3.getData().get("rinfo") != null)
            {
                fragment.showToast((new StringBuilder()).append("上报NFC信息失败：").append(pubdata3.getData().get("rinfo")).toString());
                return;
            } else
            {
                fragment.showToast("上报NFC信息失败！");
                return;
            }
        }
        case 2:
        {
            fragment.hideProgress();
            PubData pubdata;
            pubdata = (PubData)message.obj;
            if(pubdata == null || pubdata.getData() == null)
                return;
            // This reply is judged by "code", while the upload reply uses "rcode".
            if(pubdata.getData().get("code") != null && "00".equals(pubdata.getData().get("code").toString()))
            {
            	fragment.showToast("删除已上报NFC信息成功！");
            	return;
            }
            fragment.showToast("删除已上报NFC信息失败！");
            return;
        }
        default:
            return;
        }
    }

    final NfcManageFragment fragment;

    NfcHandler(NfcManageFragment nfcmanagefragment)
    {
        fragment = nfcmanagefragment;
    }
}
