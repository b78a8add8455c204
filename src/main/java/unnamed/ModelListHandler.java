/*
 * Applies a loaded survey-model list to the fragment, on the thread that owns the fragment's
 * handler. A non-empty result updates pageCount, turns off load-more on the last page, and then
 * either replaces the list and rebuilds the adapter (arg1 0) or appends to the existing list (any
 * other arg1). A null or empty result turns off load-more and shows a centred toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.ModelInfoList;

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
      ModelInfoList modelInfoList = (ModelInfoList)paramMessage.obj;
      int loadMode = paramMessage.arg1;
      if ((modelInfoList != null) && (!(modelInfoList.getData().isEmpty())))
      {
        if (modelInfoList.getPage() != null)
          this.fragment.pageCount = Integer.parseInt(modelInfoList.getPage().getPageCount());
        // currentPage was set before the request went out. For example, pageCount 3 with
        // currentPage 3 stops further pulls.
        if (this.fragment.pageCount <= this.fragment.currentPage)
          this.fragment.listView.setPullLoadEnable(false);
        if (loadMode == 0)
        {
          this.fragment.models = modelInfoList.getData();
          this.fragment.bindAdapter();
          break;
        }
        for (int i = 0; i < modelInfoList.getData().size(); i++)
          this.fragment.models.add(modelInfoList.getData().get(i));
        this.fragment.adapter.notifyDataSetChanged();
        break;
      }
      String toastText = "未获取到数据";
      // An empty models list means nothing has been shown yet. Otherwise the empty response is
      // taken as the end of the data, and the last-page text is used.
      if (this.fragment.models.size() <= 0)
      {
        if ("1".equals(this.fragment.listType))
          toastText = "未获取到数据";
      }
      else
      {
        toastText = "已到最后一页了哦~";
      }
      this.fragment.listView.setPullLoadEnable(false);
      // isAdded guards getActivity, which returns null once the fragment is detached.
      if (this.fragment.isAdded())
      {
        Toast localToast = Toast.makeText(this.fragment.getActivity(), toastText, Toast.LENGTH_SHORT);
        localToast.setGravity(Gravity.CENTER, 0, 0);
        localToast.show();
      }
      break;
    default:
      break;
    }
  }
}
