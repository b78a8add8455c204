/*
 * Runs on the thread that created it and applies background results to the report screen. Message
 * 0 carries the server ids from ReportInfoUploadThread; on success it starts uploading the picture
 * list one entry at a time. Each message 1 then advances to the next entry, retries, or stops with
 * a save-draft prompt. Message 3 is the recording timer tick. Retry counts and per-entry states
 * live on the activity and in the picture entries, so they persist between messages.
 */
package unnamed;

import android.app.Activity;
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

public final class ReportDraftHandler extends Handler {

    final ReportDraftActivity activity;

    public ReportDraftHandler(ReportDraftActivity activity) {
        // The no-argument Handler constructor binds to the creating thread's looper, so this must
        // be built on the main thread for the UI calls below.
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        // 0: result of the report info upload, 1: result of an attachment chunk upload, 3: timer tick
        switch (message.what) {
            case 0:
                ReportDraftActivity.setIds(activity, (String[]) message.obj);
                // "001" in the first id marks a failed report; any other value is used as the info
                // id for the attachments and the address.
                if (!"001".equals(ReportDraftActivity.getIds(activity)[0])) {
                    ReportDraftActivity.setInfoId(activity, ReportDraftActivity.getIds(activity)[0]);
                    if (ReportDraftActivity.getPictures(activity).size() > 0) {
                        ReportDraftActivity.getMessageText(activity).setText("已上传文本信息");
                        // Starts the chain at index 0; later entries are sent only from case 1
                        // after this one answers.
                        activity.uploadChunk(ReportDraftActivity.getPictures(activity).get(0).getExt(), ReportDraftActivity.getPictures(activity).get(0).getPicturePath(), ReportDraftActivity.getPictures(activity).get(0).getPicturename(), ReportDraftActivity.getIds(activity)[0], 0, ReportDraftActivity.getPictures(activity).get(0).getStartPos(), ReportDraftActivity.getPictures(activity).get(0).getIslast(), ReportDraftActivity.getPictures(activity).get(0).getSize());
                    } else {
                        // With no pictures the report is complete: the saved draft is deleted and
                        // the screen closes with RESULT_OK.
                        ReportDraftActivity.getProgressDialog(activity).dismiss();
                        ReportDraftActivity.getReportDao(activity).deleteReport(ReportDraftActivity.getSaveId(activity));
                        Toast.makeText(activity, "数据上报成功", Toast.LENGTH_LONG).show();
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                    // This runs whether or not a picture upload began or the screen was finished
                    // above. A null address fails the second test and goes to the GPS service,
                    // which receives the id as code.
                    if (!"".equals(ReportDraftActivity.getAddress(activity)) && ReportDraftActivity.getAddress(activity) != null) {
                        activity.updateReportAddress(ReportDraftActivity.getIds(activity)[0]);
                    } else {
                        Intent intent = new Intent(activity, ActiveGpsService.class);
                        intent.putExtra("code", ReportDraftActivity.getIds(activity)[0]);
                        intent.putExtra("sqlType", "proc");
                        intent.putExtra("sqlKey", "proc_report_address_client");
                        activity.startService(intent);
                    }
                } else {
                    ReportDraftActivity.getProgressDialog(activity).dismiss();
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("delete", "delete");
                    // Skipped while the activity is finishing, so no dialog is opened for a
                    // closing window.
                    if (!activity.isFinishing()) {
                        MyDialog dialog = new MyDialog(activity, R.style.Theme_dialog, "失败提示", "当前网络不稳定,数据传输失败,您是否要存草稿", "修改保存", "重新上传", map);
                        dialog.setCallfuc(activity);
                        dialog.show();
                    }
                }
                break;
            case 1:
                String state = (String) message.obj;
                int position = message.arg1;
                // Any state other than 99 and 04 counts as success for this entry.
                if (!"99".equals(state) && !"04".equals(state)) {
                    // Progress is by entry count, not bytes: with 4 entries, position 1 shows
                    // 2*100/4 = 50%.
                    ReportDraftActivity.getMessageText(activity).setText("已上传" + ((position + 1) * 100) / ReportDraftActivity.getPictures(activity).size() + "%");
                    // Resets the retry counter used by the 99 branch, so its limit applies to
                    // consecutive failures only.
                    ReportDraftActivity.setPicCount(activity, 0);
                    // On the last chunk of a file, every entry with the same picture name is
                    // marked state 1 and the 04 retry counter is reset.
                    if ("1".equals(ReportDraftActivity.getPictures(activity).get(position).getIslast())) {
                        ReportDraftActivity.setVideoCount(activity, 0);
                        for (int i = 0; i < ReportDraftActivity.getPictures(activity).size(); i++) {
                            if (ReportDraftActivity.getPictures(activity).get(i).getPicturename().equals(ReportDraftActivity.getPictures(activity).get(position).getPicturename())) {
                                ReportDraftActivity.getPictures(activity).get(i).setState("1");
                            }
                        }
                    }
                    // After the final entry, files whose entries are marked both state 1 and last
                    // are deleted from disk, then the draft record is deleted and the screen
                    // closes.
                    if (position == ReportDraftActivity.getPictures(activity).size() - 1) {
                        ReportDraftActivity.getProgressDialog(activity).dismiss();
                        Toast.makeText(activity, "数据上报成功！", Toast.LENGTH_LONG).show();
                        for (int i = 0; i < ReportDraftActivity.getPictures(activity).size(); i++) {
                            if ("1".equals(ReportDraftActivity.getPictures(activity).get(i).getState()) && "1".equals(ReportDraftActivity.getPictures(activity).get(i).getIslast())) {
                                AppUtils.deleteFileTree(new File(ReportDraftActivity.getPictures(activity).get(i).getPicturePath()));
                            }
                        }
                        ReportDraftActivity.getReportDao(activity).deleteReport(ReportDraftActivity.getSaveId(activity));
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    } else {
                        // Otherwise the next entry is sent with the same info id.
                        activity.uploadChunk(ReportDraftActivity.getPictures(activity).get(position + 1).getExt(), ReportDraftActivity.getPictures(activity).get(position + 1).getPicturePath(), ReportDraftActivity.getPictures(activity).get(position + 1).getPicturename(), ReportDraftActivity.getIds(activity)[0], position + 1, ReportDraftActivity.getPictures(activity).get(position + 1).getStartPos(), ReportDraftActivity.getPictures(activity).get(position + 1).getIslast(), ReportDraftActivity.getPictures(activity).get(position + 1).getSize());
                    }
                } else if ("04".equals(state)) {
                    // A 04 result restarts from the first entry still in state 0. videoCount
                    // allows three such restarts (0 to 1, 1 to 2, 2 to 3), and the fourth 04 shows
                    // the prompt.
                    if (ReportDraftActivity.getVideoCount(activity) < 3) {
                        ReportDraftActivity.setVideoCount(activity, ReportDraftActivity.getVideoCount(activity) + 1);
                        for (int i = 0; i < ReportDraftActivity.getPictures(activity).size(); i++) {
                            if ("0".equals(ReportDraftActivity.getPictures(activity).get(i).getState())) {
                                activity.uploadChunk(ReportDraftActivity.getPictures(activity).get(i).getExt(), ReportDraftActivity.getPictures(activity).get(i).getPicturePath(), ReportDraftActivity.getPictures(activity).get(i).getPicturename(), ReportDraftActivity.getIds(activity)[0], i, ReportDraftActivity.getPictures(activity).get(i).getStartPos(), ReportDraftActivity.getPictures(activity).get(i).getIslast(), ReportDraftActivity.getPictures(activity).get(i).getSize());
                                // Only one entry is sent; the loop stops at the first match.
                                break;
                            }
                        }
                    } else {
                        ReportDraftActivity.getProgressDialog(activity).dismiss();
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("delete", "delete");
                        if (!activity.isFinishing()) {
                            // This prompt offers saving as a draft or exiting, unlike the retry
                            // prompts in the 0 and 99 paths.
                            MyDialog dialog = new MyDialog(activity, R.style.Theme_dialog, "传输失败提示", "当前网络不稳定,数据传输失败,您是否要存草稿", "存为草稿", "退出界面", map);
                            dialog.setCallfuc(activity);
                            dialog.show();
                        }
                    }
                } else {
                    // A 99 result retries the same position: the first and second failures resend
                    // it, and the third in a row (count 3) dismisses progress and prompts.
                    ReportDraftActivity.setPicCount(activity, ReportDraftActivity.getPicCount(activity) + 1);
                    if (ReportDraftActivity.getPicCount(activity) > 2) {
                        ReportDraftActivity.getProgressDialog(activity).dismiss();
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("delete", "delete");
                        if (!activity.isFinishing()) {
                            MyDialog dialog = new MyDialog(activity, R.style.Theme_dialog, "传输失败提示", "当前网络不稳定,数据传输失败,您是否要存草稿", "修改保存", "重新上传", map);
                            dialog.setCallfuc(activity);
                            dialog.show();
                        }
                    } else {
                        activity.uploadChunk(ReportDraftActivity.getPictures(activity).get(position).getExt(), ReportDraftActivity.getPictures(activity).get(position).getPicturePath(), ReportDraftActivity.getPictures(activity).get(position).getPicturename(), ReportDraftActivity.getIds(activity)[0], position, ReportDraftActivity.getPictures(activity).get(position).getStartPos(), ReportDraftActivity.getPictures(activity).get(position).getIslast(), ReportDraftActivity.getPictures(activity).get(position).getSize());
                    }
                }
                break;
            case 3:
                // recordTimes counts ticks; for example, 75 gives 75/60 = 1 and 75%60 = 15, shown
                // as 01:15.
                ReportDraftActivity.setRecordTimes(activity, ReportDraftActivity.getRecordTimes(activity) + 1);
                int minute = ReportDraftActivity.getRecordTimes(activity) / 60;
                int second = ReportDraftActivity.getRecordTimes(activity) % 60;
                // Pads single digits; minutes above 99 print with three digits.
                String sMinute = minute < 10 ? "0" + minute : String.valueOf(minute);
                String sSecond = second < 10 ? "0" + second : String.valueOf(second);
                ReportDraftActivity.getTimeText(activity).setText(sMinute + ":" + sSecond);
                break;
        }
    }
}
