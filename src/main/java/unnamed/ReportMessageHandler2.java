/*
 * Turns background results into state and UI changes for the survey report screen, choosing the
 * action by message.what on the looper that created the handler. Case 0 builds the field list from
 * server data and asks the activity to draw it. Case 1 takes the ids returned by the text upload
 * and either finishes or starts the chunked picture upload. Case 4 handles each chunk's reply and
 * sends the next chunk, retrying on failure, and cases 2, 5 and 6 update the location and the
 * recording clock. The picture list, picture counter, retry counter and upload ids all live on the
 * activity and are reached through its static accessors.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.LocationInfo;
import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.TemplateInfo;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.OnlineSurveyReportActivity;
import com.android.orderlier0.ui.R;

import java.util.List;
import java.util.Map;

public final class ReportMessageHandler2 extends Handler {
    /**
     * The handler holds no state of its own, and everything it reads or writes belongs to this
     * activity.
     */
    final OnlineSurveyReportActivity activity;

    public ReportMessageHandler2(OnlineSurveyReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        Toast localToast;
        switch (message.what) {
            // Any what code not listed here, 3 among them, is ignored.
            default:
                return;
            case 0: {
                // message.obj must be a PubData whose data map holds the MODELFIELDLIST and
                // FIELDOPTIONLIST lists of maps.
                PubData localPubData = (PubData) message.obj;
                if ((localPubData == null) || (localPubData.getData() == null)) {
                    localToast = Toast.makeText(this.activity, "未获取到报表数据列表", Toast.LENGTH_SHORT);
                    localToast.setGravity(Gravity.CENTER, 0, 0);
                    localToast.show();
                    return;
                }
                // Both lists are stored on the activity first, and everything below reads them
                // back from there. Each field map adds one TemplateInfo in list order, and that
                // list position is the index the input listeners carry in their view tags.
                OnlineSurveyReportActivity.setItemMaps(this.activity, (List<Map<String, Object>>) localPubData.getData().get("MODELFIELDLIST"));
                OnlineSurveyReportActivity.setOtherItemMaps(this.activity, (List<Map<String, Object>>) localPubData.getData().get("FIELDOPTIONLIST"));
                // When MODELFIELDLIST is missing or empty, nothing is added and buildFieldViews
                // is never called.
                if ((OnlineSurveyReportActivity.getItemMaps(this.activity) != null) && (!OnlineSurveyReportActivity.getItemMaps(this.activity).isEmpty())) {
                    for (int j = 0; j < OnlineSurveyReportActivity.getItemMaps(this.activity).size(); j++) {
                        TemplateInfo localTemplateInfo = new TemplateInfo();
                        localTemplateInfo.setFieldId((String) ((Map) OnlineSurveyReportActivity.getItemMaps(this.activity).get(j)).get("FIELD_ID"));
                        localTemplateInfo.setFieldName((String) ((Map) OnlineSurveyReportActivity.getItemMaps(this.activity).get(j)).get("FIELD_NAME"));
                        localTemplateInfo.setFieldType((String) ((Map) OnlineSurveyReportActivity.getItemMaps(this.activity).get(j)).get("FIELD_TYPE"));
                        // INDEX_ORDER must be a Double, or the cast or the unboxing throws.
                        localTemplateInfo.setFieldOrder(((Double) ((Map) OnlineSurveyReportActivity.getItemMaps(this.activity).get(j)).get("INDEX_ORDER")).intValue());
                        localTemplateInfo.setRequired((String) ((Map) OnlineSurveyReportActivity.getItemMaps(this.activity).get(j)).get("IS_ALL"));
                        // Only radio and checkbox fields get an option name and order set here.
                        if (("radio".equals(((Map) OnlineSurveyReportActivity.getItemMaps(this.activity).get(j)).get("FIELD_TYPE"))) || (("checkbox".equals(((Map) OnlineSurveyReportActivity.getItemMaps(this.activity).get(j)).get("FIELD_TYPE"))))) {
                            // options of this field, joined with ';'
                            String optionNames = null;
                            String optionOrders = null;
                            // Scans every option row for those whose FIELDID equals this field's
                            // FIELD_ID, keeping them in the order the server sent. A null option
                            // list leaves optionNames null.
                            for (int m = 0; OnlineSurveyReportActivity.getOtherItemMaps(this.activity) != null && m < OnlineSurveyReportActivity.getOtherItemMaps(this.activity).size(); m++) {
                                if (!((String) ((Map) OnlineSurveyReportActivity.getItemMaps(this.activity).get(j)).get("FIELD_ID")).equals((String) ((Map) OnlineSurveyReportActivity.getOtherItemMaps(this.activity).get(m)).get("FIELDID")))
                                    continue;
                                // For matching rows named Red and Blue with orders 1.0 and 2.0,
                                // optionNames becomes "Red;Blue" and optionOrders becomes "1;2".
                                if (optionNames == null) {
                                    optionNames = (String) ((Map) OnlineSurveyReportActivity.getOtherItemMaps(this.activity).get(m)).get("OPTIONNAME");
                                    optionOrders = new StringBuilder(String.valueOf(((Double) ((Map) OnlineSurveyReportActivity.getOtherItemMaps(this.activity).get(m)).get("INDEXORDER")).intValue())).toString();
                                } else {
                                    optionNames = new StringBuilder(String.valueOf(optionNames)).append(";").append((String) ((Map) OnlineSurveyReportActivity.getOtherItemMaps(this.activity).get(m)).get("OPTIONNAME")).toString();
                                    optionOrders = new StringBuilder(String.valueOf(optionOrders)).append(";").append(((Double) ((Map) OnlineSurveyReportActivity.getOtherItemMaps(this.activity).get(m)).get("INDEXORDER")).intValue()).toString();
                                }
                            }
                            localTemplateInfo.setOptionName(optionNames);
                            localTemplateInfo.setOptionOrder(optionOrders);
                        }
                        // The template list is only appended to here, so any entries it already
                        // holds stay in front of the new ones.
                        OnlineSurveyReportActivity.getTemplateInfos(this.activity).add(localTemplateInfo);
                    }
                    // Views are built once, after every TemplateInfo has been added, so the build
                    // sees the whole list.
                    this.activity.buildFieldViews();
                }
                break;
            }
            case 1: {
                // message.obj is the String array returned by the text upload, and it is kept on
                // the activity.
                OnlineSurveyReportActivity.setUploadIds(this.activity, (String[]) message.obj);
                // A first element of "001" closes the wait dialog and shows a toast, and the
                // activity stays open.
                if ("001".equals(OnlineSurveyReportActivity.getUploadIds(this.activity)[0])) {
                    if (OnlineSurveyReportActivity.getWaitDialog(this.activity) != null)
                        OnlineSurveyReportActivity.getWaitDialog(this.activity).dismiss();
                    localToast = Toast.makeText(this.activity, "模板数据上报失败", Toast.LENGTH_SHORT);
                    localToast.setGravity(Gravity.CENTER, 0, 0);
                    localToast.show();
                    return;
                }
                // With pictures queued, the upload goes on with entry 0, using its start position,
                // last-chunk flag and size. Its reply comes back as case 4, and the success result
                // is sent from there.
                if (OnlineSurveyReportActivity.getPictures(this.activity).size() > 0) {
                    OnlineSurveyReportActivity.getWaitText(this.activity).setText("已上传文本信息");
                    String ext = ((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(0)).getExt();
                    String picturePath = ((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(0)).getPicturePath();
                    String pictureName = ((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(0)).getPicturename();
                    OnlineSurveyReportActivity.getUploadIds(this.activity);
                    this.activity.uploadChunk(ext, picturePath, pictureName, 0,
                            ((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(0)).getStartPos(),
                            ((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(0)).getIslast(),
                            ((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(0)).getSize());
                    return;
                }
                // With no pictures, the text upload alone completes the report.
                if (OnlineSurveyReportActivity.getWaitDialog(this.activity) != null)
                    OnlineSurveyReportActivity.getWaitDialog(this.activity).dismiss();
                Toast.makeText(this.activity, "数据上报成功", Toast.LENGTH_LONG).show();
                Intent localIntent = new Intent();
                localIntent.putExtra("view_id", OnlineSurveyReportActivity.getViewId(this.activity));
                // The result carries view_id back to the caller.
                this.activity.setResult(Activity.RESULT_OK, localIntent);
                this.activity.finish();
                break;
            }
            case 2: {
                // message.obj is a list of LocationInfo. Only its first element is used, and its
                // description is shown in the status text.
                List localList = (List) message.obj;
                if ((localList == null) || (localList.isEmpty())) {
                    localToast = Toast.makeText(this.activity, "未获取到位置信息", Toast.LENGTH_SHORT);
                    localToast.setGravity(Gravity.CENTER, 0, 0);
                    localToast.show();
                    return;
                }
                OnlineSurveyReportActivity.setLocation(this.activity, (LocationInfo) localList.get(0));
                OnlineSurveyReportActivity.getStatusText(this.activity).setText(OnlineSurveyReportActivity.getLocation(this.activity).getLocDesc());
                break;
            }
            case 4: {
                // message.obj is the upload result string, and arg1 is the picture-list index of
                // the entry that was sent.
                String result = (String) message.obj;
                int index = message.arg1;
                if ("99".equals(result)) {
                    // chunk failed: retry the same one, give up after three failures
                    OnlineSurveyReportActivity.setVideoIndex(this.activity, OnlineSurveyReportActivity.getVideoIndex(this.activity) + 1);
                    if (OnlineSurveyReportActivity.getVideoIndex(this.activity) > 2) {
                        OnlineSurveyReportActivity.getWaitDialog(this.activity).dismiss();
                        // The dialog reports the user's choice through the activity, which is set
                        // as its callback.
                        MyDialog localMyDialog = new MyDialog(this.activity, R.style.Theme_dialog, "传输失败提示", "当前网络不稳定,数据传输失败,您是否要存草稿", "存为草稿", "退出界面", null);
                        localMyDialog.setCallfuc(this.activity);
                        localMyDialog.show();
                        return;
                    }
                    String ext = ((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(index)).getExt();
                    String picturePath = ((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(index)).getPicturePath();
                    String pictureName = ((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(index)).getPicturename();
                    OnlineSurveyReportActivity.getUploadIds(this.activity);
                    this.activity.uploadChunk(ext, picturePath, pictureName, index,
                            ((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(index)).getStartPos(),
                            ((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(index)).getIslast(),
                            ((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(index)).getSize());
                    return;
                }

                // Progress counts list entries, not bytes. With 4 entries, index 1 shows 50%, and
                // integer division rounds down, so 3 entries at index 0 show 33%.
                OnlineSurveyReportActivity.getWaitText(this.activity).setText("已上传" + (index + 1) * 100 / OnlineSurveyReportActivity.getPictures(this.activity).size() + "%");
                OnlineSurveyReportActivity.setVideoIndex(this.activity, 0);
                // When this entry is the last chunk of its file, the picture counter goes up by
                // one and every entry with the same picture name gets state "1".
                if ("1".equals(((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(index)).getIslast())) {
                    OnlineSurveyReportActivity.setPictureIndex(this.activity, OnlineSurveyReportActivity.getPictureIndex(this.activity) + 1);
                    for (int k = 0; k < OnlineSurveyReportActivity.getPictures(this.activity).size(); k++) {
                        if (((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(k)).getPicturename().equals(((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(index)).getPicturename()))
                            ((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(k)).setState("1");
                    }
                }

                // The final list entry ends the report with the same result Intent as the
                // no-picture path in case 1.
                if (index == OnlineSurveyReportActivity.getPictures(this.activity).size() - 1) {
                    OnlineSurveyReportActivity.getWaitDialog(this.activity).dismiss();
                    Toast.makeText(this.activity, "数据上报成功！", Toast.LENGTH_LONG).show();
                    Intent localIntent = new Intent();
                    localIntent.putExtra("view_id", OnlineSurveyReportActivity.getViewId(this.activity));
                    this.activity.setResult(Activity.RESULT_OK, localIntent);
                    this.activity.finish();
                    break;
                }
                // Otherwise the next entry is sent. Entries go strictly one at a time, and each is
                // started by the reply to the one before it.
                String ext = ((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(index + 1)).getExt();
                String picturePath = ((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(index + 1)).getPicturePath();
                String pictureName = ((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(index + 1)).getPicturename();
                OnlineSurveyReportActivity.getUploadIds(this.activity);
                int nextIndex = index + 1;
                long startPos = ((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(index + 1)).getStartPos();
                String islast = ((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(index + 1)).getIslast();
                this.activity.uploadChunk(ext, picturePath, pictureName, nextIndex, startPos, islast,
                        ((Picture) OnlineSurveyReportActivity.getPictures(this.activity).get(nextIndex)).getSize());
                break;
            }
            case 5: {
                // Each message adds one second. At 125 seconds the minutes are 2 and the seconds
                // 5, shown as 02:05, and at 100 minutes or more the minute part prints three
                // digits.
                OnlineSurveyReportActivity.setRecordSeconds(this.activity, OnlineSurveyReportActivity.getRecordSeconds(this.activity) + 1);
                int minutes = OnlineSurveyReportActivity.getRecordSeconds(this.activity) / 60;
                int seconds = OnlineSurveyReportActivity.getRecordSeconds(this.activity) % 60;
                String minuteText = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
                String secondText = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
                OnlineSurveyReportActivity.getRecordTime(this.activity).setText(new StringBuilder(String.valueOf(minuteText)).append(":").append(secondText).toString());
                break;
            }
            case 6: {
                // message.obj is a location string, and parts[0] and parts[1] must parse as
                // doubles or this throws.
                String locInfo = (String) message.obj;
                System.out.println("loc_info_tmp======" + locInfo);
                if ((locInfo != null) && (!locInfo.equals(""))) {
                    // latitude;longitude;description
                    String[] parts = locInfo.split(";");
                    // A one-part string changes nothing. "30.5;114.3" creates a LocationInfo with
                    // both coordinates but no description, and unlike case 2 the status text is
                    // not updated.
                    if (parts.length > 1) {
                        OnlineSurveyReportActivity.setLocation(this.activity, new LocationInfo());
                        OnlineSurveyReportActivity.getLocation(this.activity).setLatitude(Double.parseDouble(parts[0]));
                        OnlineSurveyReportActivity.getLocation(this.activity).setLongittude(Double.parseDouble(parts[1]));
                        if (parts.length > 2)
                            OnlineSurveyReportActivity.getLocation(this.activity).setLocDesc(parts[2]);
                    }
                }
                break;
            }
        }
    }
}
