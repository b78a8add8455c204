/*
 * Runs on the handler's own thread and applies the results that the detail screen's worker threads
 * post to its views and shared fields. what 0 carries the attachment list: each item gets a
 * SaveUrl and a file extension, the extension decides which picture, video and voice sections are
 * shown, and then three galleries are bound. what 1 and 2 redraw the voice and video galleries.
 * what 3 carries the review list, and what 5 carries the reply result, which puts the new reply at
 * the front of normalReviews. Any other what, including 4, falls to default and is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.view.MyGalley;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.UserReportInfosDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*管理详情部分*/
public final class DetailMessageHandler3 extends Handler {

	final UserReportInfosDetail detail;

	public DetailMessageHandler3(UserReportInfosDetail userreportinfosdetail) {
		super();
		detail = userreportinfosdetail;
	}

	public void handleMessage(Message msg) {
		switch(msg.what) {
		default:
			break;

		// Only a non-null result with code "00" and at least one row is used; otherwise no gallery
		// is built and the sections stay as they were.
		case 0:
			PubDataList imageResult = (PubDataList)msg.obj;
			if(imageResult != null && "00".equals(imageResult.getCode()) && imageResult.getData().size() > 0) {
				UserReportInfosDetail.setReportItems(detail, imageResult.getData());
				if( UserReportInfosDetail.getReportItems(detail)!= null && !UserReportInfosDetail.getReportItems(detail).isEmpty()) {
					// For each item, ANNXBYTE is copied to SaveUrl and the text after its last dot
					// becomes ANNXTYPE, so "files/a.png" gives "png"; with no dot, lastIndexOf
					// returns -1 and the whole string is used.
					for(int i = 0; i < UserReportInfosDetail.getReportItems(detail).size(); i++) {
						((Map)UserReportInfosDetail.getReportItems(detail).get(i)).put("SaveUrl", ((Map)UserReportInfosDetail.getReportItems(detail).get(i)).get("ANNXBYTE"));
						String urlImage = (( String)((Map)UserReportInfosDetail.getReportItems(detail).get(i)).get("ANNXBYTE")).substring((( String)((Map)UserReportInfosDetail.getReportItems(detail).get(i)).get("ANNXBYTE")).lastIndexOf(".") + 1);
						System.out.println((new StringBuilder(" urlImage===")).append(urlImage).toString());
						((Map)UserReportInfosDetail.getReportItems(detail).get(i)).put("ANNXTYPE", urlImage);
						System.out.println( " urlImage"+((Map)UserReportInfosDetail.getReportItems(detail).get(i)).get("ANNXTYPE"));
						// The type match is exact and case-sensitive, so "PNG" or "jpg" shows no
						// section; each match also sets a done flag read below.
						if("3gp".equals((( String)((Map)UserReportInfosDetail.getReportItems(detail).get(i)).get("ANNXTYPE")))) {
							UserReportInfosDetail.getVideoLayout(detail).setVisibility(android.view.View.VISIBLE);
							UserReportInfosDetail.markVideoDone(detail);
						}
						if("amr".equals((( String)((Map)UserReportInfosDetail.getReportItems(detail).get(i)).get("ANNXTYPE")))) {
							UserReportInfosDetail.getRecordLayout(detail).setVisibility(android.view.View.VISIBLE);
							UserReportInfosDetail.markVoiceDone(detail);
						}
						if("png".equals((( String)((Map)UserReportInfosDetail.getReportItems(detail).get(i)).get("ANNXTYPE")))) {
							UserReportInfosDetail.getPicLayout(detail).setVisibility(android.view.View.VISIBLE);
							UserReportInfosDetail.markPicDone(detail);
						}
					}

					// At most one section gets item_bg: pictures alone, pictures plus video
					// without voice, or any case with voice; video alone with neither pictures nor
					// voice gets none.
					if(UserReportInfosDetail.isPicDone(detail) && !UserReportInfosDetail.isVideoDone(detail) && !UserReportInfosDetail.isVoiceDone(detail)) {
						UserReportInfosDetail.getPicLayout(detail).setBackgroundResource(R.drawable.item_bg);
					} else
					if(UserReportInfosDetail.isPicDone(detail) && UserReportInfosDetail.isVideoDone(detail) && !UserReportInfosDetail.isVoiceDone(detail))
						UserReportInfosDetail.getVideoLayout(detail).setBackgroundResource(R.drawable.item_bg);
					else
					if(UserReportInfosDetail.isVoiceDone(detail))
						UserReportInfosDetail.getRecordLayout(detail).setBackgroundResource(R.drawable.item_bg);
					// All three galleries get new adapters each time a non-empty what 0 result
					// arrives, even for media types that are absent.
					UserReportInfosDetail.setPicGallery(detail, (MyGalley)detail.findViewById(R.id.picgallery));
					UserReportInfosDetail.setImageAdapter(detail, detail.new GalleryImageAdapter(detail));
					UserReportInfosDetail.getPicGallery(detail).setAdapter(UserReportInfosDetail.getImageAdapter(detail));
					UserReportInfosDetail.setVoiceGallery(detail, (MyGalley)detail.findViewById(R.id.recordgallery));
					UserReportInfosDetail.setVoiceAdapter(detail, detail.new GalleryVoiceAdapter(detail));
					UserReportInfosDetail.getVoiceGallery(detail).setAdapter(UserReportInfosDetail.getVoiceAdapter(detail));
					UserReportInfosDetail.setVideoGallery(detail, (MyGalley)detail.findViewById(R.id.videogallery));
					UserReportInfosDetail.setVideoAdapter(detail, detail.new GalleryVideoAdapter(detail));
					UserReportInfosDetail.getVideoGallery(detail).setAdapter(UserReportInfosDetail.getVideoAdapter(detail));
				}
			}
			break;

		// what 1 and 2 read nothing from the message and only tell the voice or video adapter to
		// redraw from its current data.
		case 1:
			UserReportInfosDetail.getVoiceAdapter(detail).notifyDataSetChanged();
			break;

		case 2:
			UserReportInfosDetail.getVideoAdapter(detail).notifyDataSetChanged();
			break;

		case 3:
			PubDataList reviewResult = (PubDataList)msg.obj;
			// A null or non-"00" result shows the no-reply label.
			// Review data is replaced only on success.
			if(reviewResult != null && "00".equals(reviewResult.getCode())) {
				((TextView)detail.findViewById(R.id.noreplay)).setVisibility(View.GONE);
				UserReportInfosDetail.updatePraises(detail, reviewResult.getData());
			} else {
				((TextView)detail.findViewById(R.id.noreplay)).setVisibility(View.VISIBLE);
			}
			break;

		case 5:
			PubData replyData = (PubData)msg.obj;
			// Only a result with code "00" counts as sent. A null or non-"00" result
			// leaves the list unchanged.
			if(replyData != null && "00".equals(replyData.getCode())) {
				// The reply is built locally, without reloading from the server, from the user id,
				// the session name, the text saved by SendReplyClickListener and the name saved by
				// ReviewItemClickListener2.
				Map reviewMap = new HashMap();
				reviewMap.put("USERID", UserReportInfosDetail.getUserId(detail));
				reviewMap.put("REVIEWNAME", UserReportInfosDetail.getUserSession(detail).getUserInfo().getName());
				reviewMap.put("REVIEWCONTENT", UserReportInfosDetail.getReplyContent(detail));
				reviewMap.put("PARENTNAME", UserReportInfosDetail.getReplyTo(detail));
				List addReview = new ArrayList();
				addReview.add(reviewMap);
				// A new list with the reply first and the old reviews after it puts the newest
				// reply at index 0 before refreshInstructs is called.
				addReview.addAll(detail.normalReviews);
				detail.normalReviews = addReview;
				UserReportInfosDetail.refreshInstructs(detail);
			}
			break;
		}
	}
}
