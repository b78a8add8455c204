/*
 * Receives the background loaders' results on the handler's thread and updates the meeting detail
 * screen, choosing the branch by msg.arg1. Loading is chained: the agenda result (1) starts
 * another query, and the attachment result (4) calls loadMeetingDetail. The sign-in result (5) has
 * its text read aloud. Cases 1 and 5 both append to the activity's shared info-entry list, so when
 * 5 runs the list holds the agenda lines followed by the sign-in lines. Cases 2 and 3 come from
 * ShowMessageRunnable.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.TtsService;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.MeetingDetailActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class MeetingDetailHandler extends Handler {
    final MeetingDetailActivity activity;

    public MeetingDetailHandler(MeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void handleMessage(Message msg) {
		// Values of arg1 other than 1 to 5 fall through the switch and are ignored.
		switch (msg.arg1) {
		case 1:
			final PubDataList pubList2 = (PubDataList) msg.obj;
			// A null list or a code other than "00" skips the list display. The follow-up query
			// below still starts, so the chain continues after a failed agenda load.
			if (null != pubList2) {
				if ("00".equals(pubList2.getCode())) {
					MeetingDetailActivity.setAgendaItems(activity, pubList2.getData());
					MeetingDetailActivity.MeetingItemAdapter adapter = activity.new MeetingItemAdapter(activity);
					MeetingDetailActivity.getYcDownloadList(activity).setAdapter(adapter);
					activity.fitListViewHeight(MeetingDetailActivity.getYcDownloadList(activity));
					// Each agenda row adds five entries in order: person, start time, the word
					// placed between the times, end time and content. Two rows add ten entries.
					for (int i = 0; i < MeetingDetailActivity.getAgendaItems(activity).size(); i++) {
						MeetingDetailActivity.getInfoEntries(activity).add(
								(String) MeetingDetailActivity.getAgendaItems(activity).get(i).get("PERSON"));
						MeetingDetailActivity.getInfoEntries(activity).add(
								(String) MeetingDetailActivity.getAgendaItems(activity).get(i).get("START_TIME"));
						MeetingDetailActivity.getInfoEntries(activity).add("到");
						MeetingDetailActivity.getInfoEntries(activity).add(
								(String) MeetingDetailActivity.getAgendaItems(activity).get(i).get("END_TIME"));
						MeetingDetailActivity.getInfoEntries(activity).add(
								(String) MeetingDetailActivity.getAgendaItems(activity).get(i).get("CONTENT"));
					}
				}
			}
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("sqlType", "sql");
			params.put("sqlKey", "sql_get_message_or_share_client");
			// The next query is keyed by the same meeting id, passed under the name upinfoId.
			params.put("upinfoId", MeetingDetailActivity.getMeetingId(activity));
			String oper2 = JsonTool.maptojson(params);
			MeetingDetailActivity.startUploadTask(activity, oper2);
			break;
		case 2:
			if (null != MeetingDetailActivity.getProgressDialog(activity))
				MeetingDetailActivity.getProgressDialog(activity).dismiss();
			int pos = msg.arg2;
            System.out.println("pos1=:"+pos);
			// arg2 is the index given to ShowMessageRunnable. The name at that index gets the same
			// slash stripping the download thread applies to the saved file name.
			String openFileName = MeetingDetailActivity.getPartSizes(activity)[pos].replace("/", "").replace("\\", "");
			File openFile = new File(MeetingDetailActivity.getDownloadDir(activity) + openFileName);
			if (openFile.exists()) {
				try {
					String str = "cur_file_path=" + MeetingDetailActivity.getSelectedFileName(activity)+ " cur_file_time=" + MeetingDetailActivity.getSelectedFilePath(activity);
					// Any exception thrown while opening is caught and shown as the toast below
					// instead of leaving this handler.
					activity.openAttachment(MeetingDetailActivity.getSelectedFileName(activity));
				} catch (Exception e) {
					Toast toast = Toast.makeText(activity, "请检查是否安装打开文件的工具！ ", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} else {
				Toast toast = Toast.makeText(activity, "文件不存在 ", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		case 3:
			if (null != MeetingDetailActivity.getProgressDialog(activity))
				MeetingDetailActivity.getProgressDialog(activity).dismiss();
			String mes = (String) msg.obj;
			Toast toast = Toast.makeText(activity, mes, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			break;
		case 4:
			if (null != MeetingDetailActivity.getProgressDialog(activity)) // 隐藏进度条
				MeetingDetailActivity.getProgressDialog(activity).dismiss();
			String[] attachResp = (String[]) msg.obj;
			// Codes "01" and "02" hide the attachment area. Any other first slot is taken as the
			// joined name string.
			if (attachResp[0].equals("01") || attachResp[0].equals("02")) {
				MeetingDetailActivity.getFirstInfoLayout(activity).setVisibility(View.GONE);
			} else {
				MeetingDetailActivity.getFirstInfoLayout(activity).setVisibility(View.VISIBLE);
				activity.showAttachments(attachResp); // 存在附件则完成附件显示
				MeetingDetailActivity.setFileNames(activity, attachResp); // 保存附件文件名
			}
			// This runs for every attachment outcome, so the detail load goes ahead even after a
			// failed attachment query.
			activity.loadMeetingDetail();
			break;
		case 5:// 会议签到信息显示并语音播报
			final PubDataList pubList3 = (PubDataList) msg.obj;
			if (null != pubList3) {
				if ("00".equals(pubList3.getCode())) {
					MeetingDetailActivity.setSignItems(activity, pubList3.getData());
					MeetingDetailActivity.SignInAdapter adapter = activity.new SignInAdapter(activity);
					MeetingDetailActivity.getSignList(activity).setAdapter(adapter);
					activity.fitListViewHeight(MeetingDetailActivity.getSignList(activity));
					// The heading entry is added only when the sign list loaded. The text below is
					// built and spoken either way, from whatever the list holds.
					MeetingDetailActivity.getInfoEntries(activity).add("会议签到");
					for (int i = 0; i < MeetingDetailActivity.getSignItems(activity).size(); i++) {
						MeetingDetailActivity.getInfoEntries(activity).add(
								(String) MeetingDetailActivity.getSignItems(activity).get(i).get("FILED_NAME"));
						MeetingDetailActivity.getInfoEntries(activity).add(
								(String) MeetingDetailActivity.getSignItems(activity).get(i).get("TIMECARD_FLAG"));
					}
				}
			}
			String signStr = "";
			for (int j = 0; j < MeetingDetailActivity.getInfoEntries(activity).size(); j++) {
				signStr += MeetingDetailActivity.getInfoEntries(activity).get(j) + "\n";
			}
			// Each entry is followed by a newline, and the joined text is passed to TtsService
			// together with flag 1.
			Intent ttsIntent = new Intent(activity, TtsService.class);
			ttsIntent.putExtra("text", signStr);
			ttsIntent.putExtra("flag", 1);
			activity.startService(ttsIntent);
			break;
		}
	}
}
