/*
 * Runnable that advances currentPage by one, loads it as "onLoadMore", then calls onLoad.
 */
package unnamed;

final class LoadMoreTask5
  implements Runnable
{
  final WeiboListFragment host;

  LoadMoreTask5(WeiboListFragment vh)
  {
    this.host = vh;
  }

  @Override
  public final void run()
  {
    host.currentPage = host.currentPage + 1;
    host.loadData("onLoadMore");
    host.onLoad();
  }
}
