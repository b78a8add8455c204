/*
 * Applies background results to the survey activity on the thread whose looper the handler is
 * bound to, choosing a branch by message code. Code 0 builds the template list from the fetched
 * field definitions and then builds the field views. Code 1 handles the text report result and,
 * when there are pictures, starts the chunked upload at index 0. Each code 4 result then either
 * sends the next entry, retries the same one or finishes. Codes 2 and 6 set the location, and code
 * 5 advances the recording clock.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.LocationInfo;
import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.OnMeetingSurveyStatisticActivity;
import com.android.orderlier0.ui.R;

import java.util.List;
import java.util.Map;

public final class ReportMessageHandler extends Handler {
	final OnMeetingSurveyStatisticActivity activity;
	
	public ReportMessageHandler(OnMeetingSurveyStatisticActivity a)
	{
		activity = a;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			PubData data = (PubData) msg.obj;
			if (data != null && data.getData() != null) {
				// The two lists are read back through the getters throughout. If a list is not a
				// list of maps, the cast fails only when its elements are used.
				OnMeetingSurveyStatisticActivity.setUploadParams(activity, (List<Map<String, Object>>) data.getData().get("MODELFIELDLIST"));
				OnMeetingSurveyStatisticActivity.setSurveyParams(activity, (List<Map<String, Object>>) data.getData().get("FIELDOPTIONLIST"));
				// A null or empty field list builds no templates and shows no toast.
				if (OnMeetingSurveyStatisticActivity.getUploadParams(activity) != null && !OnMeetingSurveyStatisticActivity.getUploadParams(activity).isEmpty()) {
					for (int i = 0; i < OnMeetingSurveyStatisticActivity.getUploadParams(activity).size(); i++) {
						TemplateInfo t = new TemplateInfo();
						t.setFieldId((String) OnMeetingSurveyStatisticActivity.getUploadParams(activity).get(i)
								.get("FIELD_ID"));
						t.setFieldName((String) OnMeetingSurveyStatisticActivity.getUploadParams(activity).get(i)
								.get("FIELD_NAME"));
						t.setFieldType((String) OnMeetingSurveyStatisticActivity.getUploadParams(activity).get(i)
								.get("FIELD_TYPE"));
						// INDEX_ORDER must arrive as a Double, which is truncated to an int. For
						// example, 3.0 becomes 3.
						t.setFieldOrder(((Double) OnMeetingSurveyStatisticActivity.getUploadParams(activity).get(i)
								.get("INDEX_ORDER")).intValue());
						t.setRequired((String) OnMeetingSurveyStatisticActivity.getUploadParams(activity).get(i)
								.get("IS_ALL"));
						// Only radio and checkbox fields collect options. Other types keep null
						// option name and order.
						if ("radio".equals((String) OnMeetingSurveyStatisticActivity.getUploadParams(activity).get(i)
								.get("FIELD_TYPE"))
								|| "checkbox".equals((String) OnMeetingSurveyStatisticActivity.getUploadParams(activity).get(i)
										.get("FIELD_TYPE"))) {
							String field_values = null;
							String field_order = null;
							// Options are matched on FIELDID and joined in list order. For
							// example, options A (order 1) and B (order 2) give the name "A;B" and
							// the order "1;2".
							for (int j = 0; OnMeetingSurveyStatisticActivity.getSurveyParams(activity) != null && j < OnMeetingSurveyStatisticActivity.getSurveyParams(activity).size(); j++) {
								if (((String) OnMeetingSurveyStatisticActivity.getUploadParams(activity).get(i)
										.get("FIELD_ID"))
										.equals((String) OnMeetingSurveyStatisticActivity.getSurveyParams(activity).get(j).get("FIELDID"))) {
									if (field_values == null) {
										field_values = (String) OnMeetingSurveyStatisticActivity.getSurveyParams(activity).get(j).get("OPTIONNAME");
										field_order = ((Double) OnMeetingSurveyStatisticActivity.getSurveyParams(activity).get(j).get("INDEXORDER")).intValue() + "";
									} else {
										field_values += ";"
												+ (String) OnMeetingSurveyStatisticActivity.getSurveyParams(activity).get(j).get("OPTIONNAME");
										field_order +=";"+((Double) OnMeetingSurveyStatisticActivity.getSurveyParams(activity).get(j).get("INDEXORDER")).intValue();
									}
								}
							}
							t.setOptionName(field_values);
							t.setOptionOrder(field_order);
						}
						// New templates are appended to the existing list, which is not cleared
						// first.
						OnMeetingSurveyStatisticActivity.getTemplates(activity).add(t);
					}
					activity.buildFieldViews();
				}
			} else {
				Toast toast = Toast.makeText(activity, "未获取到报表数据列表", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		case 1:
			// 模板数据上报结果
			OnMeetingSurveyStatisticActivity.setUploadIds(activity, (String[]) msg.obj);
			// msg.obj is a String array. Any first element other than "001" counts as success.
			if (!"001".equals(OnMeetingSurveyStatisticActivity.getUploadIds(activity)[0])) {
				if (OnMeetingSurveyStatisticActivity.getPictures(activity).size() > 0) {
					OnMeetingSurveyStatisticActivity.getUploadMessage(activity).setText("已上传文本信息");
					// The picture index 0 is passed along, and the result of each chunk comes back
					// as code 4 with that index in arg1.
					activity.uploadChunk(OnMeetingSurveyStatisticActivity.getPictures(activity).get(0).getExt(), OnMeetingSurveyStatisticActivity.getPictures(activity).get(0)
							.getPicturePath(), OnMeetingSurveyStatisticActivity.getPictures(activity).get(0).getPicturename(), 0, OnMeetingSurveyStatisticActivity.getPictures(activity)
							.get(0).getStartPos(), OnMeetingSurveyStatisticActivity.getPictures(activity).get(0).getIslast(), OnMeetingSurveyStatisticActivity.getPictures(activity)
							.get(0).getSize());
				} else {
					if (OnMeetingSurveyStatisticActivity.getUploadDialog(activity) != null) {
						OnMeetingSurveyStatisticActivity.getUploadDialog(activity).dismiss();
					}
					Toast.makeText(activity, "数据上报成功", Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					intent.putExtra("view_id", OnMeetingSurveyStatisticActivity.getViewId(activity));
					// The caller gets RESULT_OK with the view id, and the activity closes.
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				}
			} else {
				if (OnMeetingSurveyStatisticActivity.getUploadDialog(activity) != null) {
					OnMeetingSurveyStatisticActivity.getUploadDialog(activity).dismiss();
				}
				Toast toast = Toast.makeText(activity, "模板数据上报失败", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		// Only the first location in the list is used.
		case 2:
			// 获取最新位置信息
			List<LocationInfo> locationInfos = (List<LocationInfo>) msg.obj;
			if (locationInfos != null && !locationInfos.isEmpty()) {
				OnMeetingSurveyStatisticActivity.setLocationInfo(activity, locationInfos.get(0));
				OnMeetingSurveyStatisticActivity.getStatusText(activity).setText(OnMeetingSurveyStatisticActivity.getLocationInfo(activity).getLocDesc());
			} else {
				Toast toast = Toast.makeText(activity, "未获取到位置信息", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}

			break;
		case 4:
			// 上传图片
			String state = (String) msg.obj;
			int pos = msg.arg1;
			if (!"99".equals(state)) {
				// Progress is counted in entries with integer division. For example, with pos 1 of
				// 4 entries, (2*100)/4 gives 50%.
				OnMeetingSurveyStatisticActivity.getUploadMessage(activity).setText("已上传" + ((pos + 1) * 100 / OnMeetingSurveyStatisticActivity.getPictures(activity).size() + "%"));
				// The retry counter is reset after each successful chunk.
				OnMeetingSurveyStatisticActivity.setSelectedIndex(activity, 0);
				// When the last chunk of a picture succeeds, every entry with that picture name is
				// marked with state "1" and the selected position advances.
				if ("1".equals(OnMeetingSurveyStatisticActivity.getPictures(activity).get(pos).getIslast())) {
					OnMeetingSurveyStatisticActivity.setSelectedPosition(activity, OnMeetingSurveyStatisticActivity.getSelectedPosition(activity) + 1);
					for (int i = 0; i < OnMeetingSurveyStatisticActivity.getPictures(activity).size(); i++) {
						if (OnMeetingSurveyStatisticActivity.getPictures(activity).get(i).getPicturename().equals(OnMeetingSurveyStatisticActivity.getPictures(activity).get(pos).getPicturename())) {
							OnMeetingSurveyStatisticActivity.getPictures(activity).get(i).setState("1");
						}
						
					}
				}
				// The last entry finishes the report. Otherwise the next entry is sent with index
				// pos+1, which keeps the chain going.
				if (pos == OnMeetingSurveyStatisticActivity.getPictures(activity).size() - 1) {
					OnMeetingSurveyStatisticActivity.getUploadDialog(activity).dismiss();
					Toast.makeText(activity, "数据上报成功！", Toast.LENGTH_LONG).show();
					Intent intent = new Intent();
					intent.putExtra("view_id", OnMeetingSurveyStatisticActivity.getViewId(activity));
					activity.setResult(Activity.RESULT_OK, intent);
					activity.finish();
				} else {
					activity.uploadChunk(OnMeetingSurveyStatisticActivity.getPictures(activity).get(pos + 1).getExt(), OnMeetingSurveyStatisticActivity.getPictures(activity).get(
							pos + 1).getPicturePath(), OnMeetingSurveyStatisticActivity.getPictures(activity).get(pos + 1).getPicturename(), pos + 1,
							OnMeetingSurveyStatisticActivity.getPictures(activity).get(pos + 1).getStartPos(), OnMeetingSurveyStatisticActivity.getPictures(activity).get(pos + 1).getIslast(),
							OnMeetingSurveyStatisticActivity.getPictures(activity).get(pos + 1).getSize());
				}
			} else {
				// A state of "99" counts as a failure. From a counter of 0, the first two failures
				// resend the same entry and the third raises the counter to 3, which shows the
				// dialog.
				OnMeetingSurveyStatisticActivity.setSelectedIndex(activity, OnMeetingSurveyStatisticActivity.getSelectedIndex(activity) + 1);
				if (OnMeetingSurveyStatisticActivity.getSelectedIndex(activity) > 2) { //重试三次失败
					OnMeetingSurveyStatisticActivity.getUploadDialog(activity).dismiss();
					MyDialog dialog = new MyDialog(activity, R.style.Theme_dialog, "传输失败提示", "当前网络不稳定,数据传输失败,您是否要存草稿",
							"存为草稿","退出界面", null);
					// The activity is passed as the dialog's callback.
					dialog.setCallfuc(activity);
					dialog.show();
				} else {
					activity.uploadChunk(OnMeetingSurveyStatisticActivity.getPictures(activity).get(pos).getExt(), OnMeetingSurveyStatisticActivity.getPictures(activity).get(pos)
							.getPicturePath(), OnMeetingSurveyStatisticActivity.getPictures(activity).get(pos).getPicturename(), pos, OnMeetingSurveyStatisticActivity
							.getPictures(activity).get(pos).getStartPos(), OnMeetingSurveyStatisticActivity.getPictures(activity).get(pos).getIslast(), OnMeetingSurveyStatisticActivity
							.getPictures(activity).get(pos).getSize());
				}
			}

			break;
		case 5:
			 // Each message adds one second. For example, 125 seconds shows "02:05", and minutes
			 // are not capped at 59.
			 OnMeetingSurveyStatisticActivity.setRecordSeconds(activity, OnMeetingSurveyStatisticActivity.getRecordSeconds(activity) + 1);
			 int min=OnMeetingSurveyStatisticActivity.getRecordSeconds(activity)/60;
			 int se=OnMeetingSurveyStatisticActivity.getRecordSeconds(activity)%60;
			 String minute=min<10?"0"+min:String.valueOf(min);
			 String second=se<10?"0"+se:String.valueOf(se);
			 OnMeetingSurveyStatisticActivity.getRecordTime(activity).setText(minute+":"+second);
			break;
		case 6:
			// Expects "lat;lon[;description]". For example, "31.2;121.5;Hall" sets all three. With
			// fewer than two parts the location is unchanged, and non-numeric coordinates throw.
			String loc_info_tmp = (String) msg.obj;
			System.out.println("loc_info_tmp======" + loc_info_tmp);
			if(loc_info_tmp!=null && !loc_info_tmp.equals("")){
				String[] pos_desc = loc_info_tmp.split(";");
				if(pos_desc.length>1){
					OnMeetingSurveyStatisticActivity.setLocationInfo(activity, new LocationInfo());
					OnMeetingSurveyStatisticActivity.getLocationInfo(activity).setLatitude(Double.parseDouble(pos_desc[0]));
					OnMeetingSurveyStatisticActivity.getLocationInfo(activity).setLongittude(Double.parseDouble(pos_desc[1]));
					if(pos_desc.length>2){
						OnMeetingSurveyStatisticActivity.getLocationInfo(activity).setLocDesc(pos_desc[2]);
					}
				}
			}
			break;
		}
	}
}
