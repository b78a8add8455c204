/*
 * Opens MeetingDetailActivity for the meeting row at a fixed position. It passes the row map as
 * "data" and the position as "pos", and starts for result with request code 2, the same code the
 * sign screen uses.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.MeetingDetailActivity;

import java.io.Serializable;

/**
* 打开会议详情的监听事件.
*
*/
final class OpenDetailClickListener implements View.OnClickListener {
    /** MeetingAdapter. */
    final MeetingListFragment.MeetingAdapter adapter;

    /** 选中的列表项索引. */
    private final transient int position;

    /**
     * 打开会议详情的监听事件.
     *
     * @param meetingAdapter MeetingAdapter
     * @param pos 选中的列表项索引
     */
    OpenDetailClickListener(final MeetingListFragment.MeetingAdapter meetingAdapter, final int pos) {
        super();
        this.adapter = meetingAdapter;
        // The position is taken when the listener is made; a tap uses whatever row sits at that
        // index then.
        this.position = pos;
    }

    @Override
    public final void onClick(final View v) {
        Intent detailIntent = new Intent(adapter.fragment.getActivity(),
                MeetingDetailActivity.class);
        // The cast needs the row map to be Serializable, or it throws ClassCastException.
        detailIntent.putExtra("data",
                (Serializable) adapter.fragment.meetingList.get(position));
        detailIntent.putExtra("pos", position);
        adapter.fragment.startActivityForResult(detailIntent, 2);
    }
}
