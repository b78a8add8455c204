/*
 * Main-thread handler for the index activity that routes worker results by msg.what: 0 carries the
 * score and a page of exchange items, 1 the outcome of an exchange, and 2 the notice list. It
 * writes the activity's score, page count, data list and adapter. Case 0 ends by calling
 * loadExchangeData on every result.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.ExchangeIndexActivity;
import com.android.orderlier0.ui.R;

import java.util.List;
import java.util.Map;

public final class IndexMessageHandler extends Handler {

	public IndexMessageHandler(ExchangeIndexActivity exchangeIndexActivity) {
		
		activity = exchangeIndexActivity;
		
	}

	final ExchangeIndexActivity activity;

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:

			PubData pubData = (PubData) msg.obj;
			int arg = msg.arg1;

			// Code "00" means success; a null result or any other code clears a list already shown
			// and shows a toast saying there is nothing to exchange.
			if (pubData != null && "00".equals(pubData.getCode())) {
				List<Map<String, Object>> list = (List) pubData.getData().get("LIST");

				// A missing SCORE counts as 0; a present one must be an integer string.
				ExchangeIndexActivity.setUserScore(activity, Integer.parseInt(pubData.getData().get("SCORE") == null ? "0"
						: (String) pubData.getData().get("SCORE")));
				// 更新积分
				ExchangeIndexActivity.getScoresText(activity).setText(
						new StringBuilder(String.valueOf(ExchangeIndexActivity.getUserScore(activity))).toString());

				if (list != null && !list.isEmpty()) {
					// TOTALPAGE is read from the first row and must be a Double; 3.0 gives
					// pageStep 3, and with pageNo 3 the pull-to-load footer is disabled.
					activity.pageStep = ((Double) list.get(0).get("TOTALPAGE")).intValue();
					if (activity.pageStep <= activity.pageNo) {
						ExchangeIndexActivity.getListView(activity).setPullLoadEnable(false);
					} else {
						ExchangeIndexActivity.getListView(activity).setPullLoadEnable(true);
					}
					// Mode 0 replaces the data list and builds a new adapter; any other mode
					// appends to the existing list, which assumes an adapter is already set.
					if (arg == 0) {
						ExchangeIndexActivity.setDataList(activity, list);
						ExchangeIndexActivity.setAdapter(activity, activity.new ExchangeAdapter(activity));
						ExchangeIndexActivity.getListView(activity).setAdapter(ExchangeIndexActivity.getAdapter(activity));
					} else {
						ExchangeIndexActivity.getDataList(activity).addAll(list);
						ExchangeIndexActivity.getAdapter(activity).notifyDataSetChanged();
					}
				} else {
					Toast toast = Toast.makeText(activity, "当前没有可兑换列表！", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} else {
				if (ExchangeIndexActivity.getAdapter(activity) != null) {
					ExchangeIndexActivity.getDataList(activity).clear();
					ExchangeIndexActivity.getAdapter(activity).notifyDataSetChanged();
				}

				Toast toast = Toast.makeText(activity, "当前没有可兑换列表！", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}

			// This runs after both successful and failed case-0 results.
			activity.loadExchangeData();
			break;
		case 1:

			PubData backData = (PubData) msg.obj;

			// A null or failed exchange result leaves the score and the screen unchanged.
			if (backData != null && "00".equals(backData.getCode())) {
				// 这里处理弹窗
				ExchangeIndexActivity.setUserScore(activity,backData.getData().get("SCORE") == null ? 0
						: Integer.parseInt((String) backData.getData().get("SCORE")));// 积分
				ExchangeIndexActivity.getScoresText(activity).setText(
						new StringBuilder(String.valueOf(ExchangeIndexActivity.getUserScore(activity))).toString());

				String type = backData.getData().get("OUT_TYPE") == null ? "0" : (String) backData.getData().get("OUT_TYPE");
				String msg1 = backData.getData().get("OUT_MESSAGE") == null ? "0" : (String) backData.getData().get("OUT_MESSAGE");
				String notice = "";
				int resId = 0;

				// An OUT_TYPE of "0", or a missing one, shows the success text with the miao
				// image; any other value shows failure with cry.
				if ("0".equals(type)) {
					notice = "兑换成功!";
					resId = R.drawable.miao;
				} else {
					notice = "兑换失败!";
					resId = R.drawable.cry;
				}

				// 绘制view
				ExchangeIndexActivity.showExchangeSuccess(activity,notice, resId, msg1);

				// The share text is built only when a comma appears after index 0; it takes the
				// characters from index 1 up to the first comma, so "[Gift,2]" yields Gift.
				if (msg1.indexOf(",") > 0) {
					String shareMessage = "我正在"
							+ AppInfoUtil.getAppName(activity.getApplicationContext())
							+ "上“" + msg1.subSequence(1, msg1.indexOf(",")) + "”哦~，你也试试？";
					ExchangeIndexActivity.getShareUtil(activity).setDescription(shareMessage);
				}
			}

			break;
		case 2:
			PubDataList backDataList = (PubDataList) msg.obj;

			// Null or empty data leaves the notice view unchanged.
			if (backDataList != null && backDataList.getData() != null && !backDataList.getData().isEmpty()) {

				ExchangeIndexActivity.getNoticeView(activity).setList(backDataList.getData());
				ExchangeIndexActivity.getNoticeView(activity).bindLinearLayout();
			}

			break;
		}

	}
}
