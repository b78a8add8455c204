/*
 * Sends an update request to PubCommonServiceImpl.updateData on a background thread. The PubData
 * result is posted to the MessageInfoActivity handler with arg1 1, and the handler gets null when
 * no result came back.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.MessageInfoActivity;

/**
 * 提交数据更新的线程.
 * 
 * 
 */
public final class MessageUpdateThread extends Thread {
    /** 消息详情界面类. */
    final MessageInfoActivity activity;

    private final transient String json;

    public MessageUpdateThread(MessageInfoActivity tempActivity, String tempJson) {
        activity = tempActivity;
        // json is the whole request body and is passed unchanged.
        json = tempJson;
    }

    @Override
    public final void run() {
        // 提交更新请求
        PubData nid = new PubCommonServiceImpl().updateData(json);

        // 消息处理handler返回加载的结果给handler处理
        Message m = MessageInfoActivity.getHandler(activity).obtainMessage();
        // 将请求结果传递给handler
        if (nid == null) {
            // Both branches store nid as it is; a null obj is how the handler tells that no result
            // came back.
            m.obj = null;
        } else {
            m.obj = nid;
        }

        // 设置消息标识
        m.arg1 = 1;
        // 将消息发送到目标对象
        MessageInfoActivity.getHandler(activity).sendMessage(m);
    }

}
