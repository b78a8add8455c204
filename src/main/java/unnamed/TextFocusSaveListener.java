/*
 * Records which edit field is focused. When a field loses focus, its non-empty text is written
 * into the matching TemplateInfo, with each newline stored as a backslash followed by n.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier0.ui.OnlineSurveyReportActivity;

public final class TextFocusSaveListener implements View.OnFocusChangeListener
{
  final OnlineSurveyReportActivity activity;

  public TextFocusSaveListener(OnlineSurveyReportActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus)
  {
    // The view's tag must be the decimal index of its field in the template list.
    int index = Integer.parseInt(view.getTag().toString());
    if (hasFocus)
    {
      this.activity.focusedFieldIndex = index;
      System.out.println("is================================" + this.activity.focusedFieldIndex);
    }
    else
    {
      String text = ((EditText)view).getText().toString();
      // Empty text leaves the earlier value untouched.
      if ((text != null) && (!"".equals(text)))
        ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(this.activity).get(index)).setValue(text.replace("\n", "\\n"));
    }
  }
}
