/*
 * Main-thread handler that takes CustomerSearchThread results, sent as arg1 2 messages, and
 * rebuilds the fragment's customer list and adapter. When nothing usable arrives, it empties the
 * list and shows a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;

import java.util.List;
import java.util.Map;

final class CustomerListHandler2 extends Handler{
	
	CustomerListHandler2 (CustomerManageFragment fragment){
		this.fragment = fragment;
	}
	
	final CustomerManageFragment fragment;
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.arg1) {

			case 2:
				// The null check is needed because the first load from onCreateView shows no
				// dialog.
				if(fragment.progressDialog!=null){
					fragment.progressDialog.dismiss();
				}
				PubDataList pubDataList2 = (PubDataList) msg.obj;
				// Any non-null result whose code is not "01" is treated as success; a null result
				// or code "01" goes to the else branch.
				if(pubDataList2!=null&&!"01".equals(pubDataList2.getCode())){//成功
					//清空
					if(fragment.customers!=null&&!fragment.customers.isEmpty()){
						fragment.customers.clear();
					}
					//清空
					if(fragment.adapter!=null){
						fragment.adapter.notifyDataSetChanged();
						fragment.adapter=null;
					}

					List<Map<String, Object>> teams = pubDataList2
							.getData();
					
					if(teams!=null&&!teams.isEmpty()){
						for(int i=0;i<teams.size();i++){
							// Only entries whose tag is the String "0" are kept; for example, tags
							// "0", "1", "0" keep the first and third rows.
							if("0".equals((String)teams.get(i).get("tag"))){
								fragment.customers.add(teams.get(i));
							}
						}
						// A new adapter is built over the refreshed shared list each time; when
						// the data is empty, the old adapter has already been notified of the
						// cleared list.
						fragment.adapter = fragment.new CustomerListAdapter(fragment.getActivity());
						fragment.listView.setAdapter(fragment.adapter);
					}

				}
				//否则没搜索到
				else{
					if(fragment.adapter!=null){
						fragment.customers.clear();
						fragment.adapter.notifyDataSetChanged();
					}
					// isAdded keeps the toast from being shown after the fragment has left its
					// activity, when getActivity would give null.
					if(fragment.isAdded()){
						Toast toast = Toast.makeText(fragment.getActivity(), "没有获取到客户数据！ ", Toast.LENGTH_SHORT); 
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}

				break;
			default:
				break;
			}

	}

	}
