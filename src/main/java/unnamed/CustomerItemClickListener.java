/*
 * Opens a customer screen for the tapped row, always with request code 1, which
 * ContactFragment.onActivityResult treats on RESULT_OK as a reason to reload the customer list. A
 * tag "0" row opens AddCustActivity with the row's id as cust_id. Any other row opens
 * ContactInfo_Cust_Activity with name, id and the row's fid as cust_id. The position indexes
 * customerList directly.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.AddCustActivity;
import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

//设置客户事件监听事件
final class CustomerItemClickListener implements AdapterView.OnItemClickListener {

	final ContactFragment fragment;
	
	CustomerItemClickListener(ContactFragment contactFragment) {
		this.fragment = contactFragment;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		if ("0".equals((String)fragment.customerList.get(position).get("tag"))) {
			// 新增页
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), AddCustActivity.class);
			intent.putExtra("cust_id", (String)fragment.customerList.get(position).get("id"));
			//修改返回加刷新
			fragment.startActivityForResult(intent, 1);
		} else {
			// 修改页
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), ContactInfo_Cust_Activity.class);
			// 把值传递到另一个页面
			intent.putExtra("name", (String)fragment.customerList.get(position).get("name"));
			intent.putExtra("id", (String)fragment.customerList.get(position).get("id"));
			intent.putExtra("cust_id", (String)fragment.customerList.get(position).get("fid"));
			//修改返回加刷新
			fragment.startActivityForResult(intent, 1);
		}
		
	}
}
