/*
 * Tracks which text answer is being edited and saves the text when focus leaves. The view's tag is
 * the question index; it is used both for wrapContent and as the templates list index.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.android.orderlier0.ui.ShareExamReportActivity_New;

public final class QuestionFocusListener implements android.view.View.OnFocusChangeListener {
	final ShareExamReportActivity_New activity;
	
	public QuestionFocusListener(ShareExamReportActivity_New paramActivity) {
		this.activity = paramActivity;
	}

	@Override
	public final void onFocusChange(View view, boolean hasFocus) {
		int index = Integer.parseInt(view.getTag().toString());
	    if (hasFocus) {
	      this.activity.wrapContent = index;
	      System.out.println("is================================" + this.activity.wrapContent);
	    } else {
	      // The view must be an EditText. Empty text is not saved, so clearing a box keeps its old
	      // value. Newlines are stored as backslash-n.
	      String text = ((EditText)view).getText().toString();
	      if ((text != null) && (!"".equals(text)))
	      {
	        ShareExamReportActivity_New.getTemplates(this.activity).get(index).setValue(text.replace("\n", "\\n"));
	      }
	    }
	}
}
