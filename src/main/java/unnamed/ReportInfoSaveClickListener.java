/*
 * Saves the report form as a draft, ignoring rapid repeat clicks via AppUtils.isFastClick. A draft
 * is allowed in three cases: the title is non-empty and under 100 characters; the title is empty
 * and the content is non-empty and under 500; or both are empty but media messages exist. On
 * success, the id returned by saveReport is stored, startSending is called and the form is
 * cleared. Over-long text shows a centered toast and returns, and a form with nothing to save
 * shows a toast.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ReportInfoFragment;

public final class ReportInfoSaveClickListener
	implements View.OnClickListener
{

	public final void onClick(View view)
	{
		if(!AppUtils.isFastClick()){
		    ReportInfoFragment.setTitle(fragment, ReportInfoFragment.getTitleEdit(fragment).getText().toString());
		    ReportInfoFragment.setContent(fragment, ReportInfoFragment.getContentEdit(fragment).getText().toString());
		    boolean canSave = false;
		    // Content length is checked only when the title is empty; a valid title saves content
		    // of any length.
		    if ("".equals(ReportInfoFragment.getTitle(fragment)))
		    {
		        if(!"".equals(ReportInfoFragment.getContent(fragment))){
		            if(ReportInfoFragment.getContent(fragment).length() >= 500){
		                Toast toast = Toast.makeText(fragment.getActivity(), "\u5185\u5BB9\u8D85\u8FC7\u9650\u5B9A\u957F\u5EA6(500\u5B57)!", Toast.LENGTH_SHORT);
		                toast.setGravity(Gravity.CENTER, 0, 0);
		                toast.show();
		                return;
		            }
		            canSave = true;
		        }else{
		            // A null or empty message list with empty text leaves canSave false.
		            if(ReportInfoFragment.getMessages(fragment) != null && !ReportInfoFragment.getMessages(fragment).isEmpty()){
		                canSave = true;
		            }
		        }
		    }else{
			    if (ReportInfoFragment.getTitle(fragment).length() >= 100)
			    {
			        Toast toast = Toast.makeText(fragment.getActivity(), "\u6807\u9898\u8D85\u8FC7\u9650\u5B9A\u957F\u5EA6(100\u5B57)!", Toast.LENGTH_SHORT);
			        toast.setGravity(Gravity.CENTER, 0, 0);
			        toast.show();
			        return;
			    }else{
			    	canSave = true;
			    }
		    }
		    if (canSave)
		    {
		    	// saveReport gets a fixed "0" and three empty strings. Its return becomes the
		    	// draft id that ReportInfoHandler later uses for location updates.
		    	ReportInfoFragment.setDraftId(fragment, ReportInfoFragment.getReportDataManager(fragment).saveReport(ReportInfoFragment.getTitle(fragment), ReportInfoFragment.getContent(fragment), "0", ReportInfoFragment.getMessages(fragment), "", "", ""));
		    	fragment.startSending();		    	
		        // The title and content were copied out before this point, so clearing the form
		        // cannot lose the text being saved.
		        fragment.clearForm();
		    } else{
		        Toast.makeText(fragment.getActivity(), "\u65E0\u6570\u636E\uFF0C\u65E0\u6CD5\u5B58\u8349\u7A3F", 1000).show();
		    }
		}
	}

	final ReportInfoFragment fragment;

	public ReportInfoSaveClickListener(final ReportInfoFragment reportinfofragment)
	{
		fragment = reportinfofragment;
	}
}
