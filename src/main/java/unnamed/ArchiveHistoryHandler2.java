/*
 * Receives results from the loader threads on the handler's own thread and applies them to
 * ArchiveHistoryListActivity. Messages with arg1 0 carry a ModelInfoList page of history records,
 * and what picks whether that page replaces the list (0) or is appended (any other value).
 * Messages with arg1 1 carry a PubDataList of templates that fills the template list and wires
 * ListItemSelectListener to it. The activity's pageCount and currentPage decide when pull-to-load
 * stops.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.ModelInfoList;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.ArchiveHistoryListActivity;
import com.android.orderlier0.ui.ArchiveHistoryListActivity.ModelNameAdapter;

public final class ArchiveHistoryHandler2 extends Handler {
  final ArchiveHistoryListActivity activity;

  public ArchiveHistoryHandler2(ArchiveHistoryListActivity activity2) {
	this.activity = activity2;
}

@Override
public final void handleMessage(Message paramMessage) {
    // Dismissed before the switch so the spinner closes for both message kinds, including empty or
    // failed replies.
    if (ArchiveHistoryListActivity.getProgressDialog(activity) != null)
      ArchiveHistoryListActivity.getProgressDialog(activity).dismiss();
    switch (paramMessage.arg1){
    case 0:
    	 ModelInfoList modelInfoList = (ModelInfoList)paramMessage.obj;
    	 if ((modelInfoList == null) || (modelInfoList.getData().isEmpty())) {
    		 if (ArchiveHistoryListActivity.getModelInfoList(activity) != null) {
    			 ArchiveHistoryListActivity.getModelInfoList(activity).clear();
    		 }
    		 if (ArchiveHistoryListActivity.getAdapter(activity) != null) {
    			 ArchiveHistoryListActivity.getAdapter(activity).notifyDataSetChanged();
    		 }
    		 Toast toastNoData = Toast.makeText(activity, "未取到历史上报数据！",Toast.LENGTH_SHORT);
    		 toastNoData.setGravity(Gravity.CENTER, 0, 0);
    		 toastNoData.show();
    	 } else {
    		 if (modelInfoList.getPage() != null){
    			 // parseInt throws NumberFormatException if the page count string is not numeric;
    			 // a missing page object leaves pageCount as it was.
    			 activity.pageCount = Integer.parseInt(modelInfoList.getPage().getPageCount());
    		 }
    		 int loadMode = paramMessage.what;
    		 // Example: pageCount 3 with currentPage 3 turns pull-to-load off, since no later page
    		 // exists.
    		 if (activity.pageCount <= activity.currentPage) {
    			 ArchiveHistoryListActivity.getListView(activity).setPullLoadEnable(false);
    		 }
    		 if (loadMode == 0) {
    			 ArchiveHistoryListActivity.setModelInfoList(activity, modelInfoList.getData());
    			 activity.bindHistoryAdapter();
    		 } else {
    			 for (int i = 0; i < modelInfoList.getData().size(); i++) {
    				 ArchiveHistoryListActivity.getModelInfoList(activity).add(modelInfoList.getData().get(i));
    			 }
    			 ArchiveHistoryListActivity.getAdapter(activity).notifyDataSetChanged();
    		 }
    	 }
    	break;
    case 1:
    	 PubDataList data = (PubDataList)paramMessage.obj;
         // Only the reply code "00" counts as success; a null reply or any other code shows the
         // toast instead.
         if ((data != null) && ("00".equals(data.getCode()))) {
         	ArchiveHistoryListActivity.setHistoryList(activity, data.getData());
 			ModelNameAdapter modelNameAdapter = activity.new ModelNameAdapter(activity);
 			ArchiveHistoryListActivity.getModelList(activity).setAdapter(modelNameAdapter);
 			ArchiveHistoryListActivity.setListViewHeight(ArchiveHistoryListActivity.getModelList(activity));
 			ArchiveHistoryListActivity.getModelList(activity).setOnItemClickListener(new ListItemSelectListener(this));
         } else {
 			Toast toast = Toast.makeText(activity, "未获取到企业模板列表",Toast.LENGTH_SHORT);
 			toast.setGravity(Gravity.CENTER, 0, 0);
 			toast.show();
         }
    	break;
    }
  }
}
