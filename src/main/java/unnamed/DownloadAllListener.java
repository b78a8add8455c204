/*
 * Downloads each listed attachment that is not yet on disk, using the same slash-stripped naming
 * as single-row clicks.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.MessageInfoActivity;

import java.io.File;

public final class DownloadAllListener implements View.OnClickListener {
   final MessageInfoActivity activity;

   public DownloadAllListener(MessageInfoActivity activity) {
      super();
      this.activity=activity;
   }

   @Override
   public final void onClick(View v) {
      MessageInfoActivity.setProgressDialog(activity, CustomProgressDialog.createDialog(activity));

      // Reads the names/paths pair that MessageHandler stores after an attachment load. The loop
      // counts names but indexes paths, so both must hold the same number of entries.
      String[] strings=MessageInfoActivity.getFileNames(activity)[0].split(";");
      String[] split=MessageInfoActivity.getFileNames(activity)[1].split(";");
      int okcount=0;
      for(int i=0;i<strings.length;i++) {
         String filename=split[i].replace("\\", "").replace("/", "");
         File localFile=new File(MessageInfoActivity.getDownloadDir(activity)+filename);
         if(!localFile.exists()) {
            split[i]=split[i].replace("\\", "/");
            // Passes -1 as the position, the code DialogDismissTask turns into a plain toast
            // rather than an open-file request.
            activity.startDownload(AppInfoUtil.getBaseUrl()+"images/attachment/"+split[i], filename, -1);
         } else {
            okcount++;
            // The toast appears only when every entry exists, e.g. three files all present fire it
            // on the third; one missing file suppresses it.
            if(okcount==strings.length){
               Toast localToast=Toast.makeText(activity, "附件已经存在，无需重新下载！ ", Toast.LENGTH_SHORT);
               localToast.setGravity(Gravity.CENTER, 0, 0);
               localToast.show();
            }
         }
      }
   }

}
