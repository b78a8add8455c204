/*
 * Runs an attachment query off the UI thread and reduces the rows to two strings, joined names and
 * joined paths. These go to the activity's handler as message 4. On a failed query or when there
 * are no rows, only the first slot is set, to a status code, and the second stays null.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.MeetingDetailActivity;

import java.util.Map;

public final class AttachmentLoadThread extends Thread {
    final MeetingDetailActivity activity;
    private final String query;

    public AttachmentLoadThread(MeetingDetailActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
	public final void run() {
		final PubCommonServiceImpl pubService = new PubCommonServiceImpl();
		final PubDataList pubList = pubService.loadDataList(query);
		final String[] result = new String[2];
		if ("00".equals(pubList.getCode())) {
			if (pubList.getData() == null) {
				result[0] = "02"; // 无附件
			} else if (pubList.getData().size() > 0) {
				// Rows are joined in order with ';' separators, so index i in the name list
				// matches index i in the path list. For example, rows (a.doc, /p/1) and (b.pdf,
				// /p/2) give "a.doc;b.pdf" and "/p/1;/p/2".
				for (int i = 0; i < pubList.getData().size(); i++) {
					if (i == 0) {
						result[0] = (String) pubList.getData().get(i).get("ATTACHMENTNAME");
						result[1] = (String) pubList.getData().get(i).get("ATTACHMENTPATH");
					} else {
						result[0] += ";" + pubList.getData().get(i).get("ATTACHMENTNAME");
						result[1] += ";" + pubList.getData().get(i).get("ATTACHMENTPATH");
					}
				}
			} else {
				result[0] = "02"; // 无附件
			}
		} else {
			result[0] = "01"; // 查询失败
		}
		final Message msgDown = MeetingDetailActivity.getUiHandler(activity).obtainMessage();
		msgDown.obj = result;
		msgDown.arg1 = 4; // 附件
		MeetingDetailActivity.getUiHandler(activity).sendMessage(msgDown);
	}
}
