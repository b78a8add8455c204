/*
 * Passes the attachment info string to the service's MD5 update call off the UI thread. It posts
 * the returned string to the fragment's Handler with arg1 3 and the caller's what code, so the
 * result is handled on the Handler's thread.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;

/*产生附件的MD5值线程*/
final class AttachmentMd5Thread3 extends Thread{
  
  final UploadInfoFragment outer;
  private final String attachmentInfo;
  private final int messageWhat;
  
  AttachmentMd5Thread3(final UploadInfoFragment outer, String attachmentInfo, int messageWhat){
    this.outer=outer;
    this.attachmentInfo=attachmentInfo;
    this.messageWhat=messageWhat;
  }
  
  public void run(){
    String result = new PubCommonServiceImpl().updateInfoAttachment_MD5(this.attachmentInfo);
    Message localMessage = this.outer.handler.obtainMessage();
    localMessage.obj = result;
    localMessage.what = messageWhat;
    localMessage.arg1 = 3;
    this.outer.handler.sendMessage(localMessage);
  }
}
