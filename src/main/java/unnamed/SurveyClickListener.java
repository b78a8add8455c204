/*
 * Opens a survey statistics screen for a meeting row, but only after the meeting has ended; before
 * that it shows a toast. State "00A" starts OnMeetingSurveyStatisticActivity for result with code
 * 1, passing template, view, name, type, meeting id and fixed flags. State "00B" starts
 * OnlineSurveyStatisticActivity without a result, passing template, view and data id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;
import com.android.orderlier0.ui.OnlineSurveyStatisticActivity;

/**
 * 打开调查明细的监听事件.
 *
 */
final class SurveyClickListener implements View.OnClickListener {

    /** MeetingAdapter. */
    final MeetingListFragment.MeetingAdapter adapter;

    /** 选中的列表项索引. */
    private final transient int position;

    /**
     * 打开调查明细的监听事件.
     *
     * @param meetingAdapter MeetingAdapter
     * @param pos 选中的列表项索引
     */
    SurveyClickListener(final MeetingListFragment.MeetingAdapter meetingAdapter, final int pos) {
        super();
        this.adapter = meetingAdapter;
        this.position = pos;
    }

    @Override
    public final void onClick(final View v) {
        // Both values are cast to String, so the row must hold strings or null under these keys.
        String meetingState = (String)adapter.fragment.meetingList.get(position).get("STATE");
        String meetingEndTime = (String)adapter.fragment.meetingList.get(position).get("END_TIME");
        // A meeting counts as ended only when the current time string sorts after END_TIME. Equal
        // strings give 0 and still count as not ended. A null END_TIME makes compareTo throw
        // NullPointerException.
        if (DateUtils.getNow().compareTo(meetingEndTime) > 0) {
            Intent surveyIntent = new Intent();
            // Any state other than "00A" or "00B" opens nothing and shows no message.
            if ("00A".equals(meetingState)) {
                surveyIntent.setClass(adapter.fragment.getActivity(), OnMeetingSurveyStatisticActivity.class);
                surveyIntent.putExtra("model_id", (String)adapter.fragment.meetingList.get(position).get("MODULE_ID"));//调查模板ID
                surveyIntent.putExtra("view_id", (String)adapter.fragment.meetingList.get(position).get("VIEW_ID"));//视图ID
                surveyIntent.putExtra("modelname", (String)adapter.fragment.meetingList.get(position).get("SURVEY_NAME"));//调查名称
                // The media and QR flags are always "0" and surveystate is always "1" on this
                // path.
                surveyIntent.putExtra("is_photo", "0"); // 图片调查
                surveyIntent.putExtra("is_aduio", "0"); // 语音调查
                surveyIntent.putExtra("is_video", "0"); // 视频调查
                surveyIntent.putExtra("is_two_code","0");//二维码调查
                surveyIntent.putExtra("surveystate", "1");
                surveyIntent.putExtra("meeting_id", (String) adapter.fragment.meetingList.get(position).get("ID")); // 取得会议ID
                surveyIntent.putExtra("survey_type", (String)adapter.fragment.meetingList.get(position).get("SURVEY_TYPE"));//调查类型
                surveyIntent.putExtra("survey_remark", "");
                // Request code 1 keeps this result apart from the detail and sign screens, which
                // use 2.
                adapter.fragment.startActivityForResult(surveyIntent, 1);
            } else if ("00B".equals(meetingState)) {
                surveyIntent.setClass(adapter.fragment.getActivity(), OnlineSurveyStatisticActivity.class);
                surveyIntent.putExtra("model_id", (String)adapter.fragment.meetingList.get(position).get("MODULE_ID"));//调查模板ID
                surveyIntent.putExtra("view_id", (String)adapter.fragment.meetingList.get(position).get("VIEW_ID"));//视图ID
                surveyIntent.putExtra("data_id", (String) adapter.fragment.meetingList.get(position).get("DATA_ID")); // 数据ID
                // This path uses startActivity, so the fragment gets no result back.
                adapter.fragment.startActivity(surveyIntent);
            }
        } else {
            Toast.makeText(adapter.fragment.getActivity(), "会议未结束,不可以评价！", Toast.LENGTH_SHORT).show();
        }
    }
}
