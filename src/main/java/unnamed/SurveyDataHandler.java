/*
 * Handler for the history screen that turns a loaded template into form fields. For what 0 it
 * takes the PubData and stores its MODELFIELDLIST and FIELDOPTIONLIST rows on the activity. It
 * then builds one TemplateInfo per field row, joins the matching option rows into radio and
 * checkbox fields, appends each to the activity's template list, and calls buildFormLayout. A null
 * result or a null data map shows a centered short toast instead, and any other message code does
 * nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier0.ui.OnlineSurveyHistoryInfoActivity;

import java.util.List;
import java.util.Map;

public final class SurveyDataHandler extends Handler{
	final OnlineSurveyHistoryInfoActivity activity;

	public SurveyDataHandler(OnlineSurveyHistoryInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		Toast toast;
		switch(message.what){
		case 0:
			PubData data = (PubData)message.obj;
            if ((data == null) || (data.getData() == null)){
        	  toast = Toast.makeText(this.activity, "未获取到报表数据列表", Toast.LENGTH_SHORT);
              toast.setGravity(Gravity.CENTER, 0, 0);
              toast.show();
              break;
            }
            // These casts are unchecked, so rows of another element type would fail only later,
            // when the loop reads them as maps.
            OnlineSurveyHistoryInfoActivity.setFieldRows(this.activity,(List<Map<String, Object>>)data.getData().get("MODELFIELDLIST"));
            OnlineSurveyHistoryInfoActivity.setOptionRows(this.activity,(List<Map<String, Object>>)data.getData().get("FIELDOPTIONLIST"));
            
            // With no field rows nothing is added and buildFormLayout is not called.
            if((OnlineSurveyHistoryInfoActivity.getFieldRows(this.activity) == null) || (OnlineSurveyHistoryInfoActivity.getFieldRows(this.activity).isEmpty()));
            else{
            	for(int i=0;i<OnlineSurveyHistoryInfoActivity.getFieldRows(this.activity).size();i++){
            		TemplateInfo info = new TemplateInfo();
            		info.setFieldId((String)((Map)OnlineSurveyHistoryInfoActivity.getFieldRows(this.activity).get(i)).get("FIELD_ID"));
            		info.setFieldName((String)((Map)OnlineSurveyHistoryInfoActivity.getFieldRows(this.activity).get(i)).get("FIELD_NAME"));
            		info.setFieldType((String)((Map)OnlineSurveyHistoryInfoActivity.getFieldRows(this.activity).get(i)).get("FIELD_TYPE"));
            		// INDEX_ORDER is read as a Double and truncated to int, so 3.0 becomes 3; a
            		// missing value throws on unboxing.
            		info.setFieldOrder((int)(double)(Double)((Map)OnlineSurveyHistoryInfoActivity.getFieldRows(this.activity).get(i)).get("INDEX_ORDER"));
            		info.setRequired((String)((Map)OnlineSurveyHistoryInfoActivity.getFieldRows(this.activity).get(i)).get("IS_ALL"));
            		// A missing FIELDVALUE is stored as an empty string rather than null.
            		info.setValue((String)((Map)OnlineSurveyHistoryInfoActivity.getFieldRows(this.activity).get(i)).get("FIELDVALUE")==null?"":(String)((Map)OnlineSurveyHistoryInfoActivity.getFieldRows(this.activity).get(i)).get("FIELDVALUE"));
            		if("radio".equals((String)((Map)OnlineSurveyHistoryInfoActivity.getFieldRows(this.activity).get(i)).get("FIELD_TYPE")) || "checkbox".equals((String)((Map)OnlineSurveyHistoryInfoActivity.getFieldRows(this.activity).get(i)).get("FIELD_TYPE"))){
            			String option1 = null;
            			String option2 = null;
            			// The null test sits in the loop condition, so a template with no option
            			// list leaves both option strings null.
            			for(int k=0;OnlineSurveyHistoryInfoActivity.getOptionRows(this.activity)!=null && k<OnlineSurveyHistoryInfoActivity.getOptionRows(this.activity).size();k++){
            				// Option rows belong to a field when their FIELDID equals the field's
            				// FIELD_ID.
            				if(((String)((Map)OnlineSurveyHistoryInfoActivity.getFieldRows(this.activity).get(i)).get("FIELD_ID")).equals((String)((Map)OnlineSurveyHistoryInfoActivity.getOptionRows(this.activity).get(k)).get("FIELDID"))){
            					// option2 gathers names and option1 the matching INDEXORDER
            					// values, both joined with ';' in option-list order. For example,
            					// options Yes (1.0) and No (2.0) give "Yes;No" and "1;2".
            					if(option2 == null){
            						option2 = (String)((Map)OnlineSurveyHistoryInfoActivity.getOptionRows(this.activity).get(k)).get("OPTIONNAME");
            						option1 = new StringBuilder(String.valueOf((int)(double)(Double)((Map)OnlineSurveyHistoryInfoActivity.getOptionRows(this.activity).get(k)).get("INDEXORDER"))).toString();
            					}else{
            						option2 = new StringBuilder(String.valueOf(option2)).append(";").append((String)((Map)OnlineSurveyHistoryInfoActivity.getOptionRows(this.activity).get(k)).get("OPTIONNAME")).toString();
            						option1 = new StringBuilder(String.valueOf(option1)).append(";").append((int)(double)(Double)((Map)OnlineSurveyHistoryInfoActivity.getOptionRows(this.activity).get(k)).get("INDEXORDER")).toString();
            					}
            				}
            			}
            			info.setOptionName(option2);
            			info.setOptionOrder(option1);
            		}
            		// Fields are appended in the same order as the field rows.
            		OnlineSurveyHistoryInfoActivity.getTemplateFields(this.activity).add(info);
            	}
            	// This runs once, after every row is converted, so the layout sees the full list.
            	this.activity.buildFormLayout();
            	break;
            }
		}
	}

}
