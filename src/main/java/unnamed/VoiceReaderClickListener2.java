/*
 * Drives a voice reader by broadcasting "action.voicereader" with a flag; the flag is chosen from
 * the button label and the activity's state.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.MessageInfoActivity;

/**
 * The button label serves as state: "朗诵" starts or resumes, "暂停" pauses, and "停止" hides the
 * button.
 */
public final class VoiceReaderClickListener2 implements View.OnClickListener {
   final MessageInfoActivity activity;

   public VoiceReaderClickListener2(MessageInfoActivity activity) {
      super();
      this.activity=activity;
   }

   @Override
   public final void onClick(View v) {
      Intent intent=new Intent();
      intent.setAction("action.voicereader");
      String btnname=MessageInfoActivity.getKnowButton(activity).getText().toString();
      if("朗诵".equals(btnname)){
         // Flag 3 goes out while state is 0. Once the pause branch sets state to 1, later starts
         // send flag 1 unless the state is reset elsewhere.
         if(MessageInfoActivity.getState(activity)==0){
            intent.putExtra("flag",3);
         }else{
            intent.putExtra("flag",1);
         }
         MessageInfoActivity.getKnowButton(activity).setText("暂停");
         activity.sendBroadcast(intent);
      } else if("停止".equals(btnname)){
         MessageInfoActivity.getKnowButton(activity).setVisibility(View.GONE);
      } else if("暂停".equals(btnname)){
         intent.putExtra("flag",2);
         MessageInfoActivity.getKnowButton(activity).setText("朗诵");
         MessageInfoActivity.setState(activity,1);
         activity.sendBroadcast(intent);
      }
   }
}
