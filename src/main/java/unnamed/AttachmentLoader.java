/*
 * Background thread that queries attachment rows and hands the handler a two-element array under
 * arg1 4. The array holds either semicolon-joined names and paths, or a status value in slot 0.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.MessageInfoActivity;

import java.util.Map;

public final class AttachmentLoader extends Thread {
   final MessageInfoActivity activity;
   private final String query;

   public AttachmentLoader(MessageInfoActivity activity, String query) {
      super();
      this.activity=activity;
      this.query=query;
   }

   @Override
   public final void run() {
      String[] strings=new String[2];
      PubDataList dl=new PubCommonServiceImpl().loadDataList(query);
      // Only a "00" code is read as data. Any other code puts "01" in slot 0, and a null or empty
      // list puts "02"; MessageHandler skips both values.
      if("00".equals(dl.getCode())) {
         if(dl.getData()==null) strings[0]="02";
         else if(dl.getData().size()>0) {
            for(int i=0;i<dl.getData().size();i++) {
               if(i==0) {
                  strings[0]=(String) ((Map) dl.getData().get(i)).get("ATTACHMENTNAME");
                  strings[1]=(String) ((Map) dl.getData().get(i)).get("ATTACHMENTPATH");

               } else {
                  // Joins in row order, e.g. rows (a.doc, x/a.doc) and (b.pdf, y/b.pdf) give
                  // "a.doc;b.pdf" and "x/a.doc;y/b.pdf", so index i lines up in both strings.
                  strings[0]=strings[0]+";"+((Map) dl.getData().get(i)).get("ATTACHMENTNAME");
                  strings[1]=strings[1]+";"+((Map) dl.getData().get(i)).get("ATTACHMENTPATH");
               }
            }
         } else strings[0]="02";
      } else strings[0]="01";

      Message msg=MessageInfoActivity.getHandler(activity).obtainMessage();
      msg.obj=strings;
      msg.arg1=4;
      MessageInfoActivity.getHandler(activity).sendMessage(msg);
   }
}
