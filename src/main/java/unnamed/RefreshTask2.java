/*
 * Runnable that re-enables pull-to-refresh, loads data as "onRefresh", then calls onLoad.
 */
package unnamed;

final class RefreshTask2 implements Runnable
{
  final WeiboListFragment host;

  RefreshTask2(WeiboListFragment vh)
  {
    this.host = vh;
  }

  @Override
  public final void run()
  {
    this.host.listView.setPullRefreshEnable(true);
    this.host.loadData("onRefresh");
    host.onLoad();
  }
}
