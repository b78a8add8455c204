/*
 * Keeps the activity's type name and type id in step with the item chosen on the filtered second
 * wheel that AttrWheelListener sets up.
 */
package unnamed;

import com.android.orderlier0.ui.RecordReportActivity;
import com.lee.wheel.widget.TosAdapterView;

import java.util.List;
import java.util.Map;

final class NestedWheelSelectListener implements TosAdapterView.f {
	
	final AttrWheelListener outer;

	private final List filtered;

    NestedWheelSelectListener(AttrWheelListener attrWheelListener, List filtered) {
		outer=attrWheelListener;
    	this.filtered=filtered;
    }
    
	public void a(int position) {
		// An empty filtered list is skipped, since any index into it would be out of range; null
		// fields are stored as "".
		if(filtered.size()>0){
		   RecordReportActivity.setTypeName(outer.activity, ((Map<String, String>)filtered.get(position)).get("ATTR_VALUE") == null ? "" : ((Map<String, String>)filtered.get(position)).get("ATTR_VALUE"));
		   RecordReportActivity.setTypeId(outer.activity, ((Map<String, String>)filtered.get(position)).get("ATTR_VALUE_NAME") == null ? "" : ((Map<String, String>)filtered.get(position)).get("ATTR_VALUE_NAME"));
		}	
	}
	
}
