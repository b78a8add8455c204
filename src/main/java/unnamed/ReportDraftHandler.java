package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.orderlier.gps.ActiveGpsService;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ReportDraftActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Built with the no-argument constructor, so it binds to the looper of the constructing thread.
 * Every case touches views or dialogs, so create it on the UI thread.
 */
public final class ReportDraftHandler extends Handler {

    final ReportDraftActivity a;

    public ReportDraftHandler(ReportDraftActivity activity) {
        super();
        a = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // 0: result of the report info upload, 1: result of an attachment chunk upload, 3: timer tick
        switch (message.what) {
            case 0:
                // The id array comes from ReportInfoUploadThread. Its first slot is used as the
                // info id and is passed to every attachment upload.
                ReportDraftActivity.setIds(a, (String[]) message.obj);
                // A first id of "001" is treated as failure. Any other value is taken as the new
                // info id.
                if (!"001".equals(ReportDraftActivity.getIds(a)[0])) {
                    ReportDraftActivity.setInfoId(a, ReportDraftActivity.getIds(a)[0]);
                    // Attachments go out one entry at a time, starting at index 0. Each result
                    // returns as case 1, with arg1 holding that entry's index.
                    if (ReportDraftActivity.getPictures(a).size() > 0) {
                        ReportDraftActivity.getMessageText(a).setText("已上传文本信息");
                        a.uploadChunk(ReportDraftActivity.getPictures(a).get(0).getExt(), ReportDraftActivity.getPictures(a).get(0).getPicturePath(), ReportDraftActivity.getPictures(a).get(0).getPicturename(), ReportDraftActivity.getIds(a)[0], 0, ReportDraftActivity.getPictures(a).get(0).getStartPos(), ReportDraftActivity.getPictures(a).get(0).getIslast(), ReportDraftActivity.getPictures(a).get(0).getSize());
                    } else {
                        // With no attachments, the text upload completes the report, so the draft
                        // row is deleted and the activity closes with RESULT_OK.
                        ReportDraftActivity.getProgressDialog(a).dismiss();
                        ReportDraftActivity.getReportDao(a).deleteReport(ReportDraftActivity.getSaveId(a));
                        Toast.makeText(a, "数据上报成功", 1).show();
                        a.setResult(-1);
                        a.finish();
                    }
                    // Runs whether or not attachments follow. A known address is sent directly;
                    // otherwise ActiveGpsService is given this id to report one.
                    if (!"".equals(ReportDraftActivity.getAddress(a)) && ReportDraftActivity.getAddress(a) != null) {
                        a.updateReportAddress(ReportDraftActivity.getIds(a)[0]);
                    } else {
                        Intent intent = new Intent(a, ActiveGpsService.class);
                        intent.putExtra("code", ReportDraftActivity.getIds(a)[0]);
                        intent.putExtra("sqlType", "proc");
                        intent.putExtra("sqlKey", "proc_report_address_client");
                        a.startService(intent);
                    }
                } else {
                    // Closes the progress dialog before offering the draft choice. Checking
                    // isFinishing avoids showing a dialog on a window that is going away.
                    ReportDraftActivity.getProgressDialog(a).dismiss();
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("delete", "delete");
                    if (!a.isFinishing()) {
                        MyDialog dialog = new MyDialog(a, R.style.Theme_dialog, "失败提示", "当前网络不稳定,数据传输失败,您是否要存草稿", "修改保存", "重新上传", map);
                        dialog.setCallfuc(a);
                        dialog.show();
                    }
                }
                break;
            case 1:
                // obj is the status string for one entry; arg1 is the index of that entry.
                String state = (String) message.obj;
                int position = message.arg1;
                // Any status other than "99" or "04" counts as success.
                if (!"99".equals(state) && !"04".equals(state)) {
                    // Progress counts list entries, not bytes. With 4 entries, position 1 shows
                    // (2*100)/4 = 50%.
                    ReportDraftActivity.getMessageText(a).setText("已上传" + ((position + 1) * 100) / ReportDraftActivity.getPictures(a).size() + "%");
                    // Each success resets the counter for other failures. Finishing an entry
                    // flagged last also resets the "04" counter and marks all entries with the
                    // same file name as state "1".
                    ReportDraftActivity.setPicCount(a, 0);
                    if ("1".equals(ReportDraftActivity.getPictures(a).get(position).getIslast())) {
                        ReportDraftActivity.setVideoCount(a, 0);
                        for (int i = 0; i < ReportDraftActivity.getPictures(a).size(); i++) {
                            if (ReportDraftActivity.getPictures(a).get(i).getPicturename().equals(ReportDraftActivity.getPictures(a).get(position).getPicturename())) {
                                ReportDraftActivity.getPictures(a).get(i).setState("1");
                            }
                        }
                    }
                    // The last entry's result ends the report; the draft row is deleted only here.
                    if (position == ReportDraftActivity.getPictures(a).size() - 1) {
                        ReportDraftActivity.getProgressDialog(a).dismiss();
                        Toast.makeText(a, "数据上报成功！", 1).show();
                        for (int i = 0; i < ReportDraftActivity.getPictures(a).size(); i++) {
                            if ("1".equals(ReportDraftActivity.getPictures(a).get(i).getState()) && "1".equals(ReportDraftActivity.getPictures(a).get(i).getIslast())) {
                                AppUtils.deleteFileTree(new File(ReportDraftActivity.getPictures(a).get(i).getPicturePath()));
                            }
                        }
                        ReportDraftActivity.getReportDao(a).deleteReport(ReportDraftActivity.getSaveId(a));
                        a.setResult(-1);
                        a.finish();
                    } else {
                        // The next entry starts only after this result, so entries are sent
                        // strictly in order.
                        a.uploadChunk(ReportDraftActivity.getPictures(a).get(position + 1).getExt(), ReportDraftActivity.getPictures(a).get(position + 1).getPicturePath(), ReportDraftActivity.getPictures(a).get(position + 1).getPicturename(), ReportDraftActivity.getIds(a)[0], position + 1, ReportDraftActivity.getPictures(a).get(position + 1).getStartPos(), ReportDraftActivity.getPictures(a).get(position + 1).getIslast(), ReportDraftActivity.getPictures(a).get(position + 1).getSize());
                    }
                } else if ("04".equals(state)) {
                    // Allows three "04" retries, each resuming at the first entry still in state
                    // "0". The fourth gives up, unless a completed file reset the count in
                    // between.
                    if (ReportDraftActivity.getVideoCount(a) < 3) {
                        ReportDraftActivity.setVideoCount(a, ReportDraftActivity.getVideoCount(a) + 1);
                        for (int i = 0; i < ReportDraftActivity.getPictures(a).size(); i++) {
                            if ("0".equals(ReportDraftActivity.getPictures(a).get(i).getState())) {
                                a.uploadChunk(ReportDraftActivity.getPictures(a).get(i).getExt(), ReportDraftActivity.getPictures(a).get(i).getPicturePath(), ReportDraftActivity.getPictures(a).get(i).getPicturename(), ReportDraftActivity.getIds(a)[0], i, ReportDraftActivity.getPictures(a).get(i).getStartPos(), ReportDraftActivity.getPictures(a).get(i).getIslast(), ReportDraftActivity.getPictures(a).get(i).getSize());
                                break;
                            }
                        }
                    } else {
                        ReportDraftActivity.getProgressDialog(a).dismiss();
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("delete", "delete");
                        if (!a.isFinishing()) {
                            MyDialog dialog = new MyDialog(a, R.style.Theme_dialog, "传输失败提示", "当前网络不稳定,数据传输失败,您是否要存草稿", "存为草稿", "退出界面", map);
                            dialog.setCallfuc(a);
                            dialog.show();
                        }
                    }
                } else {
                    // Other failures resend the same entry. Counts 1 and 2 retry; 3 shows the
                    // dialog, so three failures in a row without a success give up.
                    ReportDraftActivity.setPicCount(a, ReportDraftActivity.getPicCount(a) + 1);
                    if (ReportDraftActivity.getPicCount(a) > 2) {
                        ReportDraftActivity.getProgressDialog(a).dismiss();
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("delete", "delete");
                        if (!a.isFinishing()) {
                            MyDialog dialog = new MyDialog(a, R.style.Theme_dialog, "传输失败提示", "当前网络不稳定,数据传输失败,您是否要存草稿", "修改保存", "重新上传", map);
                            dialog.setCallfuc(a);
                            dialog.show();
                        }
                    } else {
                        a.uploadChunk(ReportDraftActivity.getPictures(a).get(position).getExt(), ReportDraftActivity.getPictures(a).get(position).getPicturePath(), ReportDraftActivity.getPictures(a).get(position).getPicturename(), ReportDraftActivity.getIds(a)[0], position, ReportDraftActivity.getPictures(a).get(position).getStartPos(), ReportDraftActivity.getPictures(a).get(position).getIslast(), ReportDraftActivity.getPictures(a).get(position).getSize());
                    }
                }
                break;
            case 3:
                // recordTimes counts seconds: 75 shows "01:15". Minutes are not wrapped, so 6000
                // shows "100:00".
                ReportDraftActivity.setRecordTimes(a, ReportDraftActivity.getRecordTimes(a) + 1);
                int minute = ReportDraftActivity.getRecordTimes(a) / 60;
                int second = ReportDraftActivity.getRecordTimes(a) % 60;
                String sMinute = minute < 10 ? "0" + minute : String.valueOf(minute);
                String sSecond = second < 10 ? "0" + second : String.valueOf(second);
                ReportDraftActivity.getTimeText(a).setText(sMinute + ":" + sSecond);
                break;
        }
    }
}
