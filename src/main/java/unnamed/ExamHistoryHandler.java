/*
 * Turns the exam history reply on the share screen into TemplateInfo entries and then builds the
 * screen. Only what 0 is handled: a missing PubData or data map shows a toast and stops. Otherwise
 * the scores, field list and option list are stored on the activity. Each field map then becomes a
 * TemplateInfo, with radio and checkbox options joined from the option list, and buildContent runs
 * after all fields are added.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier0.ui.ShareExamHistoryInfoActivity;

import java.util.List;
import java.util.Map;

public final class ExamHistoryHandler extends Handler{
  
  final ShareExamHistoryInfoActivity outer;
  
  public ExamHistoryHandler(final ShareExamHistoryInfoActivity outer){
    this.outer = outer;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
    {
      PubData data = (PubData) msg.obj;
      if ((data == null) || (data.getData() == null)) {
        Toast toast = Toast.makeText(outer,
            "未获取到报表数据列表", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        break;
      }
      // A TOTAL_SCORE of 85 shows as 85 分 and a null one as 0 分; T_SCORE below is formatted the
      // same way.
      ShareExamHistoryInfoActivity.setScore(outer, (String) data.getData()
          .get("TOTAL_SCORE") == null ? "0 分"
          : (String) data.getData().get("TOTAL_SCORE") + " 分");
      ShareExamHistoryInfoActivity.setTotalScore(outer, (String) data.getData()
          .get("T_SCORE") == null ? "0 分" : (String) data.getData().get(
          "T_SCORE")
          + " 分");
      ShareExamHistoryInfoActivity.setDataMaps(outer, (List<Map<String, Object>>) data
          .getData().get("MODELFIELDLIST"));
      ShareExamHistoryInfoActivity.setExtraMaps(outer, (List<Map<String, Object>>) data
          .getData().get("FIELDOPTIONLIST"));

      // With a null or empty field list the handler stops here and buildContent is not called.
      if ((ShareExamHistoryInfoActivity.getDataMaps(outer) == null)
          || (ShareExamHistoryInfoActivity.getDataMaps(outer).isEmpty())) {
        break;
      }
      for (int i = 0; i < ShareExamHistoryInfoActivity.getDataMaps(outer)
          .size(); i++) {
        TemplateInfo templateInfo = new TemplateInfo();
        templateInfo.setFieldId((String) ShareExamHistoryInfoActivity
            .getDataMaps(outer).get(i).get("FIELD_ID"));
        templateInfo.setFieldName((String) ShareExamHistoryInfoActivity
            .getDataMaps(outer).get(i).get("FIELD_NAME"));
        templateInfo.setFieldType((String) ShareExamHistoryInfoActivity
            .getDataMaps(outer).get(i).get("FIELD_TYPE"));
        // Numbers in the reply arrive as Double, so INDEX_ORDER 3.0 becomes field order 3;
        // INDEX_ORDER must be present, since unboxing null throws.
        templateInfo.setFieldOrder(((Double) ShareExamHistoryInfoActivity
            .getDataMaps(outer).get(i).get("INDEX_ORDER")).intValue());
        templateInfo.setRequired((String) ShareExamHistoryInfoActivity
            .getDataMaps(outer).get(i).get("IS_ALL"));
        // A missing FIELDVALUE is stored as an empty string.
        templateInfo.setValue((String) ShareExamHistoryInfoActivity
            .getDataMaps(outer).get(i).get("FIELDVALUE") == null ? ""
            : (String) ShareExamHistoryInfoActivity.getDataMaps(outer).get(
                i).get("FIELDVALUE"));
        // Only radio and checkbox fields get option lists; other types leave option name and order
        // unset.
        if (("radio".equals(ShareExamHistoryInfoActivity.getDataMaps(outer)
            .get(i).get("FIELD_TYPE")))
            || ("checkbox".equals(ShareExamHistoryInfoActivity
                .getDataMaps(outer).get(i).get("FIELD_TYPE")))) {
          String optionName = null;
          String optionOrder = null;
          // A missing option list leaves both null.
          for (int j = 0; ShareExamHistoryInfoActivity.getExtraMaps(outer) != null && j < ShareExamHistoryInfoActivity
              .getExtraMaps(outer).size(); j++)
            if (((String) ShareExamHistoryInfoActivity.getDataMaps(outer)
                .get(i).get("FIELD_ID")).equals((String) ShareExamHistoryInfoActivity
                .getExtraMaps(outer).get(j).get("FIELDID"))) {
              // Options whose FIELDID equals this field's FIELD_ID are joined in list order:
              // option A with INDEXORDER 1.0 and option B with 2.0 give name A;B and order 1;2.
              if (optionName == null) {
                optionName = (String) ShareExamHistoryInfoActivity
                    .getExtraMaps(outer).get(j).get("OPTIONNAME");
                optionOrder = String
                    .valueOf(((Double) ShareExamHistoryInfoActivity
                        .getExtraMaps(outer).get(j).get("INDEXORDER"))
                        .intValue());
              } else {
                optionName += ";"
                    + (String) ShareExamHistoryInfoActivity
                        .getExtraMaps(outer).get(j).get("OPTIONNAME");
                optionOrder += ";"
                    + ((Double) ShareExamHistoryInfoActivity
                        .getExtraMaps(outer).get(j).get("INDEXORDER"))
                        .intValue();
              }
            }
          templateInfo.setOptionName(optionName);
          templateInfo.setOptionOrder(optionOrder);
        }
        // Entries are appended to the activity's list, which this handler never clears, so each
        // handled reply adds to it.
        ShareExamHistoryInfoActivity.getTemplateInfos(outer).add(templateInfo);
      }
      // After buildContent the case falls into default, which only breaks.
      outer.buildContent();
    }
    default:
      break;
  }

  }
  
}
