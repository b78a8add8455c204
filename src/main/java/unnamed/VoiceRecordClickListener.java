/*
 * Marks the tapped view's field as the activity's focused field, then broadcasts an intent with
 * the action.voiceReceive action to any registered receiver.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.OnlineSurveyReportActivity;

public final class VoiceRecordClickListener implements View.OnClickListener
{
  final OnlineSurveyReportActivity activity;

  public VoiceRecordClickListener(OnlineSurveyReportActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // The tag must parse as the field's index, or this throws before the broadcast is sent.
    this.activity.focusedFieldIndex = Integer.parseInt(view.getTag().toString());
    Intent localIntent = new Intent();
    localIntent.setAction("action.voiceReceive");
    this.activity.sendBroadcast(localIntent);
  }
}
