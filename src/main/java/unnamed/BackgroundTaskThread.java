package unnamed;

final class BackgroundTaskThread extends Thread{
  
  final UploadInfoFragment outer;
  
  BackgroundTaskThread(final UploadInfoFragment outer){
    this.outer = outer;
  }

  /**
   * Starts the fragment's location lookup (locationHelper) off the UI thread.
   */
  public void run(){
    outer.locationHelper.start();
  }
  
}
