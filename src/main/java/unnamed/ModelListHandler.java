package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.ModelInfoList;

/**
 * Applies ModelListLoadThread results on the handler's thread. arg1 is the mode: 0 replaces the
 * list, anything else appends.
 */
final class ModelListHandler extends Handler
{
  final SurveyListFragment fragment;

  ModelListHandler(SurveyListFragment paramSurveyListFragment)
  {
    this.fragment = paramSurveyListFragment;
  }

  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 0:
      ModelInfoList localObject = (ModelInfoList)paramMessage.obj;
      int j = paramMessage.arg1;
      if ((localObject != null) && (!(localObject.getData().isEmpty())))
      {
        // pageCount must be numeric or parseInt throws. Without a page object the previous count
        // stays.
        if (localObject.getPage() != null)
          this.fragment.pageCount = Integer.parseInt(localObject.getPage().getPageCount());
        if (this.fragment.pageCount <= this.fragment.currentPage)
          this.fragment.listView.setPullLoadEnable(false);
        if (j == 0)
        {
          this.fragment.models = localObject.getData();
          this.fragment.bindAdapter();
          break;
        }
        for (int i = 0; i < localObject.getData().size(); i++)
          this.fragment.models.add(localObject.getData().get(i));
        this.fragment.adapter.notifyDataSetChanged();
        break;
      }
      // Null or empty data ends paging. The toast says no data when the list is empty, and
      // otherwise that the last page was reached.
      String str = "未获取到数据";
      if (this.fragment.models.size() <= 0)
      {
        if ("1".equals(this.fragment.listType))
          str = "未获取到数据";
      }
      else
      {
        str = "已到最后一页了哦~";
      }
      this.fragment.listView.setPullLoadEnable(false);
      // Skipped when detached, since getActivity would give no context.
      if (this.fragment.isAdded())
      {
        Toast localToast = Toast.makeText(this.fragment.getActivity(), str, Toast.LENGTH_SHORT);
        localToast.setGravity(Gravity.CENTER, 0, 0);
        localToast.show();
      }
      break;
    default:
      break;
    }
  }
}
