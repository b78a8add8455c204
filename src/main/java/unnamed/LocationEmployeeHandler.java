/*
 * Receives results posted by the loader threads and updates the employee-position screen on the
 * handler's thread. arg1 selects the action. 0 fills the list with a fresh MainItemAdapter, 1
 * fills it with a SubItemAdapter, and 2 adds rows to or removes rows from the activity's
 * selected-employee list, then refreshes checkboxes and the selected view. Codes 3 and 4 only
 * dismiss the progress dialog. Cases 0 and 1 both store the rows as the activity's main data,
 * which case 2 later scans for IDs to tick or untick.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.orderlier.entity.EmployeeForLoactaion;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.LocationEmployeePositionActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class LocationEmployeeHandler extends Handler {
	final LocationEmployeePositionActivity activity;

	public LocationEmployeeHandler(LocationEmployeePositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// The senders shown use TopEmployeesLoadThread 0, DepartmentEmployeesLoadThread and
		// EmployeeSearchThread2 1, and DepartmentSearchThread 2. Any value outside 0 to 4 matches
		// no case and does nothing.
		int operation = msg.arg1;
		switch (operation) {
		// 受到加载数据的消息
		case 0: {
			// The dialog is dismissed before the data is checked, so the spinner goes away even
			// when the result is null or empty.
			if (LocationEmployeePositionActivity.getProgressDialog(activity) != null) {
				LocationEmployeePositionActivity.getProgressDialog(activity).dismiss();
			}
			PubDataList pdl = (PubDataList) msg.obj;
			LocationEmployeePositionActivity.getLogTag(activity);
			// A null result, null data or an empty list all take the no-data branch.
			if (pdl != null && pdl.getData() != null && !pdl.getData().isEmpty()) {
				LocationEmployeePositionActivity.setMainData(activity,pdl.getData());
				// Every row starts unticked. Case 2 later sets isChecked to true only for rows
				// whose IDs it adds.
				for (int i = 0; i < LocationEmployeePositionActivity.getMainData(activity).size(); i++) {
					LocationEmployeePositionActivity.getMainData(activity).get(i).put("isChecked", false);
				}
				// A new adapter replaces the old one on each load, so rows are replaced, not
				// appended.
				LocationEmployeePositionActivity.setMainAdapter(activity, activity.new MainItemAdapter(activity.getApplicationContext(), LocationEmployeePositionActivity.getMainData(activity)));
				LocationEmployeePositionActivity.getListView(activity).setAdapter(LocationEmployeePositionActivity.getMainAdapter(activity));
			} else {
				// 无数据
				List<String> strsss = new ArrayList<String>();
				strsss.removeAll(strsss);
				// An adapter with no items clears whatever rows the list was showing.
				ArrayAdapter<String> nulldata = new ArrayAdapter<String>(activity.getApplicationContext(),android.R.layout.simple_list_item_1);
				LocationEmployeePositionActivity.getListView(activity).setAdapter(nulldata);
				Toast.makeText(activity.getApplicationContext(), "没有获取到数据！",Toast.LENGTH_SHORT).show();
			}
		}
			break;

		case 1: {
			if (LocationEmployeePositionActivity.getProgressDialog(activity) != null) {
				LocationEmployeePositionActivity.getProgressDialog(activity).dismiss();
			}
			PubDataList pdl = (PubDataList) msg.obj;
			LocationEmployeePositionActivity.getLogTag(activity);
			if (pdl != null && pdl.getData() != null && !pdl.getData().isEmpty()) {
				LocationEmployeePositionActivity.setMainData(activity, null);
				LocationEmployeePositionActivity.setMainData(activity,pdl.getData());
				for (int i = 0; i < LocationEmployeePositionActivity.getMainData(activity).size(); i++) {
					LocationEmployeePositionActivity.getMainData(activity).get(i).put("isChecked", false);
				}
				// Sub results are still stored as the main data. Because case 2 scans main data
				// for IDs, it ticks rows in whichever list is currently shown.
				LocationEmployeePositionActivity.setSubAdapter(activity,activity.new SubItemAdapter(activity.getApplicationContext(), LocationEmployeePositionActivity.getMainData(activity)));
				LocationEmployeePositionActivity.getListView(activity).setAdapter(LocationEmployeePositionActivity.getSubAdapter(activity));
				// In sub mode, taps on rows are replaced by a listener that ignores them.
				LocationEmployeePositionActivity.getListView(activity).setOnItemClickListener(new EmptyItemClickListener3(this));
			} else {
				// 无数据
				List<String> strsss = new ArrayList<String>();
				strsss.removeAll(strsss);
				ArrayAdapter<String> nulldata = new ArrayAdapter<String>(activity.getApplicationContext(),android.R.layout.simple_list_item_1);
				LocationEmployeePositionActivity.getListView(activity).setAdapter(nulldata);
				Toast.makeText(activity.getApplicationContext(), "没有获取到数据！",Toast.LENGTH_SHORT).show();
			}
		}
			break;

		case 2: {
			// 取出返回值的data，将人员添加到员工集合或从中移除
			if (LocationEmployeePositionActivity.getProgressDialog(activity) != null) {
				LocationEmployeePositionActivity.getProgressDialog(activity).dismiss();
			}
			PubDataList pdl = (PubDataList) msg.obj;
			LocationEmployeePositionActivity.getLogTag(activity);
			// Unlike cases 0 and 1, an empty data list is not treated as a failure here. The loops
			// run zero times and the selected list is simply shown again.
			if (pdl != null && pdl.getData() != null) {
				List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
				data = pdl.getData();
				// hadSelection records whether anyone was selected before this batch. It chooses between
				// refreshing the shown list and showing it for the first time.
				boolean hadSelection = false;
				// A null or empty selected list counts as no earlier selection.
				if (LocationEmployeePositionActivity.getSelectedEmployees(activity) != null && LocationEmployeePositionActivity.getSelectedEmployees(activity).size() > 0) {
					hadSelection = true;
				}
				LocationEmployeePositionActivity.getLogTag(activity);
				String s = "isFirstHave=" + hadSelection;
				// Only "add" and "sub" are handled. Any other operation leaves the selection
				// unchanged after the dialog is dismissed.
				if (activity.operation.equals("add")) {
					LocationEmployeePositionActivity.getLogTag(activity);
					// 添加员工
					for (int i = 0; i < data.size(); i++) {
						LocationEmployeePositionActivity.getLogTag(activity);
						String ss = "Handle添加" + i;
						String id_tmp = "";
						// A row with no ID gets the empty string, which then matches only selected
						// employees whose ID is also empty.
						id_tmp = data.get(i).get("ID") == null ? "" : (String) data.get(i).get("ID");
						String tag_tmp = "";
						tag_tmp = data.get(i).get("ID") == null ? "" : (String) data.get(i).get("TAG");
						boolean is_exists = false;
						if (LocationEmployeePositionActivity.getSelectedEmployees(activity) != null) {
							// This is a linear scan over the current selection. The first employee
							// with the same ID marks the row as already selected and stops the
							// scan.
							for (int j = 0; j < LocationEmployeePositionActivity.getSelectedEmployees(activity).size(); j++) {
								LocationEmployeePositionActivity.getLogTag(activity);
								ss = "Handle添加" + i;
								if (id_tmp.equals(LocationEmployeePositionActivity.getSelectedEmployees(activity).get(j).getID())) {
									is_exists = true;
									LocationEmployeePositionActivity.getLogTag(activity);
									ss = "添加人员 已经有"+ LocationEmployeePositionActivity.getSelectedEmployees(activity).get(j).getNAME();
									break;
								}
								LocationEmployeePositionActivity.getLogTag(activity);
								ss = "添加人员  不存在" + LocationEmployeePositionActivity.getSelectedEmployees(activity).get(j).getNAME();
							}
							LocationEmployeePositionActivity.getLogTag(activity);
							// Every shown row whose ID equals this batch row's ID is ticked,
							// whether or not it was already selected. This keeps the checkboxes in
							// step with the selection.
							for (int m = 0; m < LocationEmployeePositionActivity.getMainData(activity).size(); m++) {
								LocationEmployeePositionActivity.getLogTag(activity);
								ss = "勾选部门后，遍历处理子部门及部门人员的复选框的状态-设定为true  m=" + m + "   id_tmp=" + id_tmp + " list.get(m).get(\"ID\")="+ LocationEmployeePositionActivity.getMainData(activity).get(m).get("ID") + " list.get(m).get(\"NAME\")="+ LocationEmployeePositionActivity.getMainData(activity).get(m).get("NAME");
								if (id_tmp.equals(LocationEmployeePositionActivity.getMainData(activity).get(m).get("ID"))) {
									LocationEmployeePositionActivity.getLogTag(activity);
									ss = "勾选部门后，遍历处理子部门及部门人员的复选框的状态-设定为true 第m=" + m + "个设置为选中状态";
									LocationEmployeePositionActivity.getMainData(activity).get(m).put("isChecked", true);
								}
							}
							// Only the adapter for the current mode is notified. The other adapter
							// is not refreshed here.
							if (LocationEmployeePositionActivity.getMode(activity).equals("main")) {
								if (LocationEmployeePositionActivity.getMainAdapter(activity) != null) {
									LocationEmployeePositionActivity.getMainAdapter(activity).notifyDataSetChanged();
								}
							} else if (LocationEmployeePositionActivity.getMode(activity).equals("sub")) {
								if (LocationEmployeePositionActivity.getSubAdapter(activity) != null) {
									LocationEmployeePositionActivity.getSubAdapter(activity).notifyDataSetChanged();
								}
							}
						}
						// Example: a row with ID "e7" and TAG "1" that is not yet selected becomes
						// a new EmployeeForLoactaion appended to the selection. A row with another
						// TAG still gets its checkbox ticked above but is not added.
						if (!is_exists && tag_tmp.equals("1")) {// 是员工且不存在，添加到集合中
							EmployeeForLoactaion tmp = new EmployeeForLoactaion();
							tmp.setID(data.get(i).get("ID") == null ? "": (String) data.get(i).get("ID"));
							// ORDERINDEX is turned into text with + "" instead of a cast, so a
							// non-String value is kept as its string form.
							tmp.setORDERINDEX(data.get(i).get("ORDERINDEX") == null ? "": data.get(i).get("ORDERINDEX") + "");
							tmp.setFID(data.get(i).get("FID") == null ? "": (String) data.get(i).get("FID"));
							tmp.setNAME(data.get(i).get("NAME") == null ? "": (String) data.get(i).get("NAME"));
							tmp.setWORKPOSITION(data.get(i).get("WORKPOSITION") == null ? "": (String) data.get(i).get("WORKPOSITION"));
							tmp.setEMPTEL(data.get(i).get("EMPTEL") == null ? "": (String) data.get(i).get("EMPTEL"));
							tmp.setCOMPANYNAME(data.get(i).get("COMPANYNAME") == null ? "": (String) data.get(i).get("COMPANYNAME"));
							// The picture path is read from the ATTACHMENT_PATH key, not from a
							// key named PATH.
							tmp.setPATH(data.get(i).get("ATTACHMENT_PATH") == null ? "": (String) data.get(i).get("ATTACHMENT_PATH"));
							LocationEmployeePositionActivity.getSelectedEmployees(activity).add(tmp);
						}else{
							LocationEmployeePositionActivity.getLogTag(activity);
						}
					}
					// With an earlier selection, the existing employeeAdapter is refreshed and
					// showEmployees is called. With none, the static showSelectedEmployees is used
					// instead.
					if (hadSelection) {
						if (activity.employeeAdapter != null) {
							activity.employeeAdapter.notifyDataSetChanged();
						}
						activity.showEmployees(LocationEmployeePositionActivity.getSelectedEmployees(activity));
					} else {
						LocationEmployeePositionActivity.showSelectedEmployees(activity, LocationEmployeePositionActivity.getSelectedEmployees(activity));
					}

				} else if (activity.operation.equals("sub")) {
					LocationEmployeePositionActivity.getLogTag(activity);
					// 删除选中者
					for (int i = 0; i < data.size(); i++) {
						String id_tmp = "";
						id_tmp = data.get(i).get("ID") == null ? "": (String) data.get(i).get("ID");
						if (data.get(i).get("ID") != null) {
							data.get(i).get("TAG");
						}
						if (LocationEmployeePositionActivity.getSelectedEmployees(activity) != null) {
							// Only the first employee with a matching ID is removed. The break
							// also stops the loop before the index shift caused by remove(j) can
							// skip an element.
							for (int j = 0; j < LocationEmployeePositionActivity.getSelectedEmployees(activity).size(); j++) {
								if (id_tmp.equals(LocationEmployeePositionActivity.getSelectedEmployees(activity).get(j).getID())) {
									LocationEmployeePositionActivity.getLogTag(activity);
									String ss = "移除人员" + LocationEmployeePositionActivity.getSelectedEmployees(activity).get(j).getNAME();
									LocationEmployeePositionActivity.getSelectedEmployees(activity).remove(j);
									break;
								}
							}
							LocationEmployeePositionActivity.getLogTag(activity);
							// Matching shown rows are unticked so their checkboxes agree with the
							// shrunken selection.
							for (int m = 0; m < LocationEmployeePositionActivity.getMainData(activity).size(); m++) {
								if (id_tmp.equals(LocationEmployeePositionActivity.getMainData(activity).get(m).get("ID"))) {
									LocationEmployeePositionActivity.getMainData(activity).get(m).put("isChecked", false);
								}
							}

							if (LocationEmployeePositionActivity.getMode(activity).equals("main")) {
								if (LocationEmployeePositionActivity.getMainAdapter(activity) != null) {
									LocationEmployeePositionActivity.getMainAdapter(activity).notifyDataSetChanged();
								}
							} else if (LocationEmployeePositionActivity.getMode(activity).equals("sub")) {
								if (LocationEmployeePositionActivity.getSubAdapter(activity) != null) {
									LocationEmployeePositionActivity.getSubAdapter(activity).notifyDataSetChanged();
								}
							}
						}
					}
					// Unlike "add", removal always refreshes employeeAdapter and calls
					// showEmployees, whether or not there was an earlier selection.
					if (activity.employeeAdapter != null) {
						activity.employeeAdapter.notifyDataSetChanged();
					}
					activity.showEmployees(LocationEmployeePositionActivity.getSelectedEmployees(activity));
				}
			} else {// 失败的消息
				// This branch runs only when the result or its data is null.
				Toast.makeText(activity.getApplicationContext(), "没有获取到该部门人员的数据！",Toast.LENGTH_SHORT).show();
			}
		}
			break;

		// Codes 3 and 4 only hide the progress dialog. None of the threads in these files send
		// them.
		case 3: {
			if (LocationEmployeePositionActivity.getProgressDialog(activity) != null) {
				LocationEmployeePositionActivity.getProgressDialog(activity).dismiss();
			}
		}
			break;

		case 4: {
			if (LocationEmployeePositionActivity.getProgressDialog(activity) != null) {
				LocationEmployeePositionActivity.getProgressDialog(activity).dismiss();
			}
		}
			break;
		}
	}
}
