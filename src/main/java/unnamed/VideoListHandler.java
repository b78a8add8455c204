/*
 * Applies the messages that the fragment's threads and listeners post, keyed by msg.what. List
 * results (0 and 6) fill three lists: the shared list of kept cameras, the all-cameras list capped
 * at four, and the favorite list, which takes the rest. Favorite-update results (1 and 4) report
 * by toast and on success start swap task 11. Code 12 opens the detail activity, 2 rebuilds the
 * favorite adapter, and 7 to 10 each stop one surface view.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.widget.Toast;

import com.android.orderlier.entity.MonitorCameraInfo;
import com.android.orderlier.entity.PubData;
import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.FloatingService;
import com.android.orderlier0.ui.HIKVideoDetailActivity;
import com.android.orderlier0.ui.HIKVideoListFragment;
import com.android.orderlier0.ui.WelcomeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class VideoListHandler extends Handler {
	final HIKVideoListFragment fragment;
	
	public VideoListHandler(HIKVideoListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 5:
			// As in case 11: the page may have left its activity within the second.
			if (fragment.getActivity() != null) {
				Intent mService = new Intent(fragment.getActivity(), FloatingService.class);
				fragment.getActivity().startService(mService);
			}
			break;
		case 11:
			// The cast needs the host activity to be a WelcomeActivity.
			if (fragment.getActivity() != null) {
				((WelcomeActivity) fragment.getActivity()).navigate("远程监控", "myvideo", "2", null);
			}
			break;
		// Codes 7 to 10 stop surface views 0 to 3 in that order.
		case 7:
			HIKVideoListFragment.getSurfaceView0(fragment).stopPlay();
			break;
		case 8:
			HIKVideoListFragment.getSurfaceView1(fragment).stopPlay();
			break;
		case 9:
			HIKVideoListFragment.getSurfaceView2(fragment).stopPlay();
			break;
		case 10:
			HIKVideoListFragment.getSurfaceView3(fragment).stopPlay();
			break;
		// The favorite list is sorted in place and a new adapter is set; an empty list keeps the
		// old adapter.
		case 2:
			if (!HIKVideoListFragment.getFavoriteCameras(fragment).isEmpty()) {
				Collections.sort(HIKVideoListFragment.getFavoriteCameras(fragment),new HIKVideoListFragment.OrderNumberComparator());
				HIKVideoListFragment.setAdapter(fragment, fragment.new MyAdapter(fragment.getActivity()));
				HIKVideoListFragment.getShareLists(fragment).setAdapter(HIKVideoListFragment.getAdapter(fragment));
			}
			// The dialog is dismissed whether or not the list was rebuilt.
			if (HIKVideoListFragment.getProgressDialog(fragment) != null) {
				HIKVideoListFragment.getProgressDialog(fragment).dismiss();
			}
			break;
		case 0:
			PubDataList pubDataList = (PubDataList) msg.obj;
			// A null result, a code other than "00" or an empty data list all take the failure
			// branch below.
			if (pubDataList != null && "00".equals(pubDataList.getCode()) && !pubDataList.getData().isEmpty()) {
				List<?> data = (List<?>) pubDataList.getData();
				for (int i = 0; i < data.size(); i++) {
					MonitorCameraInfo mci = new MonitorCameraInfo();
					// Each row is a map that must hold every key read here; a missing key throws
					// NullPointerException from toString.
					mci.setCamena_alias(((Map<?, ?>) data.get(i)).get("CAMERA_ALIAS").toString());
					// Numbers arrive as Double and are cast and truncated toward zero, so 3.0
					// becomes 3; a value of any other type throws ClassCastException.
					mci.setChannel((int) ((Double) ((Map<?, ?>) data.get(i)).get("LINK_INDEX") + 0.0));
					mci.setId(((Map<?, ?>) data.get(i)).get("ID").toString());
					mci.setOrder_number((int) ((Double)((Map<?, ?>) data.get(i)).get("INDEX_FAVA") + 0.0));
					mci.setServerip(((Map<?, ?>) data.get(i)).get("IP_ADDR").toString());
					mci.setServerport(Integer.parseInt(((Map<?, ?>) data.get(i)).get("IP_PORT").toString()));
					mci.setUsername(((Map<?, ?>) data.get(i)).get("LINK_NAME").toString());
					mci.setUserpwd(((Map<?, ?>) data.get(i)).get("LINK_PWD").toString());
					// Here the parent position is the row's index within this response.
					mci.setParentPostion(i);
					
					// While the all-cameras list has fewer than four entries, order number 1000
					// goes to favorites and any other value goes to all-cameras; after that every
					// camera goes to favorites. Example, order numbers 1000, 3, 5, 1000, 2, 7, 9:
					// all-cameras gets rows 1, 2, 4 and 5, and favorites gets rows 0, 3 and 6.
					if (HIKVideoListFragment.getAllCameras(fragment).size() < 4) {
						if ((int) ((Double) ((Map<?, ?>) data.get(i)).get("INDEX_FAVA") + 0.0) == 1000) {
							HIKVideoListFragment.getFavoriteCameras(fragment).add(mci);
						}else{
							HIKVideoListFragment.getAllCameras(fragment).add(mci);
						}
					}else {
						HIKVideoListFragment.getFavoriteCameras(fragment).add(mci);
					}
					// Every row is appended to the shared list, wherever it was placed.
					HIKVideoListFragment.getSharedCameras(fragment).add(mci);
				}
				// bindCameraViews runs only when at least one camera reached the four slots; the
				// select task then gets 1, and otherwise 0.
				if (!HIKVideoListFragment.getAllCameras(fragment).isEmpty()) {
					fragment.bindCameraViews();
					fragment.startSelectTask(1);
				}else {
					fragment.startSelectTask(0);
				}
			}else {
				// The failure path dismisses the dialog here, since no select task follows it.
				if (HIKVideoListFragment.getProgressDialog(fragment)!=null) {
					HIKVideoListFragment.getProgressDialog(fragment).dismiss();
				}
				// isAdded guards the toast, which needs the fragment's activity.
				if (fragment.isAdded()) Toast.makeText(fragment.getActivity(), "获取视频列表失败！", Toast.LENGTH_LONG).show();
			}
			break;
		// Manage-type result: cameras with order number 1000 are dropped entirely, and the rest
		// fill all-cameras up to four before the remainder goes to favorites.
		case 6:
			PubDataList pubDataListTown = (PubDataList) msg.obj;
			if (pubDataListTown != null && "00".equals(pubDataListTown.getCode()) && !pubDataListTown.getData().isEmpty()) {
				List<?> data = (List<?>) pubDataListTown.getData();
				for (int i = 0; i < data.size(); i++) {
					MonitorCameraInfo mci = new MonitorCameraInfo();
					mci.setCamena_alias(((Map<?, ?>) data.get(i)).get("CAMERA_ALIAS").toString());
					mci.setChannel((int) ((Double) ((Map<?, ?>) data.get(i)).get("LINK_INDEX") + 0.0));
					mci.setId(((Map<?, ?>) data.get(i)).get("ID").toString());
					mci.setOrder_number((int) ((Double)((Map<?, ?>) data.get(i)).get("INDEX_FAVA") + 0.0));
					mci.setServerip(((Map<?, ?>) data.get(i)).get("IP_ADDR").toString());
					mci.setServerport(Integer.parseInt(((Map<?, ?>) data.get(i)).get("IP_PORT").toString()));
					mci.setUsername(((Map<?, ?>) data.get(i)).get("LINK_NAME").toString());
					mci.setUserpwd(((Map<?, ?>) data.get(i)).get("LINK_PWD").toString());
					// The position is read just before the append, so it equals the camera's index
					// in the shared list, and dropped rows do not advance it. Example: rows with
					// order numbers 4, 1000 and 6 get positions 0 and 1 when the shared list
					// starts empty.
					mci.setParentPostion(HIKVideoListFragment.getSharedCameras(fragment).size());
					
					if ((int) ((Double) ((Map<?, ?>) data.get(i)).get("INDEX_FAVA") + 0.0) != 1000) {
						if (HIKVideoListFragment.getAllCameras(fragment).size() < 4) {
							HIKVideoListFragment.getAllCameras(fragment).add(mci);
						}else {
							HIKVideoListFragment.getFavoriteCameras(fragment).add(mci);
						}
						HIKVideoListFragment.getSharedCameras(fragment).add(mci);
					}
				}
				if (!HIKVideoListFragment.getAllCameras(fragment).isEmpty()) {
					fragment.bindCameraViews();
					fragment.startSelectTask(1);
				}else {
					fragment.startSelectTask(0);
				}
			}else {
				if (HIKVideoListFragment.getProgressDialog(fragment)!=null) {
					HIKVideoListFragment.getProgressDialog(fragment).dismiss();
				}
				if (fragment.isAdded()) Toast.makeText(fragment.getActivity(), "获取视频列表失败！", Toast.LENGTH_LONG).show();
			}
			break;
		// Favorite-update result: arg1 indexes the shared list, and out_number from the response
		// becomes that camera's new order number.
		case 1:
			PubData pubData = (PubData) msg.obj;
			int itemPostion = msg.arg1;
			if(pubData != null && "00".equals(pubData.getCode())) {
				((MonitorCameraInfo) HIKVideoListFragment.getSharedCameras(fragment).get(itemPostion)).setOrder_number(Integer.parseInt((String) pubData.getData().get("out_number")));
				// Both display lists are emptied and refilled from the shared list by the same
				// rule as case 0, so the new order number decides where the camera now goes.
				HIKVideoListFragment.getFavoriteCameras(fragment).clear();
				HIKVideoListFragment.getAllCameras(fragment).clear();
				// getAdapter must return an adapter here, or this call throws
				// NullPointerException.
				HIKVideoListFragment.getAdapter(fragment).notifyDataSetChanged();
				HIKVideoListFragment.getShareLists(fragment).invalidate();
				for (int i = 0; i < HIKVideoListFragment.getSharedCameras(fragment).size(); i++) {
					if (HIKVideoListFragment.getAllCameras(fragment).size() < 4) {
						if (Integer.valueOf(((MonitorCameraInfo) HIKVideoListFragment.getSharedCameras(fragment).get(i)).getOrder_number())==1000) {
							HIKVideoListFragment.getFavoriteCameras(fragment).add((MonitorCameraInfo) HIKVideoListFragment.getSharedCameras(fragment).get(i));
						}else {
							HIKVideoListFragment.getAllCameras(fragment).add((MonitorCameraInfo) HIKVideoListFragment.getSharedCameras(fragment).get(i));
						}
					}else {
						HIKVideoListFragment.getFavoriteCameras(fragment).add((MonitorCameraInfo) HIKVideoListFragment.getSharedCameras(fragment).get(i));
					}
				}
				// selectedName "0" reports a successful add and any other value a successful
				// cancel; the failure branch below uses the same test.
				if ("0".equals(HIKVideoListFragment.getSelectedName(fragment))) {
					Toast.makeText(fragment.getActivity(), "收藏视频成功！", Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(fragment.getActivity(), "取消视频成功！", Toast.LENGTH_LONG).show();
				}
				// On success the videos are stopped and swap task 11 is started with argument 0.
				fragment.stopAllVideos();
				fragment.startSwapTask(11, 0);
			}else {
				if ("0".equals(HIKVideoListFragment.getSelectedName(fragment))) {
					Toast.makeText(fragment.getActivity(), "收藏视频失败！", Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(fragment.getActivity(), "取消视频失败！", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case 4:
			PubData pubDataRemoveFavorite = (PubData) msg.obj;
			int itemPostionRemoveFavorite = msg.arg1;
			// On success the videos are stopped and swap task 11 is started; on failure a toast is
			// shown and the lists stay as they are.
			if(pubDataRemoveFavorite != null && "00".equals(pubDataRemoveFavorite.getCode())) {
				Toast.makeText(fragment.getActivity(), "取消收藏视频成功！", Toast.LENGTH_LONG).show();
				fragment.stopAllVideos();
				fragment.startSwapTask(11, 0);
			}else {
				Toast.makeText(fragment.getActivity(), "取消收藏视频失败！", Toast.LENGTH_LONG).show();
			}
			break;
		// Opens the detail activity with the shared list, arg1 as the starting index and the share
		// type, using request code 0.
		case 12:
			Intent intent = new Intent(fragment.getActivity(),HIKVideoDetailActivity.class);
			// The cast needs getSharedCameras to return an ArrayList at runtime; another List type
			// throws ClassCastException.
			intent.putParcelableArrayListExtra("list",(ArrayList<? extends Parcelable>) HIKVideoListFragment.getSharedCameras(fragment));
			intent.putExtra("current", msg.arg1);
			intent.putExtra("share_type",HIKVideoListFragment.getShareType(fragment));
			fragment.startActivityForResult(intent, 0);
			break;
		default:
			break;
		}
	}
	
}
