/*
 * Narrows a second wheel to the items that belong to one chosen attribute. a(arg2) reads the
 * attribute map at index arg2 of attrs and stores its ATTR_VALUE as the type name and its
 * ATTR_VALUE_NAME as the type id; null values are stored as "". It then keeps the items whose
 * EXP_FLAG2 equals that ATTR_VALUE and rebinds the wheel to them, with a NestedWheelSelectListener
 * that updates the same two activity fields.
 */
package unnamed;

import com.android.orderlier0.ui.RecordReportActivity;
import com.lee.wheel.widget.TosAdapterView;
import com.lee.wheel.widget.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AttrWheelListener implements TosAdapterView.f {

	final RecordReportActivity activity;
	private final List attrs;
	private final List items;
	private final WheelView wheel;

   public AttrWheelListener(RecordReportActivity recordReportActivity, List attrs, List items, WheelView wheel) {
	   activity=recordReportActivity;
	   this.attrs = attrs;
	   this.items = items;
	   this.wheel = wheel;
   }

	public final void a(int arg2) {
		RecordReportActivity.setTypeName(activity, ((Map<String, String>) attrs.get(arg2)).get(
				"ATTR_VALUE") == null ? "" : ((Map<String, String>) attrs
				.get(arg2)).get("ATTR_VALUE"));
		RecordReportActivity.setTypeId(activity, ((Map<String, String>) attrs.get(arg2)).get(
				"ATTR_VALUE_NAME") == null ? ""
				: ((Map<String, String>) attrs.get(arg2)).get(
						"ATTR_VALUE_NAME"));
		// Example: ATTR_VALUE "A" with items whose EXP_FLAG2 is "A", "B", "A" keeps two entries. A
		// null ATTR_VALUE becomes "", which keeps only items whose EXP_FLAG2 is exactly "".
		List list = new ArrayList();
		
		for (int i = 0; i < items.size(); i++) {
			 String attr_valueName = ((Map<String, String>) attrs.get(arg2)).get(
							"ATTR_VALUE") == null ? "" : ((Map<String, String>) attrs
							.get(arg2)).get("ATTR_VALUE");
				if(attr_valueName.equals(((Map<String, String>) items.get(i)).get("EXP_FLAG2")))
				    list.add((Map<String, String>) items.get(i));				
			}
		wheel.setAdapter(activity.new TextListAdapter(list));
		wheel.setOnItemSelectedListener(new NestedWheelSelectListener(this, list));
		wheel.setSelection(0);		
	}
}
