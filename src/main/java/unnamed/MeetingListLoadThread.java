/*
 * Runs one list query on a background thread and posts the result to the fragment's handler as
 * what 0. arg1 carries requestType, which tells MeetingListHandler whether to replace the list or
 * append to it. Once the message is queued, the thread closes the fragment's progress dialog.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;

/**
 * 加载访问数据的线程.
 *
 */
final class MeetingListLoadThread extends Thread {
    /** 【Fragment】. */
    final MeetingListFragment fragment;
    /** 请求参数. */
    private final transient String json;
    /** 【首次加载 / 下一页】. */
    private final transient int requestType;

    /**
     * 加载访问数据的线程.
     *
     * @param meetingListFragment MeetingListFragment
     * @param parameters 请求参数
     * @param type 【首次加载 / 下一页】
     */
    MeetingListLoadThread(final MeetingListFragment meetingListFragment,
            final String parameters, final int type) {
        super();
        this.fragment = meetingListFragment;

        // json is the whole request body and is sent unchanged.
        this.json = parameters;
        this.requestType = type;
    }

    @Override
    public final void run() {
        // 加载数据
        PubDataList pdl = new PubCommonServiceImpl().loadDataList(json);
        // 消息处理handler返回加载的结果给handler处理
        Message m = fragment.handler.obtainMessage();
        // 将请求结果传递给handler
        m.obj = pdl;
        // 设置消息类型
        m.what = 0;
        // The result may be null; the handler treats null the same as a failed code.
        m.arg1 = requestType;
        // 将消息发送到目标对象
        fragment.handler.sendMessage(m);

        // The dialog is closed after the message is sent, whatever the result.
        fragment.progressDialog.dismiss(); // 加载完毕,关闭对话框
    }
}
