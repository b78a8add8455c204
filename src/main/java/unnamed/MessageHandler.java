/*
 * Turns worker results into UI changes, choosing a branch by arg1: 1 requests the message record,
 * 2 opens a downloaded attachment, 3 shows a toast, 4 shows attachment lists and 5 shows a
 * feedback submission outcome. AttachmentLoader sends 4, UpdateDataThread sends 5, and
 * DialogDismissTask sends 2 or 3. Other arg1 values are ignored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.MessageInfoActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("HandlerLeak")
public final class MessageHandler extends Handler{
   final MessageInfoActivity activity;

   public MessageHandler(MessageInfoActivity activity) {  //定义接收数据的handler
      // The no-argument Handler constructor binds to the constructing thread's looper, so this
      // object must be built on the UI thread for worker messages to run there.
      super();this.activity=activity;
   }

   @Override
   public final void handleMessage(Message msg) {
      switch (msg.arg1) {
         case 1:
            PubData pb1 = (PubData) msg.obj;
            // Only a non-null result triggers the follow-up query, which is keyed by the
            // activity's share id.
            if (pb1!=null) {
               Map<String, Object> map = new HashMap<String, Object>();
               map.put("sqlType","sql");
               map.put("sqlKey", "sql_get_message_or_share_client");
               map.put("upinfoId",MessageInfoActivity.getShareId(activity));
               String params = JsonTool.maptojson(map);
               MessageInfoActivity.requestMessage(activity,params);
            }
            break;

         case 2:
            if(MessageInfoActivity.getProgressDialog(activity)!=null) MessageInfoActivity.getProgressDialog(activity).dismiss();
            // arg2 carries the row position from DialogDismissTask and is used to rebuild the
            // slash-stripped file name that the click listener checked.
            int pos1=msg.arg2;//序号
            System.out.println("pos1=:"+pos1);
            String   sizes1=MessageInfoActivity.getPartSizes(activity)[pos1].replace("/", "");
            sizes1= sizes1.replace("\\", "");
            File localFile1=new File(MessageInfoActivity.getDownloadDir(activity)+sizes1);
            if(localFile1.exists()){
               try {
                  // Opens the raw path that AttachmentClickListener2 parked in the feedback
                  // remark, not the stripped name; any exception is reported by the toast.
                  activity.openFile(MessageInfoActivity.getFeedbackRemark(activity));
               } catch (Exception e) {
                  Toast localToast=Toast.makeText(activity, "请检查是否安装打开文件的工具！ ", Toast.LENGTH_SHORT);
                  localToast.setGravity(Gravity.CENTER, 0, 0);
                  localToast.show();
               }
            }else{
               Toast localToast=Toast.makeText(activity, "文件不存在 ", Toast.LENGTH_SHORT);
               localToast.setGravity(Gravity.CENTER, 0, 0);
               localToast.show();
            }
            break;

         case 3:
            if(MessageInfoActivity.getProgressDialog(activity)!=null) MessageInfoActivity.getProgressDialog(activity).dismiss();
            String msgp = (String) msg.obj;
            Toast localToast=Toast.makeText(activity, msgp, Toast.LENGTH_SHORT);
            localToast.setGravity(Gravity.CENTER, 0, 0);
            localToast.show();
            break;
         case 4:
            if(MessageInfoActivity.getProgressDialog(activity)!=null) MessageInfoActivity.getProgressDialog(activity).dismiss();
            String[] m_str=(String[])msg.obj;
            // "01" and "02" are AttachmentLoader's status values. Anything else is the names/paths
            // pair, which is stored so DownloadAllListener can iterate it later.
            if(!m_str[0].equals("01")&&!m_str[0].equals("02")) {
               activity.showAttachments(m_str);
               MessageInfoActivity.setFileNames(activity, m_str);
            }
            break;
         case 5:
            PubData pbb3 = (PubData) msg.obj;
            // what is 0 for a join submission and any other value for a decline; UpdateDataThread
            // copies it through unchanged.
            int what = msg.what;
            // A null result or any code other than "00" counts as failure and leaves the feedback
            // controls as they were.
            if (pbb3!=null && pbb3.getCode().equals("00")) {
               MessageInfoActivity.getBottomLayout(activity).setVisibility(View.GONE);
               if(what==0){
                  Toast.makeText(activity, "提交参加成功", Toast.LENGTH_SHORT).show();
                  MessageInfoActivity.getFeedbackText(activity).setVisibility(View.VISIBLE);
                  MessageInfoActivity.getFeedbackGroup(activity).setVisibility(View.GONE);
                  MessageInfoActivity.getFeedbackText(activity).setText(MessageInfoActivity.getJoinText(activity));
               }else{
                  MessageInfoActivity.getFeedbackText(activity).setVisibility(View.VISIBLE);
                  MessageInfoActivity.getFeedbackGroup(activity).setVisibility(View.GONE);
                  // Appends the reason in parentheses, e.g. join text X with reason Y gives
                  // "不X(Y)".
                  MessageInfoActivity.getFeedbackText(activity).setText("不"+MessageInfoActivity.getJoinText(activity)+"("+MessageInfoActivity.getNotFeedbackRemark(activity)+")");
                  Toast.makeText(activity, "提交不参加成功", Toast.LENGTH_SHORT).show();
               }
            } else {
               if(what==0){
                  Toast.makeText(activity, "提交参加失败", Toast.LENGTH_SHORT).show();
               }else{
                  Toast.makeText(activity, "提交不参加失败", Toast.LENGTH_SHORT).show();
               }
            }
            break;
            
      }
   }

}
