/*
 * Runs on the report screen's Handler and turns background results into screen state. what 0
 * carries a PubData whose map holds a field list and an option list. Each field row becomes a
 * TemplateInfo appended to the activity's templates, radio and checkbox rows get their options
 * joined, and the current question is rendered. what 1 carries the submit reply array, and its
 * first element decides between a failure toast and opening the history screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier0.ui.ShareExamHistoryInfoActivity;
import com.android.orderlier0.ui.ShareExamReportActivity_New;

import java.util.List;

public final class ReportMessageHandler3 extends Handler {
	final ShareExamReportActivity_New activity;
	
	public ReportMessageHandler3(ShareExamReportActivity_New paramActivity) {
		this.activity = paramActivity;
	}
	
	@Override
	public final void handleMessage(Message paramMessage) {
		// Messages with any other what code are ignored.
		switch (paramMessage.what) {
			case 0:
				PubData d = (PubData) paramMessage.obj;
				// If there is no PubData or no data map, a toast reports that no questions were
				// fetched and nothing else changes.
				if((d==null)||(d.getData()==null)) {
				      Toast localToast = Toast.makeText(this.activity, "未获取到试题!", Toast.LENGTH_SHORT);
				      localToast.setGravity(Gravity.CENTER, 0, 0);
				      localToast.show();
				      return;
				}
				// Both lists are replaced on each what 0 message. The templates list is appended
				// to here and is never cleared.
				ShareExamReportActivity_New.setFieldMaps(this.activity, (List)d.getData().get("MODELFIELDLIST"));
				ShareExamReportActivity_New.setValueMaps(this.activity, (List)d.getData().get("FIELDOPTIONLIST"));
				// A null or empty field list skips both building and rendering. The option list
				// may be null; the inner loop checks for that.
				if((ShareExamReportActivity_New.getFieldMaps(this.activity)==null)||(ShareExamReportActivity_New.getFieldMaps(this.activity).isEmpty())) {
					return;
				}
				for(int k=0; k<ShareExamReportActivity_New.getFieldMaps(this.activity).size(); k++){
					TemplateInfo info = new TemplateInfo();
					info.setFieldId((String) ShareExamReportActivity_New.getFieldMaps(this.activity).get(k).get("FIELD_ID"));
					info.setFieldName((String) ShareExamReportActivity_New.getFieldMaps(this.activity).get(k).get("FIELD_NAME"));
					info.setFieldType((String) ShareExamReportActivity_New.getFieldMaps(this.activity).get(k).get("FIELD_TYPE"));
					// Numbers arrive as Double and are truncated with intValue, so 3.0 gives 3. A
					// value of any other type throws ClassCastException.
					info.setFieldOrder(((Double) ShareExamReportActivity_New.getFieldMaps(this.activity).get(k).get("INDEX_ORDER")).intValue());
					info.setRequired((String) ShareExamReportActivity_New.getFieldMaps(this.activity).get(k).get("IS_ALL"));
					info.setFieldscore(((Double) ShareExamReportActivity_New.getFieldMaps(this.activity).get(k).get("FIELD_SCORE")).intValue());
					
					// Only radio and checkbox fields collect options. Other types leave option
					// name, option order and correct answer unset.
					if(("radio".equals(ShareExamReportActivity_New.getFieldMaps(this.activity).get(k)
							.get("FIELD_TYPE")))||("checkbox".equals(ShareExamReportActivity_New.getFieldMaps(this.activity).get(k).get("FIELD_TYPE")))){
						
						String optionorders = null;
						String options = null;
						String filedcorrect = null;
						// Option rows whose FIELDID matches are appended in list order. For rows A
						// (order 1, correct T), B (order 2) and C (order 3, correct T), options is
						// "A;B;C", optionorders is "1;2;3" and filedcorrect is "A;C".
						for(int i=0;ShareExamReportActivity_New.getValueMaps(this.activity)!=null && i<ShareExamReportActivity_New.getValueMaps(this.activity).size(); i++) {
							// The field's FIELD_ID must be non-null here or equals throws.
							if(((String) ShareExamReportActivity_New.getFieldMaps(this.activity).get(k).get("FIELD_ID"))
									.equals((String) ShareExamReportActivity_New.getValueMaps(this.activity).get(i).get("FIELDID"))){
								if(options==null){
									options = (String) ShareExamReportActivity_New.getValueMaps(this.activity).get(i).get("OPTIONNAME");
									optionorders = ((Double) ShareExamReportActivity_New.getValueMaps(this.activity).get(i).get("INDEXORDER")).intValue()+"";
								} else {
									options = options + ";" + (String) ShareExamReportActivity_New.getValueMaps(this.activity).get(i).get("OPTIONNAME");
									optionorders = optionorders + ";" + ((Double) ShareExamReportActivity_New.getValueMaps(this.activity).get(i).get("INDEXORDER")).intValue();
								}
								// Only the exact string "T" marks an option as correct.
								if("T".equals((String)ShareExamReportActivity_New.getValueMaps(this.activity).get(i).get("OPTION_CORRECT"))){
									if(filedcorrect==null) {
										filedcorrect = (String)ShareExamReportActivity_New.getValueMaps(this.activity).get(i).get("OPTIONNAME");
									} else{
										filedcorrect = filedcorrect +";"+ (String) ShareExamReportActivity_New.getValueMaps(this.activity).get(i).get("OPTIONNAME");
									}
								}
							}
						}
						// If no option row matched, all three values stay null.
						info.setOptionName(options);
						info.setOptionOrder(optionorders);
						info.setFiledcorrect(filedcorrect);
					}
					ShareExamReportActivity_New.getTemplates(this.activity).add(info);
				}
				
				ShareExamReportActivity_New.getTemplates(this.activity).get(0);
				// The field list was non-empty, so at least one entry was appended and get(0)
				// above stays in range.
				this.activity.renderField();
				
				break;
			case 1:
				// The reply is stored on the activity first. Element 0 equal to "001" means
				// failure and anything else means success. An empty array throws here.
				ShareExamReportActivity_New.setPendingValues(this.activity, (String[]) paramMessage.obj);
				if("001".equals(ShareExamReportActivity_New.getPendingValues(this.activity)[0])){
					// The upload dialog may be absent, so both branches null-check it before
					// dismissing.
					if(ShareExamReportActivity_New.getUploadDialog(this.activity)!=null) {
						ShareExamReportActivity_New.getUploadDialog(this.activity).dismiss();
					}
					Toast localToast = Toast.makeText(this.activity, "提交考试失败", Toast.LENGTH_SHORT);
				    localToast.setGravity(Gravity.CENTER, 0, 0);
				    localToast.show();
				} else{
					if(ShareExamReportActivity_New.getUploadDialog(this.activity)!=null) {
						ShareExamReportActivity_New.getUploadDialog(this.activity).dismiss();
					}
				    Toast.makeText(this.activity, "提交考试成功", Toast.LENGTH_LONG).show();
				    Intent localIntent = new Intent();
				    localIntent.setClass(this.activity, ShareExamHistoryInfoActivity.class);
				    localIntent.putExtra("view_id", ShareExamReportActivity_New.getViewId(this.activity));
				    localIntent.putExtra("model_id", ShareExamReportActivity_New.getModelId(this.activity));
				    localIntent.putExtra("flag", "1");
				    // The history screen opens with the view id, the model id and flag "1", using
				    // request code 8.
				    this.activity.startActivityForResult(localIntent, 8);
				}
				break;
		}
	}
}
