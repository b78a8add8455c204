/*
 * Applies results that background loaders post to the detail page, on the handler's thread. All
 * page state is read and written through static accessors on SignHistoryInfoActivity. A state
 * result opens an editable application form, shows a read-only review, or only dismisses the
 * progress dialog. An approver result binds the list or disables the next button. An attachment
 * result tags each row with a file type and installs a gallery adapter.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.view.MyGalley;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.SignHistoryInfoActivity;

import java.util.List;
import java.util.Map;

/**
 * Applies results on the handler's thread, keyed by arg1: 0 is the application state, 1 the
 * approver list, 2 closes the page on a result with code "00", and 3 the attachments. Other values are
 * ignored.
 */
public final class InfoMessageHandler extends Handler {
    /**
     * Page whose views and shared fields every branch reads and updates. It is also reached
     * through this handler by the listeners built in case 0.
     */
    final SignHistoryInfoActivity activity;

    public InfoMessageHandler(SignHistoryInfoActivity signHistoryInfoActivity) {
        activity = signHistoryInfoActivity;
    }

    public final void handleMessage(Message message) {
        switch (message.arg1) {
            case 0: {
                PubData pubData = (PubData) message.obj;
                // A null result or any code other than "00" leaves the views and any progress
                // dialog untouched.
                if (pubData != null && "00".equals(pubData.getCode())) {
                    SignHistoryInfoActivity.setReasonEdit(activity, (EditText) activity.findViewById(R.id.checkpers_text));
                    SignHistoryInfoActivity.setThirdEdit(activity, (EditText) activity.findViewById(R.id.apply_reason));
                    String currentDate = AppUtils.getCurrentDate();
                    // Form branch: no state is recorded and the current date sorts after the
                    // page's date. String.compareTo compares character by character, so this
                    // orders dates only when both strings use the same fixed-width layout.
                    if (pubData.getData().get("APPLICATE_STATE") == null && currentDate.compareTo(SignHistoryInfoActivity.getDate(activity)) > 0) {
                        SignHistoryInfoActivity.getApplyLayout(activity).setVisibility(View.VISIBLE);
                        // The list view is stored before the toggle listener is attached, because
                        // ExpandToggleClickListener fetches it through getUserListView on every
                        // click.
                        SignHistoryInfoActivity.setUserListView(activity, (ListView) activity.findViewById(R.id.checkpers_list));
                        SignHistoryInfoActivity.getNextButton(activity).setVisibility(View.VISIBLE);
                        ((RelativeLayout) activity.findViewById(R.id.checkpers_layout)).setOnClickListener(new ExpandToggleClickListener(this));
                        // The approver field gets its own listener built from this handler, in
                        // addition to the toggle on the approver row.
                        SignHistoryInfoActivity.getReasonEdit(activity).setOnClickListener(new ExpandToggleListener(this));
                        // This branch does not dismiss the progress dialog. The approver result in
                        // case 1 dismisses any dialog that is still open.
                        SignHistoryInfoActivity.loadAnnex(activity);
                        break;
                    }
                    // Review branch: a state exists, so the stored outcome is shown whatever the
                    // date.
                    if (pubData.getData().get("APPLICATE_STATE") != null) {
                        if (SignHistoryInfoActivity.getProgressDialog(activity) != null)
                            SignHistoryInfoActivity.getProgressDialog(activity).dismiss();
                        SignHistoryInfoActivity.getApplyLayout(activity).setVisibility(View.VISIBLE);
                        RelativeLayout timeLayout = (RelativeLayout) activity.findViewById(R.id.applicate_time_layout);
                        RelativeLayout stateLayout = (RelativeLayout) activity.findViewById(R.id.applicate_state_layout);
                        RelativeLayout reviewLayout = (RelativeLayout) activity.findViewById(R.id.applicate_review_layout);
                        timeLayout.setVisibility(View.VISIBLE);
                        stateLayout.setVisibility(View.VISIBLE);
                        reviewLayout.setVisibility(View.VISIBLE);
                        SignHistoryInfoActivity.setSignTimeView(activity, (TextView) activity.findViewById(R.id.apply_time));
                        SignHistoryInfoActivity.setSignDateView(activity, (TextView) activity.findViewById(R.id.apply_state));
                        SignHistoryInfoActivity.setSecondEdit(activity, (EditText) activity.findViewById(R.id.apply_checks));
                        // Each field falls back to "" when absent, so setText never receives null.
                        // A present value that is not a String fails the cast.
                        String checkUser = pubData.getData().get("CHECK_USER") != null ? (String) pubData.getData().get("CHECK_USER") : "";
                        String applicateDate = pubData.getData().get("APPLICATE_DATE") != null ? (String) pubData.getData().get("APPLICATE_DATE") : "";
                        String applicateState = pubData.getData().get("APPLICATE_STATE") != null ? (String) pubData.getData().get("APPLICATE_STATE") : "";
                        // Known state codes 001, 002 and 003 are replaced with fixed display text.
                        // Any other code is shown exactly as received.
                        if ("001".equals(applicateState))
                            applicateState = "\u672A\u5BA1\u6279";
                        else
                        if ("002".equals(applicateState))
                            applicateState = "\u5BA1\u6279\u901A\u8FC7";
                        else
                        if ("003".equals(applicateState))
                            applicateState = "\u5BA1\u6279\u4E0D\u901A\u8FC7";
                        String checkView = pubData.getData().get("CHECK_VIEW") != null ? (String) pubData.getData().get("CHECK_VIEW") : "";
                        String reason = pubData.getData().get("REASON") != null ? (String) pubData.getData().get("REASON") : "";
                        // The arrow icon is hidden, and no expand listener is attached
                        // on this branch.
                        SignHistoryInfoActivity.getReasonEdit(activity).setText(checkUser);
                        SignHistoryInfoActivity.getCheckDownIcon(activity).setVisibility(View.GONE);
                        SignHistoryInfoActivity.getSignDateView(activity).setText(applicateState);
                        SignHistoryInfoActivity.getSignTimeView(activity).setText(applicateDate);
                        SignHistoryInfoActivity.getSecondEdit(activity).setText(checkView);
                        SignHistoryInfoActivity.getThirdEdit(activity).setText(reason);
                        // The reason field is disabled so that the stored reason cannot be edited
                        // in review mode.
                        SignHistoryInfoActivity.getThirdEdit(activity).setEnabled(false);
                        break;
                    }
                    // Reached only when no state is recorded and the current date does not sort
                    // after the page's date. Nothing is shown except closing the dialog.
                    if (SignHistoryInfoActivity.getProgressDialog(activity) != null)
                        SignHistoryInfoActivity.getProgressDialog(activity).dismiss();
                }
                break;
            }
            case 1: {
                // The dialog is dismissed before the result is checked, so it closes on success
                // and on failure alike.
                if (SignHistoryInfoActivity.getProgressDialog(activity) != null)
                    SignHistoryInfoActivity.getProgressDialog(activity).dismiss();
                PubData pubData = (PubData) message.obj;
                // On code "00", the VACATION_PERS entry is stored on the page as the approver
                // list. A non-empty list is then bound to the view.
                if (pubData != null && pubData.getCode().equals("00")) {
                    SignHistoryInfoActivity.setUserList(activity, (List) pubData.getData().get("VACATION_PERS"));
                    if (SignHistoryInfoActivity.getUserList(activity).size() > 0) {
                        activity.bindUserList();
                    } else {
                        // No approvers, or a null or failed result, all lead to the same centered
                        // toast. The next button is then disabled.
                        Toast toast = Toast.makeText(activity, "\u672A\u83B7\u53D6\u5230\u5BA1\u6279\u4EBA\u5458\u4FE1\u606F\uFF0C\u6682\u65E0\u6CD5\u63D0\u4EA4\u7533\u8FF0\uFF01 ", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        SignHistoryInfoActivity.getNextButton(activity).setEnabled(false);
                    }
                } else {
                    Toast toast = Toast.makeText(activity, "\u672A\u83B7\u53D6\u5230\u5BA1\u6279\u4EBA\u5458\u4FE1\u606F\uFF0C\u6682\u65E0\u6CD5\u63D0\u4EA4\u7533\u8FF0\uFF01 ", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    SignHistoryInfoActivity.getNextButton(activity).setEnabled(false);
                }
                break;
            }
            case 2: {
                PubData pubData = (PubData) message.obj;
                // Only code "00" counts as success, and then the page is closed.
                if (pubData != null && "00".equals(pubData.getCode())) {
                    Toast toast = Toast.makeText(activity, "\u63D0\u4EA4\u7533\u8FF0\u6210\u529F\uFF01 ", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    activity.finish();
                } else {
                    // Any result other than "00", including null, only shows the failure toast and
                    // leaves the page open.
                    Toast toast = Toast.makeText(activity, "\u63D0\u4EA4\u7533\u8FF0\u5931\u8D25\uFF01 ", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            }
            case 3: {
                PubDataList pubDataList = (PubDataList) message.obj;
                // message.obj must be a PubDataList here, not the PubData used by the other cases.
                // Code "00" and at least one row are both required.
                if ("00".equals(pubDataList.getCode()) && pubDataList.getData().size() > 0) {
                    SignHistoryInfoActivity.setAnnexList(activity, pubDataList.getData());
                    // The list is re-read through the accessor on every use, so the loop edits the
                    // rows stored on the page.
                    if (SignHistoryInfoActivity.getAnnexList(activity) != null && !SignHistoryInfoActivity.getAnnexList(activity).isEmpty()) {
                        // For each row, ANNXBYTE is copied to SaveUrl and the text after its last
                        // dot becomes ANNXTYPE. For "a/b.png" that text is "png". A value with no
                        // dot yields the whole string, because lastIndexOf returns -1 and
                        // substring then starts at 0.
                        for (int i = 0; i < SignHistoryInfoActivity.getAnnexList(activity).size(); i++) {
                            ((Map) SignHistoryInfoActivity.getAnnexList(activity).get(i)).put("SaveUrl", ((Map) SignHistoryInfoActivity.getAnnexList(activity).get(i)).get("ANNXBYTE"));
                            // 取附件地址的扩展名作为附件类型
                            String annexType = ((String) ((Map) SignHistoryInfoActivity.getAnnexList(activity).get(i)).get("ANNXBYTE")).substring(1 + ((String) ((Map) SignHistoryInfoActivity.getAnnexList(activity).get(i)).get("ANNXBYTE")).lastIndexOf("."));
                            System.out.println((new StringBuilder(" urlImage===")).append(annexType).toString());
                            ((Map) SignHistoryInfoActivity.getAnnexList(activity).get(i)).put("ANNXTYPE", annexType);
                            System.out.println((new StringBuilder(" urlImage")).append(((Map) SignHistoryInfoActivity.getAnnexList(activity).get(i)).get("ANNXTYPE")).toString());
                            // Any row typed exactly "png" makes the picture area visible; the
                            // match is case-sensitive. Other types leave the area as it was.
                            if ("png".equals((String) ((Map) SignHistoryInfoActivity.getAnnexList(activity).get(i)).get("ANNXTYPE")))
                                SignHistoryInfoActivity.getPicLayout(activity).setVisibility(View.VISIBLE);
                        }

                        // The gallery and a new adapter are stored on the page before the adapter
                        // is attached. Both are rebuilt on every attachment result that passes the
                        // checks.
                        SignHistoryInfoActivity.setGallery(activity, (MyGalley) activity.findViewById(R.id.picgallery));
                        SignHistoryInfoActivity.setGalleryAdapter(activity, activity.new GalleryImageAdapter(activity));
                        SignHistoryInfoActivity.getGallery(activity).setAdapter(SignHistoryInfoActivity.getGalleryAdapter(activity));
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
