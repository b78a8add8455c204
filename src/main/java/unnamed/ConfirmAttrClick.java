/*
 * Confirms the attribute picked on the wheels. It closes the dialog, copies the stored type values
 * into the relation id and the type label, and then shows or hides the payment views.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.android.orderlier0.ui.RecordReportActivity;

public final class ConfirmAttrClick implements View.OnClickListener {

	final RecordReportActivity activity;
	private final Dialog dialog;

	   public ConfirmAttrClick(RecordReportActivity recordReportActivity, Dialog dialog) {
		   activity=recordReportActivity;
		   this.dialog = dialog;
	   }

   public final void onClick(View v) {
	   if(AppUtils.isFastClick()){
		   return;
	   }
	   this.dialog.cancel();
	   // With no type id stored, the click only closes the dialog. Otherwise the relation id gets
	   // typeName, which the wheel listeners fill from ATTR_VALUE, and the label shows typeId,
	   // filled from ATTR_VALUE_NAME; PickerItemClickListener uses the same pairing in mode 3.
	   if(RecordReportActivity.getTypeId(activity)!=null){
	       RecordReportActivity.setRelationId(activity, RecordReportActivity.getTypeName(activity));
	       RecordReportActivity.getTypeView(activity).setText(RecordReportActivity.getTypeId(activity));  
	       // Only the 项目回款 type shows the payment layout and the arrow; the content, main and
	       // bottom layouts become visible either way.
	       if(RecordReportActivity.getTypeId(activity).equals("项目回款")){
	    		RecordReportActivity.getPaymentLayout(activity).setVisibility(View.VISIBLE);
	    		RecordReportActivity.getArrowView(activity).setVisibility(View.VISIBLE);
				RecordReportActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
				RecordReportActivity.getMainLayout(activity).setVisibility(View.VISIBLE);
				RecordReportActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
	       }else{
	    		RecordReportActivity.getPaymentLayout(activity).setVisibility(View.GONE);
	    		RecordReportActivity.getArrowView(activity).setVisibility(View.GONE);
				RecordReportActivity.getContentLayout(activity).setVisibility(View.VISIBLE);
				RecordReportActivity.getMainLayout(activity).setVisibility(View.VISIBLE);
				RecordReportActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
	       }
	   }
   }

}
