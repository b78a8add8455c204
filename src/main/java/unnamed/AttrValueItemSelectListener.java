/*
 * Copies ATTR_VALUE and ATTR_VALUE_NAME from one entry of the filtered list that
 * AttrValueSelectListener builds for its second wheel into the activity, using an empty string
 * when a key is absent. The outer listener is kept only to reach its activity.
 */
package unnamed;

import com.android.orderlier0.ui.ReportRecordDetailActivity;
import com.lee.wheel.widget.TosAdapterView;

import java.util.List;
import java.util.Map;

/**
 * 表单属性字段设值
 * 数据绑定到轮子
 */
final class AttrValueItemSelectListener  implements
		TosAdapterView.f {
	
	final AttrValueSelectListener owner;
	private final List items;
	
	AttrValueItemSelectListener(AttrValueSelectListener attrValueSelectListener,List srcList)
	{
		this.owner = attrValueSelectListener;
		this.items = srcList;
	}

	@Override
	public void a(int arg0) {
		// On an empty list the call does nothing. On a non-empty list, arg0 must still lie within
		// its bounds.
		if (items.size() > 0) {
			ReportRecordDetailActivity.setAttrValue(owner.activity, 
					 (((Map) items
					.get(arg0)).get("ATTR_VALUE") == null ? "" : (String) ((Map) items
					.get(arg0)).get("ATTR_VALUE")));
			ReportRecordDetailActivity.setAttrValueName(owner.activity, 
					 (((Map) items
					.get(arg0)).get("ATTR_VALUE_NAME") == null ? "" : (String) ((Map) items
					.get(arg0)).get("ATTR_VALUE_NAME")));
		}
	}
		
		}
