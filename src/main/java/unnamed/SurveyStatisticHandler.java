/*
 * Turns the loaded survey data into the statistics view on the handler's thread. For what 0 it
 * expects PubData whose data map holds "MODELFIELDLIST" and "FIELDOPTIONLIST". It stores both
 * lists on the activity and then calls buildStatisticLayout, which reads them back.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier0.ui.OnlineSurveyStatisticActivity;

import java.util.List;

public final class SurveyStatisticHandler extends Handler {
	final OnlineSurveyStatisticActivity activity;
	
	public SurveyStatisticHandler(OnlineSurveyStatisticActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 0 : // 获取统计数据
				PubData pData = (PubData) msg.obj;
				// A null result or data map shows the "no statistics data" toast and returns
				// before either list on the activity is replaced.
				if ((pData == null) || pData.getData() == null) {
					Toast toast = Toast.makeText(this.activity, "未获取到统计数据!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return;
				}
				OnlineSurveyStatisticActivity.setStatisticRows(this.activity, (List) pData.getData().get("MODELFIELDLIST"));
				OnlineSurveyStatisticActivity.setOptionRows(this.activity, (List) pData.getData().get("FIELDOPTIONLIST"));
				// Only a missing or empty field list stops the build with the same toast; the
				// option list is stored without any check.
				if ((OnlineSurveyStatisticActivity.getStatisticRows(this.activity) == null) || OnlineSurveyStatisticActivity.getStatisticRows(this.activity).isEmpty()) {
					Toast toast = Toast.makeText(this.activity, "未获取到统计数据!", Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return;
				}
				this.activity.buildStatisticLayout();
				break;
			default:
				break;
		}
	}
}
