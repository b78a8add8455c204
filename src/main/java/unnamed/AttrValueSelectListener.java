/*
 * Copies the chosen attribute's ATTR_VALUE and ATTR_VALUE_NAME into the activity, then refills a
 * second wheel. Its data is every expList entry whose EXP_FLAG2 equals the chosen ATTR_VALUE. An
 * AttrValueItemSelectListener over that same list may later overwrite the activity's value and
 * name with a sub-item's.
 */
package unnamed;

import com.android.orderlier0.ui.ReportRecordDetailActivity;
import com.lee.wheel.widget.TosAdapterView;
import com.lee.wheel.widget.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 表单属性字段设值
 * 数据绑定到轮子
 */
public final class AttrValueSelectListener  implements TosAdapterView.f {
	
	final ReportRecordDetailActivity activity;
	private final List attrList;
	private final List expList;
	private final WheelView wheel;
	
	public AttrValueSelectListener(ReportRecordDetailActivity report,
			List attrList, List expList, WheelView wheel) {
		this.activity = report;
		this.attrList = attrList;
		this.expList = expList;
		this.wheel = wheel;
	}

	@Override
	public void a(int arg0) {
		ReportRecordDetailActivity.setAttrValue(activity, 
				(((Map) attrList
				.get(arg0)).get("ATTR_VALUE") == null ? "" : (String) ((Map) attrList
				.get(arg0)).get("ATTR_VALUE")));
		ReportRecordDetailActivity.setAttrValueName(activity, 
				(((Map) attrList
				.get(arg0)).get("ATTR_VALUE_NAME") == null ? "" : (String) ((Map) attrList
				.get(arg0)).get("ATTR_VALUE_NAME")));
		
		// Example: a chosen ATTR_VALUE "A" against EXP_FLAG2 values "A", "B", "A" keeps the first
		// and third entries. A missing ATTR_VALUE becomes "", which never equals a null EXP_FLAG2.
		List srcList = new ArrayList();
		for (int i = 0; i < expList.size(); i++) {
			if ((((Map) attrList
					.get(arg0))
					.get("ATTR_VALUE") == null ? "" : (String) ((Map) attrList
					.get(arg0)).get("ATTR_VALUE")).equals(
					(String) ((Map) expList.get(i)).get("EXP_FLAG2"))) {
				Map<String, String> m = (Map<String, String>) expList.get(i);
				srcList.add(m);
			}
		}
		
		wheel.setAdapter(activity.new WheelAdapter(srcList));
		wheel.setOnItemSelectedListener(new AttrValueItemSelectListener(this, srcList));
		// The adapter and the new listener share srcList, so a position on the wheel indexes the
		// same entry in both.
		wheel.setSelection(0);
	}

		}
