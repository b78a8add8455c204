/*
 * Runs on the looper thread the handler was created on and turns worker messages, keyed by
 * message.what, into state and UI changes on the report activity. Code 0 receives a string array
 * whose first element is passed to every uploadChunk call, and it starts the picture upload. Code
 * 1 receives the result of one upload call and then retries, moves to the next pending entry or
 * finishes the activity. Code 3 advances the recording timer, 5 ends image preparation, 10 loads
 * saved attachments, 4 loads customers, contacts and attribute values, and 13 and 15 fill and
 * extend the review list. The pending list, its index and the retry and fail counters carry state
 * across successive code 1 messages.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.view.MyGalley;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ReportRecordDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UploadMessageHandler extends Handler {
    final ReportRecordDetailActivity activity;

    public UploadMessageHandler(final ReportRecordDetailActivity reportRecordDetailActivity) {
        super();
        this.activity = reportRecordDetailActivity;
    }

    @Override
    public final void handleMessage(final Message message) {
        // The default label sits between cases 0 and 1 but only matches codes with no case of
        // their own, so case order does not change dispatch.
        switch (message.what) {
            case 0: {
                // message.obj must be a String[]. If element 0 equals "001", no upload starts and
                // only the progress dialog is closed.
                ReportRecordDetailActivity.setUploadInfo(activity, (String[])message.obj);
                if (!"001".equals(ReportRecordDetailActivity.getUploadInfo(activity)[0])) {
                    // Collect pictures not yet uploaded
                    if (ReportRecordDetailActivity.getPictures(activity).size() > 0) {
                        for (int i = 0; i < ReportRecordDetailActivity.getPictures(activity).size(); ++i) {
                            // Only entries with isupload "0" are queued, so attachments loaded by
                            // code 10, which carry "1", are never sent again. The pending list is
                            // not cleared here, so entries are appended to whatever it already
                            // holds.
                            if ("0".equals(((Picture)ReportRecordDetailActivity.getPictures(activity).get(i)).getIsupload())) {
                                ReportRecordDetailActivity.getPendingPictures(activity).add(ReportRecordDetailActivity.getPictures(activity).get(i));
                            }
                        }
                    }
                    if (ReportRecordDetailActivity.getPendingPictures(activity).size() > 0) {
                        ReportRecordDetailActivity.getStatusText(activity).setText("已上传文本信息");
                        // Starts the chain with entry 0 at pending index 0; each code 1 reply
                        // carries that index back in arg1 to drive the next step.
                        activity.uploadChunk(((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(0)).getExt(), ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(0)).getPicturePath(), ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(0)).getPicturename(), ReportRecordDetailActivity.getUploadInfo(activity)[0], 0, ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(0)).getStartPos(), ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(0)).getIslast(), ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(0)).getSize());
                    }
                    else {
                        // With nothing pending the report is complete, so the activity returns
                        // RESULT_OK and finishes.
                        ReportRecordDetailActivity.getProgressDialog(activity).dismiss();
                        Toast.makeText(activity, "数据上报成功", Toast.LENGTH_LONG).show();
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                    return;
                }
                // In the "001" case only the progress dialog closes, and the activity stays open.
                ReportRecordDetailActivity.getProgressDialog(activity).dismiss();
                break;
            }
            default: {
                break;
            }
            case 1: {
                // obj is the status string and arg1 is the pending index of the entry just sent.
                // "99" and "04" take the retry paths below, and any other status counts as
                // success.
                final String status = (String)message.obj;
                final int pendingIndex = message.arg1;
                if ("99".equals(status) || "04".equals(status)) {
                    if ("04".equals(status)) {
                        // Retry the first picture not yet finished, at most three times
                        if (ReportRecordDetailActivity.getRetryCount(activity) < 3) {
                            ReportRecordDetailActivity.setRetryCount(activity, ReportRecordDetailActivity.getRetryCount(activity) + 1);
                            // Resends the first pending entry whose state is still "0", whatever
                            // arg1 says. If every entry has state "1", nothing is sent and the
                            // handler just returns.
                            for (int n = 0; n < ReportRecordDetailActivity.getPendingPictures(activity).size(); ++n) {
                                if ("0".equals(((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(n)).getState())) {
                                    activity.uploadChunk(((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(n)).getExt(), ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(n)).getPicturePath(), ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(n)).getPicturename(), ReportRecordDetailActivity.getUploadInfo(activity)[0], n, ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(n)).getStartPos(), ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(n)).getIslast(), ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(n)).getSize());
                                    break;
                                }
                            }
                            return;
                        }
                        // After three "04" retries with no completed picture in between, a further
                        // "04" closes the progress dialog and stops the upload, because only a
                        // finished last part resets the retry counter.
                        ReportRecordDetailActivity.getProgressDialog(activity).dismiss();
                        return;
                    }
                    else {
                        // Each success resets the fail count to 0, so three "99" replies in a row
                        // (count 1, 2, 3) end the upload on the third.
                        ReportRecordDetailActivity.setFailCount(activity, ReportRecordDetailActivity.getFailCount(activity) + 1);
                        if (ReportRecordDetailActivity.getFailCount(activity) > 2) {
                            ReportRecordDetailActivity.getProgressDialog(activity).dismiss();
                            return;
                        }
                        // With an empty pending list, nothing is resent; instead both galleries
                        // are refreshed and the error toast is shown.
                        if (ReportRecordDetailActivity.getPendingPictures(activity).size() == 0) {
                            ReportRecordDetailActivity.getProgressDialog(activity).dismiss();
                            ReportRecordDetailActivity.getVoiceAdapter(activity).notifyDataSetChanged();
                            ReportRecordDetailActivity.getPhotoAdapter(activity).notifyDataSetChanged();
                            Toast.makeText(activity, "因手机内存不足，拍照上传失败，请重新拍！", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Otherwise the same entry at arg1 is resent unchanged.
                        activity.uploadChunk(((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(pendingIndex)).getExt(), ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(pendingIndex)).getPicturePath(), ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(pendingIndex)).getPicturename(), ReportRecordDetailActivity.getUploadInfo(activity)[0], pendingIndex, ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(pendingIndex)).getStartPos(), ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(pendingIndex)).getIslast(), ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(pendingIndex)).getSize());
                        return;
                    }
                }
                else {
                    // Progress uses integer division, (index + 1) * 100 / pending size; for
                    // example, index 1 of 3 shows 66%.
                    ReportRecordDetailActivity.getStatusText(activity).setText(new StringBuilder("已上传").append((pendingIndex + 1) * 100 / ReportRecordDetailActivity.getPendingPictures(activity).size()).append("%").toString());
                    ReportRecordDetailActivity.setFailCount(activity, 0);
                    // Entries that share a picture name are treated as parts of one picture. Only
                    // the part flagged islast "1" marks all of them done and resets the retry
                    // counter.
                    if ("1".equals(((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(pendingIndex)).getIslast())) {
                        ReportRecordDetailActivity.setRetryCount(activity, 0);
                        // Mark every part of this picture as uploaded
                        for (int j = 0; j < ReportRecordDetailActivity.getPendingPictures(activity).size(); ++j) {
                            if (((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(j)).getPicturename().equals(((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(pendingIndex)).getPicturename())) {
                                ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(j)).setState("1");
                            }
                        }
                    }
                    // Completion is decided by index alone: a reply for the last pending entry
                    // ends the upload.
                    if (pendingIndex == ReportRecordDetailActivity.getPendingPictures(activity).size() - 1) {
                        ReportRecordDetailActivity.getProgressDialog(activity).dismiss();
                        Toast.makeText(activity, "数据上报成功！", Toast.LENGTH_LONG).show();
                        activity.setResult(Activity.RESULT_OK);
                        // finish() only schedules the close, so the file cleanup below still runs
                        // in this call.
                        activity.finish();
                        // Remove local files of uploaded pictures
                        for (int k = 0; k < ReportRecordDetailActivity.getPendingPictures(activity).size(); ++k) {
                            // A local file is deleted only when its entry is both marked done and
                            // flagged islast "1".
                            if ("1".equals(((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(k)).getState()) && "1".equals(((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(k)).getIslast())) {
                                AppUtils.deleteFileTree(new File(((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(k)).getPicturePath()));
                            }
                        }
                        return;
                    }
                    // Otherwise the next entry is sent with index + 1, which its reply will carry
                    // back in arg1.
                    activity.uploadChunk(((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(pendingIndex + 1)).getExt(), ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(pendingIndex + 1)).getPicturePath(), ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(pendingIndex + 1)).getPicturename(), ReportRecordDetailActivity.getUploadInfo(activity)[0], pendingIndex + 1, ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(pendingIndex + 1)).getStartPos(), ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(pendingIndex + 1)).getIslast(), ((Picture)ReportRecordDetailActivity.getPendingPictures(activity).get(pendingIndex + 1)).getSize());
                    // Every path through case 1 returns, so it never falls through into case 3.
                    return;
                }
            }
            case 3: {
                // The seconds count lives on the activity, and each message 3 adds one. Example:
                // 754 seconds gives 12 minutes and 34 seconds, shown as 12:34, and 65 gives 01:05.
                // Minutes are not capped, so 6000 seconds shows 100:00.
                ReportRecordDetailActivity.setRecordSeconds(activity, ReportRecordDetailActivity.getRecordSeconds(activity) + 1);
                final int minutes = ReportRecordDetailActivity.getRecordSeconds(activity) / 60;
                final int seconds = ReportRecordDetailActivity.getRecordSeconds(activity) % 60;
                String minutesText;
                if (minutes < 10) {
                    minutesText = new StringBuilder("0").append(minutes).toString();
                }
                else {
                    minutesText = String.valueOf(minutes);
                }
                String secondsText;
                if (seconds < 10) {
                    secondsText = new StringBuilder("0").append(seconds).toString();
                }
                else {
                    secondsText = String.valueOf(seconds);
                }
                ReportRecordDetailActivity.getTimerText(activity).setText(new StringBuilder(String.valueOf(minutesText)).append(":").append(secondsText).toString());
                break;
            }
            case 5: {
                // A null loading dialog is skipped, but the photo adapter is refreshed either way.
                if (ReportRecordDetailActivity.getLoadingDialog(activity) != null) {
                    ReportRecordDetailActivity.getLoadingDialog(activity).dismiss();
                }
                ReportRecordDetailActivity.getPhotoAdapter(activity).notifyDataSetChanged();
                break;
            }
            case 10: {
                final PubDataList list = (PubDataList)message.obj;
                // obj must be a PubDataList; only code "00" with at least one row turns the rows
                // into Picture entries.
                if ("00".equals(list.getCode()) && list.getData().size() > 0) {
                    final List data = list.getData();
                    if (data != null && !data.isEmpty()) {
                        for (int l = 0; l < data.size(); ++l) {
                            ((Map)data.get(l)).put("SaveUrl", ((Map)data.get(l)).get("ANNXBYTE"));
                            // The extension is the text after the last dot of ANNXBYTE, so
                            // "a/b.amr" gives "amr". Without a dot, lastIndexOf returns -1 and the
                            // whole string is used.
                            final String ext = ((String)((Map)data.get(l)).get("ANNXBYTE")).substring(1 + ((String)((Map)data.get(l)).get("ANNXBYTE")).lastIndexOf("."));
                            final Picture picture = new Picture();
                            picture.setPicturePath(new StringBuilder().append(((Map)data.get(l)).get("ANNXBYTE")).toString());
                            // These entries get state "0", islast "1", start position 0 and
                            // isupload "1", so code 0 never queues them. amr files get type "1",
                            // and all other files get type "0".
                            picture.setState("0");
                            if ("amr".equals(ext)) {
                                picture.setType("1");
                            }
                            else {
                                picture.setType("0");
                            }
                            picture.setExt(ext);
                            picture.setStartPos(0L);
                            picture.setIslast("1");
                            // The size holds ANNXDESC followed by a double-prime sign, for example
                            // "12″".
                            picture.setSize(new StringBuilder(String.valueOf((String)((Map)data.get(l)).get("ANNXDESC"))).append("″").toString());
                            picture.setIsupload("1");
                            ReportRecordDetailActivity.getPictures(activity).add(picture);
                            // amr rows show the voice layout and png rows the photo layout; other
                            // extensions are stored but show neither.
                            if ("amr".equals(ext)) {
                                ReportRecordDetailActivity.getVoiceLayout(activity).setVisibility(View.VISIBLE);
                                ReportRecordDetailActivity.setVoiceUploaded(activity, true);
                            }
                            if ("png".equals(ext)) {
                                ReportRecordDetailActivity.getPhotoLayout(activity).setVisibility(View.VISIBLE);
                                ReportRecordDetailActivity.setPhotoUploaded(activity, true);
                            }
                        }
                        // Only one background is set, and the photo layout wins when both kinds
                        // were loaded.
                        if (ReportRecordDetailActivity.isPhotoUploaded(activity)) {
                            ReportRecordDetailActivity.getPhotoLayout(activity).setBackgroundResource(R.drawable.item_bg);
                        }
                        else if (ReportRecordDetailActivity.isVoiceUploaded(activity)) {
                            ReportRecordDetailActivity.getVoiceLayout(activity).setBackgroundResource(R.drawable.item_bg);
                        }
                        // The galleries and their adapters are rebuilt only when at least one row
                        // arrived with code "00".
                        ReportRecordDetailActivity.setPhotoGallery(activity, (MyGalley)activity.findViewById(R.id.picgallery));
                        ReportRecordDetailActivity.setPhotoAdapter(activity, activity.new GalleryImageAdapter(activity));
                        ReportRecordDetailActivity.getPhotoGallery(activity).setAdapter(ReportRecordDetailActivity.getPhotoAdapter(activity));
                        ReportRecordDetailActivity.setVoiceGallery(activity, (MyGalley)activity.findViewById(R.id.recordgallery));
                        ReportRecordDetailActivity.setVoiceAdapter(activity, activity.new GalleryVoiceAdapter(activity));
                        ReportRecordDetailActivity.getVoiceGallery(activity).setAdapter(ReportRecordDetailActivity.getVoiceAdapter(activity));
                    }
                }
                break;
            }
            case 13: {
                final PubDataList replyData = (PubDataList)message.obj;
                // A null reply or any code other than "00" shows the no-reply view instead of
                // filling reviews.
                if (replyData != null && "00".equals(replyData.getCode())) {
                    ((TextView)activity.findViewById(R.id.noreplay)).setVisibility(View.GONE);
                    // The return skips the break below but has the same effect.
                    ReportRecordDetailActivity.fillReviews(activity, replyData.getData());
                    return;
                }
                ((TextView)activity.findViewById(R.id.noreplay)).setVisibility(View.VISIBLE);
                break;
            }
            case 4: {
                final PubData pubData = (PubData)message.obj;
                if (pubData != null && "00".equals(pubData.getCode())) {
                    // Rows are appended to the existing customer-contact list, so repeated messages make it
                    // grow. The source list is then cleared.
                    final List customerContacts = (List)pubData.getData().get("QLIST");
                    // QLIST must be present and non-null, because isEmpty is called on it
                    // directly.
                    if (!customerContacts.isEmpty()) {
                        ReportRecordDetailActivity.getCustomerContactList(activity).addAll(customerContacts);
                        customerContacts.clear();
                    }
                    // The customer and contact lists are rebuilt from the whole accumulated
                    // customer-contact list, not just the new rows.
                    ReportRecordDetailActivity.getCustomerList(activity).clear();
                    ReportRecordDetailActivity.getContactList(activity).clear();
                    // One customer entry per run of rows with the same ID
                    String customerId = "";
                    for (int n4 = 0; n4 < ReportRecordDetailActivity.getCustomerContactList(activity).size(); ++n4) {
                        // Only consecutive duplicates collapse: rows with IDs A, A, B, A yield
                        // customers A, B, A.
                        if (!customerId.equals(((Map)ReportRecordDetailActivity.getCustomerContactList(activity).get(n4)).get("ID"))) {
                            ReportRecordDetailActivity.getCustomerList(activity).add((Map)ReportRecordDetailActivity.getCustomerContactList(activity).get(n4));
                        }
                        customerId = (String)((Map)ReportRecordDetailActivity.getCustomerContactList(activity).get(n4)).get("ID");
                    }
                    // Contacts of the first customer
                    final String custId = ReportRecordDetailActivity.getCustomerContactList(activity).isEmpty() ? "" : (String)((Map)ReportRecordDetailActivity.getCustomerContactList(activity).get(0)).get("ID");
                    for (int n5 = 0; n5 < ReportRecordDetailActivity.getCustomerContactList(activity).size(); ++n5) {
                        String contactId;
                        // As with a type 1 pick in SelectItemClickListener, a missing CONTACT_ID
                        // counts as "0" and the row is skipped.
                        if (((Map)ReportRecordDetailActivity.getCustomerContactList(activity).get(n5)).get("CONTACT_ID") == null) {
                            contactId = "0";
                        }
                        else {
                            contactId = (String)((Map)ReportRecordDetailActivity.getCustomerContactList(activity).get(n5)).get("CONTACT_ID");
                        }
                        if (custId.equals((String) ((Map) ReportRecordDetailActivity.getCustomerContactList(activity).get(n5)).get("ID")) && !"0".equals(contactId)) {
                                ReportRecordDetailActivity.getContactList(activity).add((Map)ReportRecordDetailActivity.getCustomerContactList(activity).get(n5));
                        }
                    }
                    // QLIST_TYPE rows are appended to the attribute value list, which, unlike the
                    // customer and contact lists, is not cleared first.
                    final List attrs = (List)pubData.getData().get("QLIST_TYPE");
                    if (!attrs.isEmpty()) {
                        ReportRecordDetailActivity.getAttrValueList(activity).addAll(attrs);
                        attrs.clear();
                    }
                }
                break;
            }
            case 15: {
                // obj is only checked for null; its contents are not read.
                if ((PubData) message.obj != null) {
                        // Put the new review at the top of the list
                        final Map<String, Object> map = new HashMap<String, Object>();
                        // The new review uses the activity's user ID, the name from the db
                        // helper's user info, and the review content and parent name held by the
                        // activity.
                        map.put("USERID", ReportRecordDetailActivity.getUserInfo(activity).getUserId());
                        map.put("REVIEWNAME", ReportRecordDetailActivity.getDbHelper(activity).getUserInfo().getName());
                        map.put("REVIEWCONTENT", ReportRecordDetailActivity.getReviewContent(activity));
                        map.put("PARENTNAME", ReportRecordDetailActivity.getParentName(activity));
                        final List<Map<String, Object>> reviewList = new ArrayList<Map<String, Object>>();
                        reviewList.add(map);
                        // The earlier replies follow the new one, and replyList is replaced by the
                        // new list rather than changed in place.
                        reviewList.addAll(activity.replyList);
                        activity.replyList = reviewList;
                        ReportRecordDetailActivity.refreshReviewList(activity);
                    }
                break;
            }
        }
    }
}
