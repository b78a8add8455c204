/*
 * Opens a date-time picker when a date field is tapped and records that field as the activity's
 * focused field. It then copies the shared date edit's current text into the field's TemplateInfo
 * value.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier.view.DateTimePickerDialog;
import com.android.orderlier0.ui.OnlineSurveyReportActivity;

public final class DateTimePickTouchListener implements View.OnTouchListener
{
  final OnlineSurveyReportActivity activity;

  public DateTimePickTouchListener(OnlineSurveyReportActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event)
  {
    // The picker opens once per tap, not on every move.
    if (event.getAction() == MotionEvent.ACTION_UP)
    {
      // The view's tag holds the field's index into the template list as text.
      int index = Integer.parseInt(view.getTag().toString());
      this.activity.focusedFieldIndex = index;
      // The activity's shared date edit is handed to the picker with 0 as the second argument, and
      // its text is read as soon as the call returns.
      new DateTimePickerDialog(this.activity).dateTimePicKDialog(OnlineSurveyReportActivity.getDateEdit(this.activity), 0);
      String text = OnlineSurveyReportActivity.getDateEdit(this.activity).getText().toString();
      // Empty text leaves the stored value unchanged, and newlines are stored as a backslash
      // followed by n.
      if ((text != null) && (!"".equals(text)))
        ((TemplateInfo)OnlineSurveyReportActivity.getTemplateInfos(this.activity).get(index)).setValue(text.replace("\n", "\\n"));
    }
    // Returning false leaves the event unconsumed, so the view still gets its normal touch
    // handling.
    return false;
  }
}
