/*
 * Handles the submit button on the draft screen. When the info id is "0", it copies the title and
 * content fields into the activity and checks them in order: empty title, empty content, title of
 * 100 or more characters, then content of 500 or more. It shows a toast for the first check that
 * fails; otherwise it shows the progress dialog and calls prepareMedia. For any other info id it
 * skips the text checks and starts uploading the first picture's first chunk under that id.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ReportDraftActivity;

public final class ReportDraftClickListener
	implements android.view.View.OnClickListener
{

	public final void onClick(View view)
	{
		if ("0".equals(ReportDraftActivity.getInfoId(activity)))
		{
		    ReportDraftActivity.setReportTitle(activity, ReportDraftActivity.getTitleEdit(activity).getText().toString());
		    ReportDraftActivity.setReportContent(activity, ReportDraftActivity.getContentEdit(activity).getText().toString());
		    if ("".equals(ReportDraftActivity.getReportTitle(activity)))
		    {
		        Toast.makeText(activity, "\u8BF7\u8F93\u5165\u6807\u9898\uFF01", Toast.LENGTH_LONG).show();
		    } else
		    if ("".equals(ReportDraftActivity.getReportContent(activity)))
		    {
		        Toast.makeText(activity, "\u8BF7\u8F93\u5165\u5185\u5BB9\uFF01", Toast.LENGTH_LONG).show();
		    } else
		    if (ReportDraftActivity.getReportTitle(activity).length() >= 100)
		    {
		        Toast toast = Toast.makeText(activity, "\u6807\u9898\u8D85\u8FC7\u9650\u5B9A\u957F\u5EA6(100\u4E2A\u5B57)!", Toast.LENGTH_SHORT);
		        toast.setGravity(Gravity.CENTER, 0, 0);
		        toast.show();
		    } else
		    if (ReportDraftActivity.getReportContent(activity).length() >= 500)
		    {
		        Toast toast = Toast.makeText(activity, "\u5185\u5BB9\u8D85\u8FC7\u9650\u5B9A\u957F\u5EA6(500\u4E2A\u5B57)!", Toast.LENGTH_SHORT);
		        toast.setGravity(Gravity.CENTER, 0, 0);
		        toast.show();
		    } else
		    {
		        ReportDraftActivity.getProgressDialog(activity).show();
		        activity.prepareMedia(ReportDraftActivity.getReportTitle(activity), ReportDraftActivity.getReportContent(activity));
		    }
		} else
		{
		    // A fresh two-slot array replaces ids; only slot 0 is filled here, with the existing
		    // info id.
		    ReportDraftActivity.setIds(activity, new String[2]);
		    ReportDraftActivity.getIds(activity)[0] = ReportDraftActivity.getInfoId(activity);
		    // With no pictures, nothing is uploaded and no dialog appears, so the click has no
		    // visible effect.
		    if (ReportDraftActivity.getPictures(activity).size() > 0)
		    {
		        // The upload starts at list index 0, using the picture's own start position,
		        // last-chunk flag and size.
		        activity.uploadChunk(ReportDraftActivity.getPictures(activity).get(0).getExt(), ReportDraftActivity.getPictures(activity).get(0).getPicturePath(), ReportDraftActivity.getPictures(activity).get(0).getPicturename(), ReportDraftActivity.getIds(activity)[0], 0, ReportDraftActivity.getPictures(activity).get(0).getStartPos(), ReportDraftActivity.getPictures(activity).get(0).getIslast(), ReportDraftActivity.getPictures(activity).get(0).getSize());
		        ReportDraftActivity.getProgressDialog(activity).show();
		    }
		}
	}

	final ReportDraftActivity activity;

	public ReportDraftClickListener(ReportDraftActivity reportdraftactivity)
	{
		activity = reportdraftactivity;
	}
}
