/*
 * Opens or downloads the attachment at one list row. The row's path becomes a bare file name that
 * is looked up in the activity's download directory. An existing file opens at once. Otherwise the
 * row's name and raw path are parked on the activity and a download starts; MessageHandler's arg1
 * 2 branch later opens that parked path.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.MessageInfoActivity;
import com.android.orderlier0.ui.MessageInfoActivity.MessageAdapter;

import java.io.File;

public final class AttachmentClickListener2 implements View.OnClickListener{
   final MessageAdapter holder;
   private final int position;

   public AttachmentClickListener2(MessageAdapter holder, int position) {
      super();
      this.holder=holder;
      this.position=position;
   }

   @Override
   public final void onClick(View v) {
      // The path entry doubles as the local file name once both kinds of slash are stripped, e.g.
      // "doc\x\a.pdf" becomes "docxa.pdf".
      String   sizename = MessageAdapter.getSizes(holder)[position];
      sizename = sizename.replace("\\", "");
      sizename = sizename.replace("/", "");
      File localFile=new File(MessageInfoActivity.getDownloadDir(MessageAdapter.getActivity(holder))+sizename);
      if (localFile.exists()) {
         MessageAdapter.getActivity(holder).openFile(MessageAdapter.getSizes(holder)[position]);
      } else {
         MessageInfoActivity.setFeedbackChoice(MessageAdapter.getActivity(holder), MessageAdapter.getNames(holder)[position]);
         if (MessageInfoActivity.getFeedbackChoice(MessageAdapter.getActivity(holder))==null) {
            MessageInfoActivity.setFeedbackChoice(MessageAdapter.getActivity(holder), "");
         }
         MessageInfoActivity.setFeedbackRemark(MessageAdapter.getActivity(holder), MessageAdapter.getSizes(holder)[position]);
         if (MessageInfoActivity.getFeedbackRemark(MessageAdapter.getActivity(holder))==null) {
            MessageInfoActivity.setFeedbackRemark(MessageAdapter.getActivity(holder), "");
         }
         MessageInfoActivity.setProgressDialog(MessageAdapter.getActivity(holder), CustomProgressDialog.createDialog(MessageAdapter.getActivity(holder)));
         System.out.println("pos=:"+position);
         // Rewrites the shared array entry in place, so later clicks and the URL use forward
         // slashes; the local name was computed earlier and stays unchanged.
         MessageAdapter.getSizes(holder)[position] = MessageAdapter.getSizes(holder)[position].replace("\\", "/");
         MessageAdapter.getActivity(holder).startDownload(AppInfoUtil.getBaseUrl()+"images/attachment/"+MessageAdapter.getSizes(holder)[position],sizename, position);
      }
   }
}
