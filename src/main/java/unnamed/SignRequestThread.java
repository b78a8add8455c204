/*
 * Sends one sign-in request on a background thread. It builds the parameters from the activity's
 * user info, meeting id and set id plus the sign message and method. The request goes through
 * loadData, and the PubData or null is posted to the activity handler with arg1 1, which
 * MeetingSignHandler reads.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.MeetingSignActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求签到结果的线程.
 * 
 * 
 */
public final class SignRequestThread extends Thread {
    final MeetingSignActivity activity;

    /** 签到信息. */
    private final transient String msgId;

    /** 签到方式. */
    private final transient String inType;

    /**
     * 构造方法.
     * 
     * @param tempMsgId
     *            签到信息
     */
    public SignRequestThread(MeetingSignActivity tempActivity, String tempMsgId,
            String tempInType) {
        activity = tempActivity;
        msgId = tempMsgId;
        // msgId and inType are sent as given, with no check for null or empty values.
        inType = tempInType;
    }

    @Override
    public final void run() {
        // 签到参数
        Map<String, Object> signParameter = new HashMap<String, Object>();
        signParameter.put("QempId",
                MeetingSignActivity.getUserInfo(activity).getUserId());
        signParameter.put("QcompId",
                MeetingSignActivity.getUserInfo(activity).getCompId());
        signParameter.put("QmeetId", MeetingSignActivity.getMeetingId(activity));
        // The set id is read from the activity when the thread runs, not when it is built.
        signParameter.put("QsetId", MeetingSignActivity.getSetId(activity));
        // 设置签到信息
        signParameter.put("QmsgId", msgId);
        signParameter.put("Qin_type", inType);
        // sqlType "proc" marks a procedure call, while the list queries in this package send
        // "sql".
        signParameter.put("sqlType", "proc");
        signParameter.put("sqlKey", "proc_meeting_sign_client");

        String jsonText = JsonTool.maptojson(signParameter);

        // 执行签到内容
        PubData pd = new PubCommonServiceImpl().loadData(jsonText);

        // 处理结果
        Message m = MeetingSignActivity.getHandler(activity).obtainMessage();
        // A null result stays null in obj; MeetingSignHandler treats that as a failure and shows a
        // toast.
        if (pd == null) {
            m.obj = null;
        } else {
            m.obj = pd;
        }
        m.arg1 = 1;
        MeetingSignActivity.getHandler(activity).sendMessage(m);
    }
}
