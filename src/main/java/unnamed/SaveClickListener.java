/*
 * Saves the exam answers locally. A ModelInfo for the current model, with opt type "1" and state
 * "4", is written first along with the pictures. Its id is then stamped on every question,
 * checkbox answers are joined into saveValue, and each TemplateInfo is saved in list order. The
 * screen closes only if every save returns a positive result.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.ModelInfo;
import com.android.orderlier0.ui.ShareExamReportActivity_New;

public final class SaveClickListener implements android.view.View.OnClickListener {
	final ShareExamReportActivity_New activity;
	
	public SaveClickListener(ShareExamReportActivity_New paramActivity) {
		this.activity = paramActivity;
	}
	
	@Override
	public void onClick(View view) {
		// Focusing the save button first takes focus from any text box, so its focus listener can
		// store the latest typed text before saving.
		ShareExamReportActivity_New.getSaveButton(this.activity).requestFocus();
		ShareExamReportActivity_New.getSaveButton(this.activity).requestFocusFromTouch();
		ModelInfo info = new ModelInfo();
		info.setModel_id(ShareExamReportActivity_New.getModelId(this.activity));
		info.setModelName(ShareExamReportActivity_New.getModelName(this.activity));
		info.setOptType("1");
		info.setState("4");
		int modelInfoId = ShareExamReportActivity_New.getDataHelper(this.activity).saveModelInfo(info,ShareExamReportActivity_New.getPictures(this.activity));
		// A result of zero or below means the model record was not written, and no question is
		// saved.
		if(modelInfoId>0){
			for(int i=0;i<ShareExamReportActivity_New.getTemplates(this.activity).size();i++){
				ShareExamReportActivity_New.getTemplates(this.activity).get(i).setModelId(ShareExamReportActivity_New.getModelId(this.activity));
				// For checkbox questions, the non-empty tempValue slots are
				// joined with ';', e.g. ["A", "", "C"] gives "A;C". If no slot is filled, the
				// saved value is null.
				if("checkbox".equals(ShareExamReportActivity_New.getTemplates(this.activity).get(i).getFieldType())){
					String filedcorrect = null;
					String[] tempoptions = ShareExamReportActivity_New.getTemplates(this.activity).get(i).getTempValue();
					if(tempoptions!=null&&tempoptions.length>0){
						boolean first = true;
						for(int k=0; k<tempoptions.length; k++){
							if(tempoptions[k]!=null&&!"".equals(tempoptions[k])){
								if(first){
									filedcorrect = tempoptions[k];
									first = false;
								} else {
									filedcorrect = filedcorrect + ";" + tempoptions[k];
								}
							}
						}
					}
					ShareExamReportActivity_New.getTemplates(this.activity).get(i).setSaveValue(filedcorrect);
				}
				// Each question is linked to the saved model record through this id.
				ShareExamReportActivity_New.getTemplates(this.activity).get(i).setModelInfoId(modelInfoId);
				int saveResult = ShareExamReportActivity_New.getDataHelper(this.activity).saveTemplateInfo(ShareExamReportActivity_New.getTemplates(this.activity).get(i));
				// The first question whose save returns zero or below stops the loop with a
				// failure toast. Questions saved before it stay saved, and the screen stays open.
				if(saveResult>0){
					continue;
				} else {
					Toast localToast = Toast.makeText(this.activity, "数据保存失败", Toast.LENGTH_SHORT);
				    localToast.setGravity(Gravity.CENTER, 0, 0);
				    localToast.show();
				    return;
				}
				
			}
			Toast localToast = Toast.makeText(this.activity, "数据保存成功", Toast.LENGTH_SHORT);
		    localToast.setGravity(Gravity.CENTER, 0, 0);
		    localToast.show();
		    // finish does not end this method, so the focus requests on the scroll view below
		    // still run.
		    this.activity.finish();
		    ShareExamReportActivity_New.getScrollView(this.activity).requestFocus();
		    ShareExamReportActivity_New.getScrollView(this.activity).requestFocusFromTouch();
		} else {
			Toast localToast = Toast.makeText(this.activity, "数据保存失败", Toast.LENGTH_SHORT);
		    localToast.setGravity(Gravity.CENTER, 0, 0);
		    localToast.show();
		}
		
	}
}
