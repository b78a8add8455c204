/*
 * Handler for GuagualeHistoryActivity that processes only arg1 = 0, the code WinnerLogLoader
 * sends. It dismisses the progress dialog and stores the QLIST rows. It then shows the total and
 * fills the list when there are rows, and toasts otherwise.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.GuagualeHistoryActivity;

import java.util.List;

public final class WinnerHistoryHandler extends Handler {
    final GuagualeHistoryActivity activity;

    public WinnerHistoryHandler(GuagualeHistoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.arg1) {
            case 0:
                // The dialog is dismissed before the reply is checked, so it also closes when the
                // request fails.
                if (GuagualeHistoryActivity.getProgressDialog(activity) != null) {
                    GuagualeHistoryActivity.getProgressDialog(activity).dismiss();
                }
                PubData pubData = (PubData) message.obj;
                if (pubData != null && "00".equals(pubData.getCode())) {
                    GuagualeHistoryActivity.setHistoryData(activity, (List) pubData.getData().get("QLIST"));
                    if (!GuagualeHistoryActivity.getHistoryData(activity).isEmpty()) {
                        // A missing winnercount is shown as 0, so the total line never shows null.
                        String winnercount = pubData.getData().get("winnercount") == null ? "0"
                                : (String) pubData.getData().get("winnercount");
                        GuagualeHistoryActivity.getHistoryText(activity).setText("共刮出了" + winnercount + "分");
                        GuagualeHistoryActivity.fillHistoryList(activity);
                    } else {
                        Toast.makeText(activity, "暂时没有获奖记录！", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(activity, "网路不正常！", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
