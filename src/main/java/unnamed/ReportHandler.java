/*
 * Applies results that the activity's worker threads post to the report detail screen. Each what
 * code selects a branch: 0 and 1 drive the attachment upload chain, 3 ticks the recording clock, 4
 * merges customer and contact lists, 5 toggles a full-score review, 10 builds the attachment
 * galleries, and 13 and 15 update the reply lists. All state lives in the activity and is reached
 * through its static accessors, so the branches share the pending list, two retry counters and the
 * review lists. Other codes are ignored.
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
import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReportHandler extends Handler {
    final Statistic_CustomerReportRecordDetailActivity activity;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * object, so every branch runs on that thread.
     */
    public ReportHandler(Statistic_CustomerReportRecordDetailActivity statistic_CustomerReportRecordDetailActivity) {
        this.activity = statistic_CustomerReportRecordDetailActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        // The case 1 deletion loop and the case 4 contact loop both start counting from this
        // shared zero.
        int i = 0;
        PubData pubData;
        // Every case returns before reaching the next label, so no branch falls through.
        switch (message.what) {
            case 0:
                // obj must be a String[]. Its first element is passed as a path argument to every
                // uploadChunk call in this handler.
                Statistic_CustomerReportRecordDetailActivity.setImagePaths(this.activity, (String[]) message.obj);
                // When the first element is "001", no upload starts and only the dialog is
                // dismissed at the end of this case.
                if (!"001".equals(Statistic_CustomerReportRecordDetailActivity.getImagePaths(this.activity)[0])) {
                    // pendingPictures is not cleared here, so entries with isupload "0" are added
                    // to whatever it already holds. Entries loaded in case 10 have isupload "1"
                    // and are never queued.
                    if (Statistic_CustomerReportRecordDetailActivity.getPictures(this.activity).size() > 0) {
                        for (int i2 = 0; i2 < Statistic_CustomerReportRecordDetailActivity.getPictures(this.activity).size(); i2++) {
                            if ("0".equals(((Picture) Statistic_CustomerReportRecordDetailActivity.getPictures(this.activity).get(i2)).getIsupload())) {
                                Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).add((Picture) Statistic_CustomerReportRecordDetailActivity.getPictures(this.activity).get(i2));
                            }
                        }
                    }
                    if (Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).size() > 0) {
                        Statistic_CustomerReportRecordDetailActivity.getMessageView(this.activity).setText("已上传文本信息");
                        // The chain starts at pending index 0. Case 1 then resends entries or
                        // advances from the index it receives.
                        this.activity.uploadChunk(((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(0)).getExt(), ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(0)).getPicturePath(), ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(0)).getPicturename(), Statistic_CustomerReportRecordDetailActivity.getImagePaths(this.activity)[0], 0, ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(0)).getStartPos(), ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(0)).getIslast(), ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(0)).getSize());
                        return;
                    }
                    // With nothing to upload, the report is complete. The activity returns
                    // RESULT_OK and finishes.
                    Statistic_CustomerReportRecordDetailActivity.getProgressDialog(this.activity).dismiss();
                    Toast.makeText(this.activity, "数据上报成功", Toast.LENGTH_LONG).show();
                    this.activity.setResult(Activity.RESULT_OK);
                    this.activity.finish();
                    return;
                }
                Statistic_CustomerReportRecordDetailActivity.getProgressDialog(this.activity).dismiss();
                return;
            case 1:
                // what 1 carries a status string in obj and, in arg1, the pending index that
                // status refers to.
                String status = (String) message.obj;
                int pendingIndex = message.arg1;
                // Both codes lead to a retry, but each has its own counter: endIndex for "04" and
                // startIndex for "99".
                if ("99".equals(status) || "04".equals(status)) {
                    if ("04".equals(status)) {
                        // retry the first unfinished chunk, at most three times
                        if (Statistic_CustomerReportRecordDetailActivity.getEndIndex(this.activity) < 3) {
                            Statistic_CustomerReportRecordDetailActivity.setEndIndex(this.activity, Statistic_CustomerReportRecordDetailActivity.getEndIndex(this.activity) + 1);
                            // Resends the first entry whose state is still "0", using its own
                            // index. If every entry has state "1", nothing is sent.
                            for (int i2 = 0; i2 < Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).size(); i2++) {
                                if ("0".equals(((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(i2)).getState())) {
                                    this.activity.uploadChunk(((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(i2)).getExt(), ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(i2)).getPicturePath(), ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(i2)).getPicturename(), Statistic_CustomerReportRecordDetailActivity.getImagePaths(this.activity)[0], i2, ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(i2)).getStartPos(), ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(i2)).getIslast(), ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(i2)).getSize());
                                    return;
                                }
                            }
                            return;
                        }
                        Statistic_CustomerReportRecordDetailActivity.getProgressDialog(this.activity).dismiss();
                        return;
                    }
                    // resend the same chunk, giving up after three failures
                    Statistic_CustomerReportRecordDetailActivity.setStartIndex(this.activity, Statistic_CustomerReportRecordDetailActivity.getStartIndex(this.activity) + 1);
                    // Trace: startIndex goes from 0 to 1 and from 1 to 2 with a resend each time.
                    // Going from 2 to 3 passes this test and stops.
                    if (Statistic_CustomerReportRecordDetailActivity.getStartIndex(this.activity) > 2) {
                        Statistic_CustomerReportRecordDetailActivity.getProgressDialog(this.activity).dismiss();
                        return;
                    } else if (Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).size() == 0) {
                        Statistic_CustomerReportRecordDetailActivity.getProgressDialog(this.activity).dismiss();
                        Statistic_CustomerReportRecordDetailActivity.getVoiceAdapter(this.activity).notifyDataSetChanged();
                        Statistic_CustomerReportRecordDetailActivity.getImageAdapter(this.activity).notifyDataSetChanged();
                        Toast.makeText(this.activity, "因手机内存不足，拍照上传失败，请重新拍！", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        // Resends the same pendingIndex from that entry's stored startPos.
                        this.activity.uploadChunk(((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(pendingIndex)).getExt(), ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(pendingIndex)).getPicturePath(), ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(pendingIndex)).getPicturename(), Statistic_CustomerReportRecordDetailActivity.getImagePaths(this.activity)[0], pendingIndex, ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(pendingIndex)).getStartPos(), ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(pendingIndex)).getIslast(), ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(pendingIndex)).getSize());
                        return;
                    }
                }
                // Integer percentage of entries done. With 4 pending entries, index 1 shows 50%
                // and index 3 shows 100%.
                Statistic_CustomerReportRecordDetailActivity.getMessageView(this.activity).setText("已上传" + (((pendingIndex + 1) * 100) / Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).size()) + "%");
                // A success resets the "99" counter, so each entry gets its own allowance of
                // failures.
                Statistic_CustomerReportRecordDetailActivity.setStartIndex(this.activity, 0);
                // An entry with islast "1" closes its picture name. Every pending entry with that
                // name is marked state "1", and the "04" counter is reset.
                if ("1".equals(((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(pendingIndex)).getIslast())) {
                    Statistic_CustomerReportRecordDetailActivity.setEndIndex(this.activity, 0);
                    for (int i4 = 0; i4 < Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).size(); i4++) {
                        if (((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(i4)).getPicturename().equals(((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(pendingIndex)).getPicturename())) {
                            ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(i4)).setState("1");
                        }
                    }
                }
                // Only the last index finishes the report. Any earlier index chains to the next
                // entry below.
                if (pendingIndex == Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).size() - 1) {
                    Statistic_CustomerReportRecordDetailActivity.getProgressDialog(this.activity).dismiss();
                    Toast.makeText(this.activity, "数据上报成功！", Toast.LENGTH_LONG).show();
                    this.activity.setResult(Activity.RESULT_OK);
                    this.activity.finish();
                    // remove the local files of completely uploaded attachments
                    while (i < Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).size()) {
                        // Requiring both state "1" and islast "1" means each completed picture's
                        // path is deleted once, through its closing entry. Pictures whose last
                        // entry never succeeded keep their files.
                        if ("1".equals(((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(i)).getState()) && "1".equals(((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(i)).getIslast())) {
                            AppUtils.deleteFileTree(new File(((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(i)).getPicturePath()));
                        }
                        i++;
                    }
                    return;
                }
                // Chains the next pending entry. Its result comes back here with arg1 = pendingIndex + 1.
                this.activity.uploadChunk(((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(pendingIndex + 1)).getExt(), ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(pendingIndex + 1)).getPicturePath(), ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(pendingIndex + 1)).getPicturename(), Statistic_CustomerReportRecordDetailActivity.getImagePaths(this.activity)[0], pendingIndex + 1, ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(pendingIndex + 1)).getStartPos(), ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(pendingIndex + 1)).getIslast(), ((Picture) Statistic_CustomerReportRecordDetailActivity.getPendingPictures(this.activity).get(pendingIndex + 1)).getSize());
                return;
            case 3:
                // Each what 3 message adds exactly one second before the total is shown.
                Statistic_CustomerReportRecordDetailActivity.setRecordSeconds(this.activity, Statistic_CustomerReportRecordDetailActivity.getRecordSeconds(this.activity) + 1);
                int minutes = Statistic_CustomerReportRecordDetailActivity.getRecordSeconds(this.activity) / 60;
                int seconds = Statistic_CustomerReportRecordDetailActivity.getRecordSeconds(this.activity) % 60;
                // Single digits get a leading zero: 75 seconds gives 1 and 15, shown as "01:15".
                // Minutes are not capped, so 6000 seconds shows "100:00".
                String minutesText = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
                String secondsText = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
                Statistic_CustomerReportRecordDetailActivity.getTimeView(this.activity).setText(new StringBuilder(String.valueOf(minutesText)).append(":").append(secondsText).toString());
                return;
            case 4:
                pubData = (PubData) message.obj;
                // A null result or any code other than "00" leaves every list untouched.
                if (pubData == null || !"00".equals(pubData.getCode())) {
                    return;
                }
                // Rows are appended, so customerContactItems accumulates across repeated messages.
                // Clearing the source list empties it inside the response data too.
                List list = (List) pubData.getData().get("QLIST");
                if (!list.isEmpty()) {
                    Statistic_CustomerReportRecordDetailActivity.getCustomerContactItems(this.activity).addAll(list);
                    list.clear();
                }
                // customerItems and contactItems are rebuilt from the whole accumulated list each
                // time, unlike the lists that are appended to.
                Statistic_CustomerReportRecordDetailActivity.getCustomerItems(this.activity).clear();
                Statistic_CustomerReportRecordDetailActivity.getContactItems(this.activity).clear();
                String customerId = "";
                for (int i5 = 0; i5 < Statistic_CustomerReportRecordDetailActivity.getCustomerContactItems(this.activity).size(); i5++) {
                    // A row joins customerItems when its ID differs from the previous row's ID, so
                    // only consecutive repeats collapse. IDs A, A, B, A give rows A, B, A.
                    if (!customerId.equals(((Map) Statistic_CustomerReportRecordDetailActivity.getCustomerContactItems(this.activity).get(i5)).get("ID"))) {
                        Statistic_CustomerReportRecordDetailActivity.getCustomerItems(this.activity).add((Map) Statistic_CustomerReportRecordDetailActivity.getCustomerContactItems(this.activity).get(i5));
                    }
                    customerId = (String) ((Map) Statistic_CustomerReportRecordDetailActivity.getCustomerContactItems(this.activity).get(i5)).get("ID");
                }
                // contactItems receives only the first customer's rows; with none it stays empty.
                customerId = Statistic_CustomerReportRecordDetailActivity.getCustomerContactItems(this.activity).isEmpty() ? "" : (String) ((Map) Statistic_CustomerReportRecordDetailActivity.getCustomerContactItems(this.activity).get(0)).get("ID");
                while (true) {
                    String contactId;
                    if (i < Statistic_CustomerReportRecordDetailActivity.getCustomerContactItems(this.activity).size()) {
                        // A missing CONTACT_ID is treated as "0", and such rows are left out of
                        // contactItems.
                        if (((Map) Statistic_CustomerReportRecordDetailActivity.getCustomerContactItems(this.activity).get(i)).get("CONTACT_ID") == null) {
                            contactId = "0";
                        } else {
                            contactId = (String) ((Map) Statistic_CustomerReportRecordDetailActivity.getCustomerContactItems(this.activity).get(i)).get("CONTACT_ID");
                        }
                        // Trace: with rows (A, c1), (A, no contact) and (B, c2), only (A, c1) is
                        // added. A is the first row's ID, and the missing contact counts as "0".
                        if (customerId.equals((String) ((Map) Statistic_CustomerReportRecordDetailActivity.getCustomerContactItems(this.activity).get(i)).get("ID")) && !"0".equals(contactId)) {
                            Statistic_CustomerReportRecordDetailActivity.getContactItems(this.activity).add((Map) Statistic_CustomerReportRecordDetailActivity.getCustomerContactItems(this.activity).get(i));
                        }
                        i++;
                    } else {
                        // Contact states are appended, not replaced, just like customerContactItems.
                        List stateItems = (List) pubData.getData().get("QLIST_TYPE");
                        if (!stateItems.isEmpty()) {
                            Statistic_CustomerReportRecordDetailActivity.getStateItems(this.activity).addAll(stateItems);
                            stateItems.clear();
                            return;
                        }
                        return;
                    }
                }
            case 5:
                pubData = (PubData) message.obj;
                if (pubData != null) {
                    // The returned Qreviewid sets the direction of the toggle. "1" unchecks the
                    // box and removes a review; any other value checks it and adds one. The value
                    // is also kept as the current review ID.
                    Statistic_CustomerReportRecordDetailActivity.setCurrentReviewId(this.activity, (String) pubData.getData().get("Qreviewid"));
                    Map map;
                    if (Statistic_CustomerReportRecordDetailActivity.getCurrentReviewId(this.activity).equals("1")) {
                        Statistic_CustomerReportRecordDetailActivity.getGoodBox(this.activity).setChecked(false);
                        Statistic_CustomerReportRecordDetailActivity.getGoodBox(this.activity).setText("   赞");
                        // The entry removed is chosen by getCurrentReviewIndex, not by matching
                        // USERID.
                        this.activity.fullScoreReviews.remove(Statistic_CustomerReportRecordDetailActivity.getCurrentReviewIndex(this.activity));
                    } else {
                        Statistic_CustomerReportRecordDetailActivity.getGoodBox(this.activity).setChecked(true);
                        Statistic_CustomerReportRecordDetailActivity.getGoodBox(this.activity).setText(" 取消");
                        map = new HashMap();
                        map.put("REVIEWSCORE", "100");
                        map.put("USERID", Statistic_CustomerReportRecordDetailActivity.getCurrentUser(this.activity).getUserId());
                        map.put("REVIEWNAME", Statistic_CustomerReportRecordDetailActivity.getUserInfoLoader(this.activity).getUserInfo().getName());
                        map.put("REVIEWID", Statistic_CustomerReportRecordDetailActivity.getCurrentReviewId(this.activity));
                        // Building a fresh list and replacing the field puts the new score-100
                        // entry ahead of all existing ones.
                        List arrayList = new ArrayList();
                        arrayList.add(map);
                        arrayList.addAll(this.activity.fullScoreReviews);
                        this.activity.fullScoreReviews = arrayList;
                    }
                    Statistic_CustomerReportRecordDetailActivity.reloadPraise(this.activity);
                }
                // The box is re-enabled even when pubData is null, so a failed update still lets
                // the user tap again.
                Statistic_CustomerReportRecordDetailActivity.getGoodBox(this.activity).setEnabled(true);
                return;
            case 10:
                PubDataList pubDataList = (PubDataList) message.obj;
                // Only code "00" with a non-empty data list changes anything. Any other reply
                // leaves the screen as it is.
                if ("00".equals(pubDataList.getCode())) {
                    if (pubDataList.getData().size() > 0) {
                        List data = pubDataList.getData();
                        if (data != null && !data.isEmpty()) {
                            for (int i2 = 0; i2 < data.size(); i2++) {
                                ((Map) data.get(i2)).put("SaveUrl", ((Map) data.get(i2)).get("ANNXBYTE"));
                                // The extension is the text after the last dot, so "x/y.amr" gives
                                // "amr". With no dot, lastIndexOf returns -1 and the whole string
                                // is used.
                                String ext = ((String) ((Map) data.get(i2)).get("ANNXBYTE")).substring(((String) ((Map) data.get(i2)).get("ANNXBYTE")).lastIndexOf(".") + 1);
                                Picture picture = new Picture();
                                picture.setPicturePath("" + ((Map) data.get(i2)).get("ANNXBYTE"));
                                picture.setState("0");
                                // Only "amr" is treated as voice, with type "1". Every other
                                // extension, png included, gets type "0".
                                if ("amr".equals(ext)) {
                                    picture.setType("1");
                                } else {
                                    picture.setType("0");
                                }
                                picture.setExt(ext);
                                // Each entry is stored as one last chunk starting at 0 with state
                                // "0". Setting isupload to "1" keeps case 0 from queuing it for
                                // upload.
                                picture.setStartPos(0L);
                                picture.setIslast("1");
                                // The size label is the ANNXDESC text followed by a double-prime
                                // mark, for example "12″".
                                picture.setSize(new StringBuilder(String.valueOf(((String) ((Map) data.get(i2)).get("ANNXDESC")))).append("″").toString());
                                picture.setIsupload("1");
                                Statistic_CustomerReportRecordDetailActivity.getPictures(this.activity).add(picture);
                                if ("amr".equals(ext)) {
                                    Statistic_CustomerReportRecordDetailActivity.getRecordLayout(this.activity).setVisibility(View.VISIBLE);
                                    Statistic_CustomerReportRecordDetailActivity.setHasVoice(this.activity, true);
                                }
                                // Extensions other than amr and png are still added to pictures,
                                // but they make no layout visible.
                                if ("png".equals(ext)) {
                                    Statistic_CustomerReportRecordDetailActivity.getPictureLayout(this.activity).setVisibility(View.VISIBLE);
                                    Statistic_CustomerReportRecordDetailActivity.setHasPictures(this.activity, true);
                                }
                            }
                            // Pictures take precedence: when both kinds are present, only the
                            // picture layout gets item_bg.
                            if (Statistic_CustomerReportRecordDetailActivity.getHasPictures(this.activity)) {
                                Statistic_CustomerReportRecordDetailActivity.getPictureLayout(this.activity).setBackgroundResource(R.drawable.item_bg);
                            } else if (Statistic_CustomerReportRecordDetailActivity.getHasVoice(this.activity)) {
                                Statistic_CustomerReportRecordDetailActivity.getRecordLayout(this.activity).setBackgroundResource(R.drawable.item_bg);
                            }
                            // Each what 10 message creates new gallery adapters, replacing any set
                            // earlier.
                            Statistic_CustomerReportRecordDetailActivity.setPicGallery(this.activity, (MyGalley) this.activity.findViewById(R.id.picgallery));
                            Statistic_CustomerReportRecordDetailActivity.setImageAdapter(this.activity, this.activity.new GalleryImageAdapter(this.activity));
                            Statistic_CustomerReportRecordDetailActivity.getPicGallery(this.activity).setAdapter(Statistic_CustomerReportRecordDetailActivity.getImageAdapter(this.activity));
                            Statistic_CustomerReportRecordDetailActivity.setRecordGallery(this.activity, (MyGalley) this.activity.findViewById(R.id.recordgallery));
                            Statistic_CustomerReportRecordDetailActivity.setVoiceAdapter(this.activity, this.activity.new GalleryVoiceAdapter(this.activity));
                            Statistic_CustomerReportRecordDetailActivity.getRecordGallery(this.activity).setAdapter(Statistic_CustomerReportRecordDetailActivity.getVoiceAdapter(this.activity));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 13:
                pubDataList = (PubDataList) message.obj;
                // A null or non-"00" result shows the no-reply view. Otherwise it is
                // hidden and the reviews are split.
                if (pubDataList == null || !"00".equals(pubDataList.getCode())) {
                    ((TextView) this.activity.findViewById(R.id.noreplay)).setVisibility(View.VISIBLE);
                    return;
                }
                ((TextView) this.activity.findViewById(R.id.noreplay)).setVisibility(View.GONE);
                Statistic_CustomerReportRecordDetailActivity.splitReviews(this.activity, pubDataList.getData());
                return;
            case 15:
                // Any non-null result adds the reply; its code is not checked.
                if (((PubData) message.obj) != null) {
                    Map hashMap = new HashMap();
                    hashMap.put("USERID", Statistic_CustomerReportRecordDetailActivity.getCurrentUser(this.activity).getUserId());
                    hashMap.put("REVIEWNAME", Statistic_CustomerReportRecordDetailActivity.getUserInfoLoader(this.activity).getUserInfo().getName());
                    // The reply text comes from getLastReviewText when this message is handled,
                    // not from the server result.
                    hashMap.put("REVIEWCONTENT", Statistic_CustomerReportRecordDetailActivity.getLastReviewText(this.activity));
                    List arrayList2 = new ArrayList();
                    arrayList2.add(hashMap);
                    // As in case 5, the new reply goes first in a fresh list that replaces
                    // normalReviews before reloadReplies is called.
                    arrayList2.addAll(this.activity.normalReviews);
                    this.activity.normalReviews = arrayList2;
                    Statistic_CustomerReportRecordDetailActivity.reloadReplies(this.activity);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
