/*
 * Reloads one meeting's row by its id on a background thread. The row is posted to the fragment's
 * handler as what 1, with its list position in arg1, and MeetingListHandler replaces that row in
 * place. Unlike MeetingListLoadThread, it builds its own query and does not touch the progress
 * dialog.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载会议签到信号线程.
 *
 */
final class MeetingSignalLoadThread extends Thread {
    /** 【Fragment】. */
    final MeetingListFragment fragment;

    /** 会议ID. */
    private final transient String meetingId;
    /** 要更新的列表项位置. */
    private final transient int requestType;

    /**
     * 加载会议签到信号线程.
     *
     * @param meetingListFragment 【Fragment】
     * @param id 会议ID
     * @param type 要更新的列表项位置
     */
    MeetingSignalLoadThread(final MeetingListFragment meetingListFragment,
            final String id, final int type) {
        super();
        this.fragment = meetingListFragment;

        this.meetingId = id;
        // Despite the field's name, this value is the list position of the row to replace, not a
        // load type.
        this.requestType = type;
    }

    /**
     * 加载会议签到信号线程.
     */
    @Override
    public final void run() {
        // 加载条件
        Map<String, Object> condition = new HashMap<String, Object>();
        // Company and employee ids are read from the fragment's session when the thread runs, not
        // when it is built.
        condition.put("compId", fragment.session.getUserInfo().getCompId());
        condition.put("empId", fragment.session.getUserInfo().getUserId());
        condition.put("meetId", meetingId);
        condition.put("sqlType", "sql");
        // This sqlKey names the single-meeting query, while LoadMoreTask's list query uses a
        // different key.
        condition.put("sqlKey", "sql_meeting_signal_client");

        // 生成JSON报文
        String jsonText = JsonTool.maptojson(condition);

        // 加载数据
        PubDataList pdl = new PubCommonServiceImpl().loadDataList(jsonText);
        // 消息处理handler返回加载的结果给handler处理
        Message m = fragment.handler.obtainMessage();
        // 将请求结果传递给handler
        m.obj = pdl;
        // 设置消息类型
        m.what = 1;
        // MeetingListHandler uses arg1 as the index in meetingList.set, so the list must not
        // shrink before the message is handled.
        m.arg1 = requestType;
        // 将消息发送到目标对象
        fragment.handler.sendMessage(m);
    }
}
