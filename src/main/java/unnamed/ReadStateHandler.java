/*
 * Marks a downloaded voice or video item as ready by setting its STORESNAME to "1". what selects
 * the list (1 voice, 2 video) and arg1 is the item's index in it; the touch listeners play an item
 * only after this mark.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.orderlier0.ui.UserReportInfosDetail;

import java.util.Map;

/*文件处理部分*/
public final class ReadStateHandler extends Handler {

	final UserReportInfosDetail detail;

	public ReadStateHandler(UserReportInfosDetail userreportinfosdetail) {
		super();
		detail = userreportinfosdetail;
	}

	public void handleMessage(Message msg) {
		switch(msg.what) {
		default:
			break;

		case 1:
			// An arg1 outside the list throws IndexOutOfBoundsException on the handler's thread.
			int position = msg.arg1;
			((Map)UserReportInfosDetail.getVoiceItems(detail).get(position)).put("STORESNAME", "1");
			break;

		case 2:
			position = msg.arg1;
			((Map)UserReportInfosDetail.getVideoItems(detail).get(position)).put("STORESNAME", "1");
			break;
		}
	}
}
