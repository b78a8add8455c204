/*
 * Handles what 0 carrying a PubData. A null result or null data shows a centred toast; otherwise
 * it stores the MODELFIELDLIST, FIELDOPTIONLIST and FILTERLIST lists on the activity and turns
 * each FILTERLIST row into a TemplateInfo appended to the field list. Radio and checkbox fields
 * also get their options, taken from FIELDOPTIONLIST rows with a matching FIELDID and joined with
 * ";". After converting every row it calls populateFields; an empty or missing FILTERLIST builds
 * nothing and skips that call.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier0.ui.ArchiveHistoryInfoActivity;

import java.util.List;
import java.util.Map;

public final class LoadTemplateInfoHandler extends Handler
{

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 0:
            PubData pubdata = (PubData)message.obj;
            // Both checks are needed because LoadReportDataThread posts its result unchecked, and
            // getData is dereferenced below.
            if (pubdata == null || pubdata.getData() == null)
            {
                Toast toast = Toast.makeText(holder, "\u672A\u83B7\u53D6\u5230\u62A5\u8868\u6570\u636E\u5217\u8868", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else
            {
                // All three setters run before FILTERLIST is checked, so the activity's lists are
                // replaced even when no field is built.
                ArchiveHistoryInfoActivity.setAnnexList(holder, (List)pubdata.getData().get("MODELFIELDLIST"));
                ArchiveHistoryInfoActivity.setSecondList(holder, (List)pubdata.getData().get("FIELDOPTIONLIST"));
                ArchiveHistoryInfoActivity.setContentList(holder, (List)pubdata.getData().get("FILTERLIST"));
                if (ArchiveHistoryInfoActivity.getContentList(holder) != null && !ArchiveHistoryInfoActivity.getContentList(holder).isEmpty())
                {
                    for (int i = 0; i < ArchiveHistoryInfoActivity.getContentList(holder).size(); i++)
                    {
                        TemplateInfo templateinfo = new TemplateInfo();
                        templateinfo.setFieldId((String)((Map)ArchiveHistoryInfoActivity.getContentList(holder).get(i)).get("ID"));
                        templateinfo.setFieldName((String)((Map)ArchiveHistoryInfoActivity.getContentList(holder).get(i)).get("FIELD_NAME"));
                        templateinfo.setFieldType((String)((Map)ArchiveHistoryInfoActivity.getContentList(holder).get(i)).get("FIELD_TYPE"));
                        // INDEX_ORDER must be a Double or this cast throws; intValue truncates, so
                        // 3.0 becomes field order 3.
                        templateinfo.setFieldOrder(((Double)((Map)ArchiveHistoryInfoActivity.getContentList(holder).get(i)).get("INDEX_ORDER")).intValue());
                        templateinfo.setRequired((String)((Map)ArchiveHistoryInfoActivity.getContentList(holder).get(i)).get("IS_ALL"));
                        String fieldValue;
                        String optionNames;
                        // A missing FIELDVALUE becomes an empty string, so setValue never receives
                        // null.
                        if (((String)((Map)ArchiveHistoryInfoActivity.getContentList(holder).get(i)).get("FIELDVALUE")) == null)
                            fieldValue = "";
                        else
                            fieldValue = (String)((Map)ArchiveHistoryInfoActivity.getContentList(holder).get(i)).get("FIELDVALUE");
                        templateinfo.setValue(fieldValue);
                        if ("radio".equals((String)((Map)ArchiveHistoryInfoActivity.getContentList(holder).get(i)).get("FIELD_TYPE")) || "checkbox".equals((String)((Map)ArchiveHistoryInfoActivity.getContentList(holder).get(i)).get("FIELD_TYPE")))
                        {
                            // join the options of this field with ";"
                            String optionOrders = null;
                            optionNames = null;
                            // Scans every option row for each such field, so the work grows with
                            // fields times options; a null FIELDOPTIONLIST leaves both strings
                            // null.
                            for (int j = 0; ArchiveHistoryInfoActivity.getSecondList(holder) != null && j < ArchiveHistoryInfoActivity.getSecondList(holder).size(); j++)
                                if (((String)((Map)ArchiveHistoryInfoActivity.getContentList(holder).get(i)).get("ID")).equals((String)((Map)ArchiveHistoryInfoActivity.getSecondList(holder).get(j)).get("FIELDID")))
                                    if (optionNames == null)
                                    {
                                        // The first match starts both strings with no separator,
                                        // and each later match appends ";" and its value; options
                                        // A (order 1) and B (order 2) give names "A;B" and orders
                                        // "1;2".
                                        optionNames = (String)((Map)ArchiveHistoryInfoActivity.getSecondList(holder).get(j)).get("OPTIONNAME");
                                        optionOrders = (new StringBuilder(String.valueOf(((Double)((Map)ArchiveHistoryInfoActivity.getSecondList(holder).get(j)).get("INDEXORDER")).intValue()))).toString();
                                    } else
                                    {
                                        optionNames = (new StringBuilder(String.valueOf(optionNames))).append(";").append((String)((Map)ArchiveHistoryInfoActivity.getSecondList(holder).get(j)).get("OPTIONNAME")).toString();
                                        optionOrders = (new StringBuilder(String.valueOf(optionOrders))).append(";").append(((Double)((Map)ArchiveHistoryInfoActivity.getSecondList(holder).get(j)).get("INDEXORDER")).intValue()).toString();
                                    }

                            // A radio or checkbox field with no matching option gets null for both
                            // values.
                            templateinfo.setOptionName(optionNames);
                            templateinfo.setOptionOrder(optionOrders);
                        }
                        // Appends to the activity's existing field list; nothing here clears that
                        // list first.
                        ArchiveHistoryInfoActivity.getFieldList(holder).add(templateinfo);
                    }

                    // Runs once, after every field has been added, so the fields are built from
                    // the complete list.
                    holder.populateFields();
                    return;
                }
            }
            break;
        }
    }

    final ArchiveHistoryInfoActivity holder;
    public LoadTemplateInfoHandler(ArchiveHistoryInfoActivity archivehistoryinfoactivity)
    {
		super();
		holder=archivehistoryinfoactivity;
    }
}
