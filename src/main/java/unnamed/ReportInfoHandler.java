/*
 * Drives the report fragment's upload, recording timer, counters and draft save from message
 * codes, running on the handler's thread. Code 0 carries the server's reply to the text part and
 * starts the chunk chain at message 0. Each code-1 reply then retries, advances to pendingIndex +
 * 1, or finishes by deleting completed files and clearing the form. Codes 3 to 6 update the
 * recording clock, the unread tip, the total count and the state after a draft save. Many UI calls
 * are guarded by isAdded().
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.gps.ActiveGpsService;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ReportInfoFragment;
import com.android.orderlier0.ui.WelcomeActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class ReportInfoHandler
	extends android.os.Handler
{

	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		// obj is a String array whose slot 0 serves as both a status and, on success, the id every
		// chunk is uploaded under; "001" takes the failure path.
		case 0:
			ReportInfoFragment.setUploadStates(fragment, (String[])message.obj);
			boolean failed = "001".equals(ReportInfoFragment.getUploadStates(fragment)[0]);
			if (!failed) {
			    // With queued media, the first chunk of message 0 is sent here and later chunks
			    // are driven by code-1 replies. With none, the report is complete and the form is
			    // cleared at once.
			    if (ReportInfoFragment.getMessages(fragment).size() > 0)
				{
				    if(fragment.isAdded()){
					    ReportInfoFragment.getUploadMessage(fragment).setText("\u5DF2\u4E0A\u4F20\u6587\u672C\u4FE1\u606F");
				    }
				    fragment.uploadChunk(ReportInfoFragment.getMessages(fragment).get(0).getExt(), ReportInfoFragment.getMessages(fragment).get(0).getPicturePath(), ReportInfoFragment.getMessages(fragment).get(0).getPicturename(), ReportInfoFragment.getUploadStates(fragment)[0], 0, ReportInfoFragment.getMessages(fragment).get(0).getStartPos(), ReportInfoFragment.getMessages(fragment).get(0).getIslast(), ReportInfoFragment.getMessages(fragment).get(0).getSize());
				} else
				{
					if (fragment.isAdded())
					{
						ReportInfoFragment.getUploadDialog(fragment).dismiss();
						if(fragment.isAdded()){
							Toast.makeText(fragment.getActivity(), "\u6570\u636E\u4E0A\u62A5\u6210\u529F", Toast.LENGTH_LONG).show();
						}
					}
					fragment.clearForm();
				}
				// Whether or not media follow, ActiveGpsService is started with the returned code
				// and a fixed procedure key, provided the fragment is still attached.
				if(fragment.isAdded()){
					Intent intent = new Intent(fragment.getActivity(), ActiveGpsService.class);
					intent.putExtra("code", ReportInfoFragment.getUploadStates(fragment)[0]);
					intent.putExtra("sqlType", "proc");
					intent.putExtra("sqlKey", "proc_report_address_client");
					fragment.getActivity().startService(intent);
				}
				return;
			} else {
		    	// On failure the upload dialog closes and a MyDialog is shown with the fragment as
		    	// its callback, carrying a map whose only entry is "delete".
		    	if (fragment.isAdded())
		    		ReportInfoFragment.getUploadDialog(fragment).dismiss();
		    	Map map = new HashMap();
		    	map.put("delete", "delete");
		    	MyDialog mydialog = new MyDialog(fragment.getActivity(), R.style.Theme_dialog, "\u5931\u8D25\u63D0\u793A", "\u5F53\u524D\u7F51\u7EDC\u4E0D\u7A33\u5B9A,\u6570\u636E\u4F20\u8F93\u5931\u8D25,\u60A8\u662F\u5426\u8981\u5B58\u8349\u7A3F", "\u662F", "\u5426", map);
		    	if(fragment.isAdded()){
			    	mydialog.setCallfuc(fragment);
			    	mydialog.show();
		    	}
		        return;
			}
			
		// obj is the reply status for a chunk and arg1 the index of the message just sent. "04"
		// and "99" are retried with separate counters; any other status is handled as success.
		case 1:
			String status = (String)message.obj;
			int pendingIndex = message.arg1;
			if ("99".equals(status) || "04".equals(status))
			{
			    if ("04".equals(status))
			    {
			        // videoIndex allows three "04" retries: the values 0, 1 and 2 each bump it and
			        // resend, and at 3 the failure dialog appears. It is reset to 0 whenever a
			        // message's last chunk succeeds.
			        if(ReportInfoFragment.getVideoIndex(fragment) < 3){
			            ReportInfoFragment.setVideoIndex(fragment, ReportInfoFragment.getVideoIndex(fragment) + 1);
				        // The retry resends the first message whose state is still "0", which need
				        // not be pendingIndex. If every state is "1", nothing is sent.
				        for (int j = 0; j < ReportInfoFragment.getMessages(fragment).size(); j++)
				        {
				        	if ("0".equals(ReportInfoFragment.getMessages(fragment).get(j).getState()))
				        	{
				        	    fragment.uploadChunk(ReportInfoFragment.getMessages(fragment).get(j).getExt(), ReportInfoFragment.getMessages(fragment).get(j).getPicturePath(), ReportInfoFragment.getMessages(fragment).get(j).getPicturename(), ReportInfoFragment.getUploadStates(fragment)[0], j, ReportInfoFragment.getMessages(fragment).get(j).getStartPos(), ReportInfoFragment.getMessages(fragment).get(j).getIslast(), ReportInfoFragment.getMessages(fragment).get(j).getSize());
				        	    return;
				            }
				        }
			            return;
			        } else {
			            ReportInfoFragment.getUploadDialog(fragment).dismiss();
			            Map dialogParams = new HashMap();
			            dialogParams.put("delete", "delete");
			            MyDialog failDialog = new MyDialog(fragment.getActivity(), R.style.Theme_dialog, "\u4F20\u8F93\u5931\u8D25\u63d0\u793a", "\u5f53\u524d\u7f51\u7EDC\u4E0D\u7A33\u5B9A,\u6570\u636E\u4F20\u8F93\u5931\u8D25,\u60A8\u662F\u5426\u8981\u5B58\u8349\u7A3F", "\u5B58\u4E3A\u8349\u7A3F", "\u6E05\u9664\u6570\u636E", dialogParams);
			            failDialog.setCallfuc(fragment);
			            failDialog.show();
			            return;
			        }
			    } else {
			        // For "99", pictureIndex counts consecutive failures. The third one gives up
			        // with the dialog; earlier ones resend the same index pendingIndex.
			        ReportInfoFragment.setPictureIndex(fragment,  ReportInfoFragment.getPictureIndex(fragment) + 1);
			        if(ReportInfoFragment.getPictureIndex(fragment) > 2){
			        	if (fragment.isAdded())
			        		ReportInfoFragment.getUploadDialog(fragment).dismiss();
			            Map dialogParams = new HashMap();
			            dialogParams.put("delete", "delete");
			            MyDialog failDialog = new MyDialog(fragment.getActivity(), R.style.Theme_dialog, "\u4f20\u8f93\u5931\u8d25\u63d0\u793a", "\u5f53\u524d\u7f51\u7edc\u4e0d\u7a33\u5b9a,\u6570\u636e\u4f20\u8f93\u5931\u8d25,\u60a8\u662f\u5426\u8981\u5b58\u8349\u7a3f", "\u5b58\u4e3a\u8349\u7a3f", "\u6e05\u9664\u6570\u636e", dialogParams);
				    	if(fragment.isAdded()){
				    		failDialog.setCallfuc(fragment);
				        	failDialog.show();
				    	}
			        }else{
			            // An empty message list cannot be resent, so instead the dialog closes,
			            // all three adapters are refreshed and a toast is shown.
			            if(ReportInfoFragment.getMessages(fragment).size() == 0){
				        	if (fragment.isAdded())
				        		ReportInfoFragment.getUploadDialog(fragment).dismiss();
				            ReportInfoFragment.getVoiceAdapter(fragment).notifyDataSetChanged();
				            ReportInfoFragment.getVideoAdapter(fragment).notifyDataSetChanged();
				            ReportInfoFragment.getImageAdapter(fragment).notifyDataSetChanged();
					    	if(fragment.isAdded())
					    		Toast.makeText(fragment.getActivity(), "\u56E0\u624B\u673A\u5185\u5B58\u4E0D\u8DB3\uFF0C\u62CD\u7167\u4E0A\u4F20\u5931\u8D25\uFF0C\u8BF7\u91CD\u65B0\u62CD\uFF01", Toast.LENGTH_LONG).show();
			            }else{
			            	fragment.uploadChunk(ReportInfoFragment.getMessages(fragment).get(pendingIndex).getExt(), ReportInfoFragment.getMessages(fragment).get(pendingIndex).getPicturePath(), ReportInfoFragment.getMessages(fragment).get(pendingIndex).getPicturename(), ReportInfoFragment.getUploadStates(fragment)[0], pendingIndex, ReportInfoFragment.getMessages(fragment).get(pendingIndex).getStartPos(), ReportInfoFragment.getMessages(fragment).get(pendingIndex).getIslast(), ReportInfoFragment.getMessages(fragment).get(pendingIndex).getSize());
			            }
			        }
			    }
			    return;
			}
			if (fragment.isAdded() && ReportInfoFragment.getMessages(fragment) != null && ReportInfoFragment.getMessages(fragment).size() != 0)
			{
				// Progress uses integer division: with 4 messages and pendingIndex = 1 it shows 100*2/4 =
				// 50%, and with 3 messages and pendingIndex = 0 it shows 33%.
				ReportInfoFragment.getUploadMessage(fragment).setText((new StringBuilder("\u5DF2\u4E0A\u4F20")).append((100 * (pendingIndex + 1)) / (ReportInfoFragment.getMessages(fragment).size())).append("%").toString());
			}
			// Any successful chunk clears the "99" counter, so that counter only ever reaches 3
			// through consecutive failures.
			ReportInfoFragment.setPictureIndex(fragment, 0);
			// When the sent chunk was flagged last, every entry sharing its picture name is marked
			// state "1" and the "04" counter is reset.
			if ("1".equals(ReportInfoFragment.getMessages(fragment).get(pendingIndex).getIslast()))
			{
				ReportInfoFragment.setVideoIndex(fragment, 0);
				for (int k = 0; k < ReportInfoFragment.getMessages(fragment).size(); k++)
				{
					if (ReportInfoFragment.getMessages(fragment).get(k).getPicturename().equals(ReportInfoFragment.getMessages(fragment).get(pendingIndex).getPicturename()))
					{
					    ReportInfoFragment.getMessages(fragment).get(k).setState("1");
					}
				}
			}
			// l is the list size read after the marking. The chain ends only when the reply is for
			// the last index, l - 1.
			int l = ReportInfoFragment.getMessages(fragment).size();
			Log.e("messgesize>>>>>>>>>>>>>>", (new StringBuilder(String.valueOf(ReportInfoFragment.getMessages(fragment).size()))).toString());
			Log.e("pos>>>>>>>>>>>>>>", (new StringBuilder(String.valueOf(pendingIndex))).toString());
			
			// Example: with 3 messages, the replies for indices 0 and 1 send 1 and 2, and the
			// reply for 2 ends the upload.
			if (pendingIndex != l - 1)
			{
			    fragment.uploadChunk(ReportInfoFragment.getMessages(fragment).get(pendingIndex + 1).getExt(), ReportInfoFragment.getMessages(fragment).get(pendingIndex + 1).getPicturePath(), ReportInfoFragment.getMessages(fragment).get(pendingIndex + 1).getPicturename(), ReportInfoFragment.getUploadStates(fragment)[0], pendingIndex + 1, ReportInfoFragment.getMessages(fragment).get(pendingIndex + 1).getStartPos(), ReportInfoFragment.getMessages(fragment).get(pendingIndex + 1).getIslast(), ReportInfoFragment.getMessages(fragment).get(pendingIndex + 1).getSize());
			    return;
			} else {
			    if (fragment.isAdded())
			    {
			        ReportInfoFragment.getUploadDialog(fragment).dismiss();
			        Toast.makeText(fragment.getActivity(), "\u6570\u636E\u4E0A\u62A5\u6210\u529F\uFF01", Toast.LENGTH_LONG).show();
			    }
			    // Only entries that are both marked "1" and flagged last have their path removed
			    // through AppUtils.deleteFileTree.
			    for (int i1 = 0; i1 < ReportInfoFragment.getMessages(fragment).size(); i1++)
			    {
			        if ("1".equals(ReportInfoFragment.getMessages(fragment).get(i1).getState()) && "1".equals(ReportInfoFragment.getMessages(fragment).get(i1).getIslast()))
			        {
			            AppUtils.deleteFileTree(new File(ReportInfoFragment.getMessages(fragment).get(i1).getPicturePath()));
			        }
			    }
			    fragment.clearForm();
			    return;
			}
		// Each code-3 message adds one second to recordOffset and shows it as mm:ss, zero-padding
		// each part, so 75 shows 01:15. Minutes are not capped, so 6000 seconds shows 100:00.
		case 3:
			ReportInfoFragment.setRecordOffset(fragment, ReportInfoFragment.getRecordOffset(fragment) + 1);
			int minutes = ReportInfoFragment.getRecordOffset(fragment) / 60;
			int seconds = ReportInfoFragment.getRecordOffset(fragment) % 60;
			String minutesText = String.valueOf(minutes);
			if (minutes < 10)
			{
			    minutesText = (new StringBuilder("0")).append(minutesText).toString();
			}
			String secondsText = String.valueOf(seconds);
			if (seconds < 10)
			{
			    secondsText = (new StringBuilder("0")).append(secondsText).toString();
			}
			ReportInfoFragment.getRecordTimeView(fragment).setText((new StringBuilder(String.valueOf(minutesText))).append(":").append(secondsText));
			return;

		// UNREADCOUNTS arrives as a Double. Any non-zero value shows the new-tips view, while null
		// or 0.0 hides it; a null PubData or data map leaves the view untouched.
		case 4:
			PubData unreadData = (PubData)message.obj;
			if (unreadData != null && unreadData.getData() != null)
			{
				if (unreadData.getData().get("UNREADCOUNTS") != null && ((Double)unreadData.getData().get("UNREADCOUNTS")).doubleValue() != 0.0D)
				{
					ReportInfoFragment.getNewTipsView(fragment).setVisibility(View.VISIBLE);
				}else
				{
					ReportInfoFragment.getNewTipsView(fragment).setVisibility(View.GONE);
				}
			}
			return;

		// TOTALCOUNT is also a Double and is truncated by intValue(), so 3.0 shows "3". A null or
		// zero value shows "0".
		case 5:
			PubData pubdata = (PubData)message.obj;
			if (pubdata != null && pubdata.getData() != null)
			{
				if (pubdata.getData().get("TOTALCOUNT") != null && ((Double)pubdata.getData().get("TOTALCOUNT")).doubleValue() != 0.0D)
				{
					ReportInfoFragment.getNumsView(fragment).setText((new StringBuilder(String.valueOf(((Double)pubdata.getData().get("TOTALCOUNT")).intValue()))).toString());
				}else
				{
					ReportInfoFragment.getNumsView(fragment).setText("0");
				}
			}
			return;

		// Closes the loading dialog if one exists, clears the upload state, shows a toast and
		// refreshes the draft tips.
		case 6:
			if(ReportInfoFragment.getLoadingDialog(fragment) != null)
				ReportInfoFragment.getLoadingDialog(fragment).dismiss();
			String locationInfo = (String)message.obj;
			ReportInfoFragment.clearUploading(fragment);
			if(fragment.isAdded())
				Toast.makeText(fragment.getActivity(), "\u6570\u636E\u6682\u5B58\u8349\u7A3F\u6210\u529F", 1000).show();
			fragment.refreshDraftTips();
			// locationInfo is split on ";". The first two parts are required for a location
			// update, and a missing third part becomes an empty string: "a;b" passes "a", the
			// draft id, "b" and "".
			if(locationInfo != null && !locationInfo.equals("")){
        	    System.out.println((new StringBuilder("loc_info_tmp==")).append(locationInfo).toString());
    			String locationParts[] = locationInfo.split(";");
    			if(locationParts.length > 1)
    				ReportInfoFragment.getReportDataManager(fragment).updateReportLocation(locationParts[0], ReportInfoFragment.getDraftId(fragment), locationParts[1], locationParts.length > 2 ? locationParts[2] : "");
			}
			// If isDraftSaved is true, fragmentType is set to -1 and navigate is called with the
			// stored draftParams name, src, type and id. This casts the host activity, so it must
			// be a WelcomeActivity.
			if(ReportInfoFragment.isDraftSaved(fragment)){
				if(fragment.isAdded())
					((WelcomeActivity)fragment.getActivity()).fragmentType = -1;
				if(fragment.isAdded())
					((WelcomeActivity)fragment.getActivity()).navigate((String)fragment.draftParams.get("name"), (String)fragment.draftParams.get("src"), (String)fragment.draftParams.get("type"), (String)fragment.draftParams.get("id"));
			}
			return;
		}
		return;
	}

	final ReportInfoFragment fragment;

	public ReportInfoHandler(final ReportInfoFragment reportinfofragment)
	{

		super();
		fragment = reportinfofragment;
	}
}
