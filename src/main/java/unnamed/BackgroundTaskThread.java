package unnamed;

final class BackgroundTaskThread extends Thread{
  
  final UploadInfoFragment outer;
  
  BackgroundTaskThread(final UploadInfoFragment outer){
    this.outer = outer;
  }

  /**
   * Runs the fragment's dataLoader.load() off the UI thread.
   */
  public void run(){
    outer.dataLoader.load();
  }
  
}
