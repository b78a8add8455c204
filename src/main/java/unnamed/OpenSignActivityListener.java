/*
 * Opens MeetingSignActivity for one meeting row, passing its ID, its set id and its position. It
 * starts for result with request code 2, so a changed sign-in can come back with ID and pos.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.MeetingSignActivity;

/**
* 打开会议签到界面的监听事件.
*
*/
final class OpenSignActivityListener implements View.OnClickListener {
    /** MeetingAdapter. */
    final MeetingListFragment.MeetingAdapter adapter;

    /** 选中的列表项索引. */
    private final transient int position;

    /**
     * 打开会议签到界面的监听事件.
     *
     * @param meetingAdapter MeetingAdapter
     * @param pos 选中的列表项索引
     */
    OpenSignActivityListener(final MeetingListFragment.MeetingAdapter meetingAdapter, final int pos) {
        super();
        this.adapter = meetingAdapter;
        this.position = pos;
    }

    @Override
    public final void onClick(final View v) {
        Intent signIntent = new Intent(adapter.fragment.getActivity(),
                MeetingSignActivity.class);
        signIntent.putExtra("ID",
                (String) adapter.fragment.meetingList.get(position).get("ID"));
        // A missing SET_ID becomes "0", which the sign screen's NFC and QR paths treat as outside
        // the sign-in time.
        signIntent.putExtra("set_id",
                adapter.fragment.meetingList.get(position).get("SET_ID") == null ? "0"
                        : (String) adapter.fragment.meetingList.get(position)
                                .get("SET_ID"));
        // pos is returned by the sign screen when the result changed, so the fragment can find the
        // row again.
        signIntent.putExtra("pos", position);
        adapter.fragment.startActivityForResult(signIntent, 2);
    }
}
