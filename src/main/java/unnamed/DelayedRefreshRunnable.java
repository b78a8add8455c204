/*
 * Runnable that calls the fragment's refresh when run.
 */
package unnamed;

final class DelayedRefreshRunnable implements Runnable{

  final UploadInfoFragment outer;

  DelayedRefreshRunnable(final UploadInfoFragment outer){
    this.outer = outer;
  }

  public void run(){
    outer.refresh();
  }
}
