/*
 * Applies the results of two background loads to the left menu fragment's views, running on the
 * Looper of the thread that constructs the handler. A message with what 0 carries the menu list
 * from MenuLoadThread and fills up to five fixed top-level sections. A message with what 1 carries
 * pending-work counts from PointsLoadThread and rebuilds the task list and the tips on the hosting
 * WelcomeActivity. Each path acts only on a non-null result whose code is "00", and the menu items
 * and task items lists it fills are what the touch and click listeners later read.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.LeftFragment;
import com.android.orderlier0.ui.WelcomeActivity;

import java.util.HashMap;
import java.util.Map;

public final class LeftFragmentHandler extends Handler {
	
	/**
	 * The fragment whose views and lists every message updates, reached through LeftFragment's
	 * static accessors.
	 */
	final LeftFragment fragment;

	public LeftFragmentHandler(LeftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			PubDataList result = (PubDataList) msg.obj;
			// A null result or any code other than "00" leaves the sections as they were.
			if (result != null && "00".equals(result.getCode())) {
				// The stored list is what getMenuItems returns below, so the loop walks the new
				// data.
				LeftFragment.setMenuItems(this.fragment, result.getData());
				for (int i = 0; i < LeftFragment.getMenuItems(this.fragment).size(); i++) {
					Map map = (Map) LeftFragment.getMenuItems(this.fragment).get(i);
					// Only the leading run of entries whose NEW_PARENT_ID is "0" becomes sections,
					// and the first other entry ends the loop. For example, with parent ids "0",
					// "0", "7", "0", only indexes 0 and 1 are shown and the fourth entry is never
					// reached.
					if (!"0".equals((String) map.get("NEW_PARENT_ID")))
						break;
					// Indexes map to fixed slots: 0 and 1 fill the first row, 2 and 3 the second,
					// and 4 the third. Any further top-level entries get no slot.
					if (i == 0) {
						LeftFragment.getFirstLinear(this.fragment).setVisibility(View.VISIBLE);
						LeftFragment.getManagementLayout(this.fragment).setVisibility(View.VISIBLE);
						// The tag records this entry's index in the menu items list.
						LeftFragment.getManagementLayout(this.fragment).setTag(Integer.valueOf(i));
						// The drawable lookup needs the hosting Activity, which getActivity
						// supplies only while the fragment is attached. When the fragment is not
						// attached the icon keeps its previous image, but the text below is still
						// set.
						if (this.fragment.isAdded()) {
							// MENU_PATH holds the name of a drawable resource, which is resolved
							// to its id at run time.
							int imageId = AppInfoUtil.getResourceId(this.fragment.getActivity(), (String) map.get("MENU_PATH"), "drawable");
							LeftFragment.getManagementIcon(this.fragment).setImageResource(imageId);
						}
						LeftFragment.getManagementText(this.fragment).setText((String) map.get("MENU_NAME"));
					} else if (i == 1) {
						LeftFragment.getFirstLinear(this.fragment).setVisibility(View.VISIBLE);
						LeftFragment.getAttendanceLayout(this.fragment).setVisibility(View.VISIBLE);
						LeftFragment.getAttendanceLayout(this.fragment).setTag(Integer.valueOf(i));
						if (this.fragment.isAdded()) {
							int imageId = AppInfoUtil.getResourceId(this.fragment.getActivity(), (String) map.get("MENU_PATH"), "drawable");
							LeftFragment.getAttendanceIcon(this.fragment).setImageResource(imageId);
						}
						LeftFragment.getAttendanceText(this.fragment).setText((String) map.get("MENU_NAME"));
					} else if (i == 2) {
						LeftFragment.getSecondLinear(this.fragment).setVisibility(View.VISIBLE);
						LeftFragment.getReportLayout(this.fragment).setVisibility(View.VISIBLE);
						LeftFragment.getReportLayout(this.fragment).setTag(Integer.valueOf(i));
						if (this.fragment.isAdded()) {
							int imageId = AppInfoUtil.getResourceId(this.fragment.getActivity(), (String) map.get("MENU_PATH"), "drawable");
							LeftFragment.getReportIcon(this.fragment).setImageResource(imageId);
						}
						LeftFragment.getReportText(this.fragment).setText((String) map.get("MENU_NAME"));
						// The line1 divider appears once anything is placed in the second row, and
						// line2 does the same for the third row.
						LeftFragment.getLine1(this.fragment).setVisibility(View.VISIBLE);
					} else if (i == 3) {
						LeftFragment.getSecondLinear(this.fragment).setVisibility(View.VISIBLE);
						LeftFragment.getMobofficingLayout(this.fragment).setVisibility(View.VISIBLE);
						LeftFragment.getMobofficingLayout(this.fragment).setTag(Integer.valueOf(i));
						if (this.fragment.isAdded()) {
							int imageId = AppInfoUtil.getResourceId(this.fragment.getActivity(), (String) map.get("MENU_PATH"), "drawable");
							LeftFragment.getMobofficingIcon(this.fragment).setImageResource(imageId);
						}
						LeftFragment.getMobofficingText(this.fragment).setText((String) map.get("MENU_NAME"));
						LeftFragment.getLine1(this.fragment).setVisibility(View.VISIBLE);
					} else if (i == 4) {
						LeftFragment.getThirdLinear(this.fragment).setVisibility(View.VISIBLE);
						LeftFragment.getContactLayout(this.fragment).setVisibility(View.VISIBLE);
						LeftFragment.getContactLayout(this.fragment).setTag(Integer.valueOf(i));
						if (this.fragment.isAdded()) {
							int imageId = AppInfoUtil.getResourceId(this.fragment.getActivity(), (String) map.get("MENU_PATH"), "drawable");
							LeftFragment.getContactIcon(this.fragment).setImageResource(imageId);
						}
						LeftFragment.getContactText(this.fragment).setText((String) map.get("MENU_NAME"));
						LeftFragment.getLine2(this.fragment).setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		case 1:
			PubDataList counts = (PubDataList) msg.obj;
			if (counts != null && "00".equals(counts.getCode())) {
				// Clearing before refilling stops counts from an earlier load piling up. The null
				// checks let this run when no list or adapter exists yet.
				if (LeftFragment.getTaskItems(this.fragment) != null)
					LeftFragment.getTaskItems(this.fragment).clear();
				if (LeftFragment.getTaskAdapter(this.fragment) != null)
					LeftFragment.getTaskAdapter(this.fragment).notifyDataSetChanged();
				// Every count below is read from the first row of the data, which must exist.
				Map map= (Map) counts.getData().get(0);
				
				// Each count that is not the string "0" adds one task item, in which task holds
				// the count text, name a display label and src a short key string. This count and
				// the next two also push their value to a tip on WelcomeActivity, or reset that
				// tip to "0".
				if (!"0".equals((String) map.get("MESSAGECOUNTS"))) {
					Map taskItem = new HashMap();
					taskItem.put("task", (String) map.get("MESSAGECOUNTS"));
					taskItem.put("name", "通知公告");
					taskItem.put("src", "notice");
					LeftFragment.getTaskItems(this.fragment).add(taskItem);
					if (this.fragment.isAdded())
						((WelcomeActivity) this.fragment.getActivity()).setNoticeTip((String) map.get("MESSAGECOUNTS"));
				} else if (this.fragment.isAdded()) {
					((WelcomeActivity) this.fragment.getActivity()).setNoticeTip("0");
				}
				// Passed to the activity whether or not it is zero, with a missing value becoming
				// "0".
				String shareTypes = map.get("SHARECOUNTS_REVIEW")==null ? "0" : (String) map.get("SHARECOUNTS_REVIEW");
				if (this.fragment.isAdded())
					((WelcomeActivity) this.fragment.getActivity()).setTypeCode(shareTypes);
				if (!"0".equals((String) map.get("SHARECOUNTS_UNREADER"))) {
					Map taskItem = new HashMap();
					taskItem.put("task", (String) map.get("SHARECOUNTS_UNREADER"));
					taskItem.put("name", "知识共享");
					taskItem.put("src", "zsgx");
					LeftFragment.getTaskItems(this.fragment).add(taskItem);
					if (this.fragment.isAdded())
						((WelcomeActivity) this.fragment.getActivity()).setShareTip((String) map.get("SHARECOUNTS_UNREADER"));
				} else if (this.fragment.isAdded()) {
					((WelcomeActivity) this.fragment.getActivity()).setShareTip("0");
				}
				if (!"0".equals((String) map.get("REVIEWCOUNTS"))) {
					Map taskItem = new HashMap();
					taskItem.put("task", (String) map.get("REVIEWCOUNTS"));
					taskItem.put("name", "信息上报");
					taskItem.put("src", "reportb");
					LeftFragment.getTaskItems(this.fragment).add(taskItem);
					if (this.fragment.isAdded())
						((WelcomeActivity) this.fragment.getActivity()).setUploadTip((String) map.get("REVIEWCOUNTS"));
				} else if (this.fragment.isAdded()) {
					((WelcomeActivity) this.fragment.getActivity()).setUploadTip("0");
				}
				// Unlike the three counts above, this count and those after it only add a task
				// item and set no activity tip.
				if (!"0".equals((String) map.get("TODAYUPINFOCOUNTS"))) {
					Map taskItem = new HashMap();
					taskItem.put("task", (String) map.get("TODAYUPINFOCOUNTS"));
					taskItem.put("name", "信息查询");
					taskItem.put("src", "reportc");
					LeftFragment.getTaskItems(this.fragment).add(taskItem);
				}
				String surveyNums = map.get("SURVEYCOUNTS")==null ? "0" : (String) map.get("SURVEYCOUNTS");
				if (!"0".equals(surveyNums)) {
					Map taskItem = new HashMap();
					taskItem.put("task", surveyNums);
					taskItem.put("name", "在线调查");
					taskItem.put("src", "zxdc");
					LeftFragment.getTaskItems(this.fragment).add(taskItem);
				}
				// This count arrives as a Double and is truncated to an int before the comparison.
				// So 3.0 becomes "3", and 0.0 becomes "0" and is skipped.
				String unChecks = map.get("UNCHECKVACATIONCOUNTS") ==null ? "0" :  String.valueOf(((Double)map.get("UNCHECKVACATIONCOUNTS")).intValue());
				if (!"0".equals(unChecks)) {
					Map taskItem = new HashMap();
					taskItem.put("task", unChecks);
					taskItem.put("name", "请假审批");
					taskItem.put("src", "qjsp");
					LeftFragment.getTaskItems(this.fragment).add(taskItem);
				}
				String explainNums =  map.get("UNCHECKEXPLAINCOUNTS") ==null ? "0" : String.valueOf(((Double)map.get("UNCHECKEXPLAINCOUNTS")).intValue());
				if (!"0".equals(explainNums)) {
					Map taskItem = new HashMap();
					taskItem.put("task", explainNums);
					taskItem.put("name", "申诉审批");
					taskItem.put("src", "sssp");
					LeftFragment.getTaskItems(this.fragment).add(taskItem);
				}
				String weiboNums = map.get("WEIBOCOUNTS")==null ? "0" : String.valueOf(((Double)map.get("WEIBOCOUNTS")).intValue());
				if (!"0".equals(weiboNums)) {
					Map taskItem = new HashMap();
					taskItem.put("task", weiboNums);
					taskItem.put("name", "企业微博");
					taskItem.put("src", "qywb");
					LeftFragment.getTaskItems(this.fragment).add(taskItem);
				}
				// Read as a String rather than as a Double, unlike the counts on either side.
				String hasChecks = map.get("VACATIONCHECKEDUNREADCOUNTS") ==null ? "0" : (String) map.get("VACATIONCHECKEDUNREADCOUNTS");
				if (!"0".equals(hasChecks)) {
					Map taskItem =new HashMap();
					taskItem.put("task", hasChecks);
					taskItem.put("name", "请假申请");
					taskItem.put("src", "qjsq");
					LeftFragment.getTaskItems(this.fragment).add(taskItem);
				}
				String quests = map.get("MYTASKCOUNTS") ==null? "0" : String.valueOf(((Double)map.get("MYTASKCOUNTS")).intValue());
				if (!"0".equals(quests)) {
					Map taskItem = new HashMap();
					taskItem.put("task", quests);
					taskItem.put("name", "我的任务");
					taskItem.put("src", "taskcs");
					LeftFragment.getTaskItems(this.fragment).add(taskItem);
				}
				// A fresh adapter is built for each successful load that has items, and it is
				// bound to the task list. The list is made visible just before the check, so the
				// check finds it visible and hides relativeTask. setPopVisible(1) tells the
				// activity there is pending work.
				if (LeftFragment.getTaskItems(this.fragment).size() > 0) {
					LeftFragment.setTaskAdapter(this.fragment, this.fragment.new ListAdapter(this.fragment.getActivity()));
					LeftFragment.getTaskList(this.fragment).setAdapter(LeftFragment.getTaskAdapter(this.fragment));
					LeftFragment.getTaskList(this.fragment).setVisibility(View.VISIBLE);
					if (LeftFragment.getTaskList(this.fragment).getVisibility() == View.VISIBLE)
						LeftFragment.getRelativeTask(this.fragment).setVisibility(View.GONE);
					else
						LeftFragment.getRelativeTask(this.fragment).setVisibility(View.VISIBLE);
					if (this.fragment.isAdded())
						((WelcomeActivity) this.fragment.getActivity()).setPopVisible(1);
				} else {
					// With no pending items, the activity's pop is turned off, the relativeTask
					// placeholder is shown, and both the list and the total tip are hidden.
					if (this.fragment.isAdded())
						((WelcomeActivity) this.fragment.getActivity()).setPopVisible(0);
					LeftFragment.getRelativeTask(this.fragment).setVisibility(View.VISIBLE);
					LeftFragment.getTotalTip(this.fragment).setVisibility(View.GONE);
					LeftFragment.getTaskList(this.fragment).setVisibility(View.GONE);
				}
			}
			// Runs after every what-1 message, successful or not, and prints menuIndex, which
			// PageTouchListener sets to the negated task-list height.
			System.out.println("heigth==================================" + this.fragment.menuIndex);
			break;
		// Messages with any other what value are ignored.
		default:
			break;
		}
	}
}
