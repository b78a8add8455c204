/*
 * Deletes the source and cache file trees given by the settings screen on a worker thread, then
 * sends arg1 10 to that screen's Handler. Code 10 is the one SettingsHandler answers with a
 * completion toast.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.SetingListActivity;

import java.io.File;

public final class CleanAttachmentsThread extends Thread{
  
  final SetingListActivity outer;
  private File srcFile;
  private File cacheFile;
  
  public CleanAttachmentsThread(final SetingListActivity outer,File srcFile,File cacheFile){
    this.outer = outer;
    this.srcFile = srcFile;
    this.cacheFile = cacheFile;
  }

  @Override
  public void run() {
    AppUtils.deleteFileTreeRecursive(srcFile);
    AppUtils.deleteFileTreeRecursive(cacheFile);
    Message msg = SetingListActivity.getHandler(outer).obtainMessage();
    msg.arg1 = 10;
    SetingListActivity.getHandler(outer).sendMessage(msg);
  }

  
}
