/*
 * Marks an entry of the info report detail screen's voice or video list with the value "1" through
 * setSTORESNAME. msg.what picks the list, 1 for voice and 2 for video, and msg.arg1 gives the
 * index. Any other what is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;

public final class TypeUpdateHandler extends Handler {
    final Statistic_Info_Report_Detail_Activity activity;

    public TypeUpdateHandler(Statistic_Info_Report_Detail_Activity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                int index = msg.arg1;
                // An arg1 outside the list's bounds throws IndexOutOfBoundsException from
                // List.get.
                Statistic_Info_Report_Detail_Activity.getVoiceList(activity).get(index).setSTORESNAME("1");
                break;
            case 2:
                int index1 = msg.arg1;
                Statistic_Info_Report_Detail_Activity.getVideoList(activity).get(index1).setSTORESNAME("1");
        }
    }
}
