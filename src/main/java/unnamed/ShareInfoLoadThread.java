/*
 * Fetches share text for a code on a background thread by running the sql_share_info_client query
 * through loadDataList. It posts the PubDataList with arg1 100, which ShareMessageHandler turns
 * into the share title, description and url, or into defaults when the list is null or empty.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.util.ShareUtil;

import java.util.HashMap;
import java.util.Map;

//分享信息加载线程
public final class ShareInfoLoadThread extends Thread {
	
	final ShareUtil shareUtil;
	private final String code;

	public ShareInfoLoadThread(ShareUtil util, String code) {
		super();
		this.shareUtil = util;
		this.code = code;
	}

	@Override
	public final void run() {
		Map<String,Object> mapParams = new HashMap<String,Object>();
		mapParams.put("code", code);
		mapParams.put("sqlType", "sql");
		mapParams.put("sqlKey", "sql_share_info_client");
		String strParams = JsonTool.maptojson(mapParams);
		PubCommonServiceImpl service =  new PubCommonServiceImpl();
		PubDataList ret = service.loadDataList(strParams);
		Message m = shareUtil.handler.obtainMessage();
		m.arg1 = 100;
		m.obj = ret;
		shareUtil.handler.sendMessage(m);
	}
}
