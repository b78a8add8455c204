/*
 * Handler for the forward page that routes each message by arg1. Value 0 carries the forward reply
 * as PubData, and value 4 carries a located address string. A forward reply counts as success
 * unless it is null or has code "99"; success finishes the activity with RESULT_OK. An address
 * reply restores the location controls, then stores a latitude, longitude and address parsed from
 * the string.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.WeiBoTranslateActivity;

/**
 * 处理微博
 */
public final class WeiBoForwardHandler extends Handler {
	final WeiBoTranslateActivity activity;

	public WeiBoForwardHandler(WeiBoTranslateActivity weiBoTranslateActivity) {
		super();
		this.activity = weiBoTranslateActivity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.arg1)
		{
			case 0:
				PubData rspObj = (PubData) msg.obj;
				// Any code other than "99" is treated as success here, including codes other than
				// "00".
				if ((rspObj != null) && (!"99".equals(rspObj.getCode())))
				{
					Toast.makeText(activity,
							"微博转发成功", 1000).show();
					activity.setResult(Activity.RESULT_OK);
					activity.finish();
				}
				else
				{
					Toast.makeText(activity,
							"微博转发失败", 1000).show();
				}
				break;
			case 4:
				// 通过经纬度查询获得的地址信息
				String tempAddr = (String) msg.obj;
				// 展示地址到textView中
				if ((tempAddr != null) && !tempAddr.equals(""))
				{
					WeiBoTranslateActivity.getIdImage(activity).setVisibility(View.VISIBLE);
					WeiBoTranslateActivity.getProgressBar(activity).setVisibility(View.GONE);
					WeiBoTranslateActivity.getAddrText(activity).setEnabled(true);
					System.out.println("loc_info_tmp==" + tempAddr);
					// The string is split on ";" into latitude, longitude and address. For
					// example, "30.1;120.2;Road A(near B)" stores latitude "30.1", longitude
					// "120.2" and address "Road A".
					String[] addrOptions = tempAddr.split(";");
					// With two or fewer parts nothing is stored or shown, even though the controls
					// were already reset above.
					if (addrOptions.length > 2)
					{
						if (addrOptions[2].indexOf("(") >= 0)
						{
							WeiBoTranslateActivity.setAddress(activity, addrOptions[2].substring(0,
									addrOptions[2].indexOf("(")));
						}
						else
						{
							WeiBoTranslateActivity.setAddress(activity, addrOptions[2]);
						}
						WeiBoTranslateActivity.setLatitude(activity, addrOptions[0]);
						WeiBoTranslateActivity.setLongitude(activity, addrOptions[1]);
						WeiBoTranslateActivity.getAddrText(activity).setText(WeiBoTranslateActivity.getAddress(activity));
					}
				}
				break;
			default:
				break;
		}
	}
}
