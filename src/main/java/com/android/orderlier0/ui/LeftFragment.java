/*
 * Builds the side menu panel: it inflates the menu layout, reads the user record from
 * AppDatabaseHelper, looks up every view and attaches the click, item and touch listeners, then
 * registers a page touch listener with the hosting WelcomeActivity. After the activity is created
 * it starts MenuLoadThread and PointsLoadThread. The menu rows live in menuItems. showSubItems
 * filters them by parent ID into the shared subItems list, which backs all three grid adapters.
 * openMenuItem looks a row up by MENU_PATH and asks WelcomeActivity to start a worker for it.
 * Public static accessors give code outside the class read and, for a few fields, write access to
 * its private views and state.
 */
package com.android.orderlier0.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.view.MyGridView;
import com.android.orderlier.view.MyListViewForScorllView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppDatabaseHelper;
import unnamed.AppInfoUtil;
import unnamed.LeftFragmentHandler;
import unnamed.MenuToggleClickListener;
import unnamed.PageTouchListener;
import unnamed.MenuLoadThread;
import unnamed.PointsLoadThread;
import unnamed.SlideTouchListener;
import unnamed.LeftMenuItemClickListener;
import unnamed.MiddleMenuItemClickListener;
import unnamed.RightMenuItemClickListener;
import unnamed.FirstSectionClickListener;
import unnamed.SecondSectionClickListener;
import unnamed.ThirdSectionClickListener;
import unnamed.FourthSectionClickListener;
import unnamed.ListItemClickListener2;

/**
 * 系统选项Fragment页面
 */
@SuppressLint("NewApi")
public final class LeftFragment extends Fragment
{

	private AppDatabaseHelper dbHelper;
	private UserInfo userInfo;
	public int menuIndex;
	
    private LinearLayout moveLayout;  
    
    /**
	 * 任务待办项的数据和适配器
	 */
	private MyListViewForScorllView taskList;
	private ListAdapter taskAdapter;
	/**
	 * Backing list for ListAdapter. This class only reads it; other code reaches it through
	 * getTaskItems.
	 */
	private List<Map<String, Object>> taskItems = new ArrayList<Map<String, Object>>();
	private RelativeLayout relativeTask;
	/**
	 * 标题部分的控件
	 */
	private RelativeLayout totalTip;
	private TextView totalTipText;
	/**
	 * 菜单部分的控件
	 */
	private TextView managementText;
	private TextView attendanceText;
	private TextView reportText;
	private TextView mobofficingText;
	private TextView contactText;
	private LinearLayout firstLinear;
	private LinearLayout managementLayout;
	private LinearLayout attendanceLayout;
	private LinearLayout secondLinear;
	private LinearLayout reportLayout;
	private LinearLayout mobofficingLayout;
	private LinearLayout thirdLinear;
	private LinearLayout contactLayout;
	private ImageView managementIcon;
	private ImageView managementArrow;
	private ImageView attendanceIcon;
	private ImageView attendanceArrow;
	private ImageView reportIcon;
	private ImageView reportArrow;
	private ImageView mobofficingIcon;
	private ImageView mobofficingArrow;
	private ImageView contactIcon;
	private ImageView contactArrow;
	private LinearLayout firstChild;
	private LinearLayout secondChild;
	private LinearLayout thirdChild;
	private ImageView srcManagement;
	private ImageView srcAttendance;
	private ImageView srcReport;
	private ImageView srcMobofficing;
	private ImageView srcContact;
	private View line1;
	private View line2;
	private MyGridView firstGrid;
	private MyGridView secondGrid;
	private MyGridView thirdGrid;
	private ImageAdapter firstAdapter;
	private ImageAdapter secondAdapter;
	private ImageAdapter thirdAdapter;
	/**
	 * 几个菜单的数据和适配器
	 */
	private List<Map<String,Object>> menuItems=new ArrayList<Map<String,Object>>();
	/**
	 * The same list object feeds firstAdapter, secondAdapter and thirdAdapter, because each
	 * ImageAdapter reads subItems for getCount and getView. showSubItems clears and refills it in
	 * place, so changing one section's children also changes the data behind the other grids.
	 */
	private List<Map<String,Object>> subItems=new ArrayList<Map<String,Object>>();
	/**
	 * 触摸点坐标
	 */
	private PointF touchPoint ;
	/**
	 * handler处理类
	 */
	private Handler handler = new LeftFragmentHandler(LeftFragment.this);
	
  	
  	/**
  	 * 初始化页面内的控件方法，设置控件函数
  	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.left_fragment_menu, null);  
		
		// Only an attached fragment has an activity to open the database with. Otherwise userInfo
		// stays null, and onActivityCreated passes that null to loadPoints.
		if(isAdded())
		{
			dbHelper = new AppDatabaseHelper(getActivity());
			userInfo = dbHelper.getUserInfo();	
		}
		/**
		 * 初始化界面上的基本四个文字,初始化几个linear ，获取几个图标，获取几个底部线条，网格布局控件
		 */
		totalTipText = (TextView) rootView.findViewById(R.id.total_tip_text);
		/**
		 * 核心框架部分有效
		 * 1.管理
		 * 2.考勤
		 * 3.工作汇报
		 * 4.微办公
		 * 5.通讯录
		 */
		managementText = (TextView) rootView.findViewById(R.id.management_text);
		attendanceText = (TextView) rootView.findViewById(R.id.attendance_text);
		reportText = (TextView) rootView.findViewById(R.id.report_text);
		mobofficingText = (TextView) rootView.findViewById(R.id.mobofficing_text);
		contactText = (TextView) rootView.findViewById(R.id.contact_text);

		firstLinear = (LinearLayout) rootView.findViewById(R.id.first_linear);
		managementLayout = (LinearLayout) rootView.findViewById(R.id.linear_management);
		attendanceLayout = (LinearLayout) rootView.findViewById(R.id.linear_attendance);
		secondLinear = (LinearLayout) rootView.findViewById(R.id.second_linear);
		reportLayout = (LinearLayout) rootView.findViewById(R.id.linear_report);
		mobofficingLayout = (LinearLayout) rootView.findViewById(R.id.linear_mobofficing);
		thirdLinear = (LinearLayout) rootView.findViewById(R.id.third_linear);
		contactLayout = (LinearLayout) rootView.findViewById(R.id.linear_contact);
		
		managementIcon = (ImageView) rootView.findViewById(R.id.management);
		managementArrow = (ImageView) rootView.findViewById(R.id.management_arrowtop);
		attendanceIcon = (ImageView) rootView.findViewById(R.id.attendance);
		attendanceArrow = (ImageView) rootView.findViewById(R.id.attendance_arrowtop);
		reportIcon = (ImageView) rootView.findViewById(R.id.report);
		reportArrow = (ImageView) rootView.findViewById(R.id.report_arrowtop);
		mobofficingIcon = (ImageView) rootView.findViewById(R.id.mobofficing);
		mobofficingArrow = (ImageView) rootView.findViewById(R.id.mobofficing_arrowtop);
		contactIcon = (ImageView) rootView.findViewById(R.id.contact);
		contactArrow = (ImageView) rootView.findViewById(R.id.contact_arrowtop);

		relativeTask = (RelativeLayout) rootView.findViewById(R.id.relative_task);
		totalTip = (RelativeLayout) rootView.findViewById(R.id.total_tip);
		taskList = (MyListViewForScorllView) rootView.findViewById(R.id.task_list);
		
		firstChild = (LinearLayout) rootView.findViewById(R.id.first_child);
		secondChild = (LinearLayout) rootView.findViewById(R.id.second_child);
		thirdChild = (LinearLayout) rootView.findViewById(R.id.third_child);
		menuList = (LinearLayout) rootView.findViewById(R.id.mlist);

		srcManagement = (ImageView) rootView.findViewById(R.id.src_management);
		srcAttendance = (ImageView) rootView.findViewById(R.id.src_attendance);
		srcReport = (ImageView) rootView.findViewById(R.id.src_report);
		srcMobofficing = (ImageView) rootView.findViewById(R.id.src_mobofficing);
		srcContact = (ImageView) rootView.findViewById(R.id.src_contact);
		moveLayout = (LinearLayout) rootView.findViewById(R.id.move_linear);
		// The slide listener receives the fragment itself, so it can reach the fields through the
		// static accessors below.
		moveLayout.setOnTouchListener(new SlideTouchListener(this));
		
		
		line1 = rootView.findViewById(R.id.line1);
		line2 = rootView.findViewById(R.id.line2);

		//----------------------------网格布局的初始化--------------------------------------------------
		firstGrid = (MyGridView) rootView.findViewById(R.id.gridview_first);
		secondGrid = (MyGridView) rootView.findViewById(R.id.gridview_second);
		thirdGrid = (MyGridView) rootView.findViewById(R.id.gridview_third);
	
		// Each grid gets its own item listener class, so a tap is handled by the listener of the
		// grid that was touched.
		firstGrid.setOnItemClickListener(new LeftMenuItemClickListener(LeftFragment.this) );
		secondGrid.setOnItemClickListener(new MiddleMenuItemClickListener(LeftFragment.this));
		thirdGrid.setOnItemClickListener(new RightMenuItemClickListener(LeftFragment.this));

		//-------------------------linear的点击事件设置------------------------------------------------
		managementLayout.setOnClickListener(new FirstSectionClickListener(LeftFragment.this));
		attendanceLayout.setOnClickListener(new SecondSectionClickListener(LeftFragment.this));
		reportLayout.setOnClickListener(new ThirdSectionClickListener(LeftFragment.this));
		mobofficingLayout.setOnClickListener(new FourthSectionClickListener(LeftFragment.this));
		contactLayout.setOnClickListener(new MenuToggleClickListener(LeftFragment.this));
		//-----------------------------------------------------------------------------------------
		/**
		 * 添加触摸界面监听事件
		 */
		PageTouchListener plistener=new PageTouchListener(LeftFragment.this);
		((WelcomeActivity)getActivity()).addTouchListener(plistener);
		return rootView;
	}
	
	/**
	 * 初始化左侧的控件组件，载入主菜单和数据
	 */
	@Override
	public final void onActivityCreated(Bundle savedInstanceState)
	{
		// Both loads start background threads and return at once, so menu and point data arrive
		// only after this method has finished.
		super.onActivityCreated(savedInstanceState);
		loadMenu();
		loadPoints(userInfo);
	}
  	/**
  	 * 左侧的任务列表适配器
  	 */
  	public class ListAdapter extends BaseAdapter {
  	
	 	/**
	 	 * Keeps the enclosing fragment reachable from the adapter, for example by the
	 	 * ListItemClickListener2 built in getView.
	 	 */
	 	public final LeftFragment fragment = LeftFragment.this;
  	
	 	public ListAdapter (Context context) { 
	 	}
	 	//返回数据集中的item数量
	 	@Override
	 	public int getCount() { 
	 		
	 			// The count follows taskItems at call time, so whoever changes the list must
	 			// notify this adapter before the list view redraws.
	 			return taskItems.size();
	 	}
	 	//获取数据集中与指定索引对应的数据项
	 	@Override
	 	public Object getItem (int position) { 
	 		// Returns the position boxed as an Integer, not the task map, so callers must index
	 		// taskItems themselves.
	 		return position;
	 	}
	 	 
	 	//获取指定行对应的ID
	 	@Override
	 	public long getItemId (int position) { 
	 		return position;
	 	}
	 	
	 	//获取一个视图，用来显示内容
	 	@Override
	 	@SuppressLint("ResourceAsColor")
		public View getView(final int position,View convertView,ViewGroup parent) {
	
	 		LayoutInflater inflater = getActivity().getLayoutInflater();
	 		View layout = null;
			// A new row is inflated on every call and convertView is ignored, so scrolling
			// allocates a fresh view each time.
			layout = inflater.inflate(R.layout.mylist_item, null);
	 		

			TextView myTitle = (TextView) layout.findViewById(R.id.text);
			TextView myTotal = (TextView) layout.findViewById(R.id.total_tip_text);
			RelativeLayout myRelative=(RelativeLayout)layout.findViewById(R.id.relative_task);
			// Each task map must hold String values under "name" and "task". Any other value type
			// fails the cast.
			myTitle.setText((String) taskItems.get(position).get("name"));
			myTotal.setText((String) taskItems.get(position).get("task"));
			
			// The row position is stored as the tag of the clickable area, and the click listener
			// receives this adapter.
			myRelative.setTag(position);
			myRelative.setOnClickListener(new ListItemClickListener2(this));
	 		
	
	 		return layout;
	
	 	}
  	}
    
  
  	/**
	 * 加载左侧主菜单的菜单项数据
	 */
	private void loadMenu()
	{
        // Every call starts a new thread. refreshData calls this only while menuItems is still
        // empty.
        new MenuLoadThread(this).start();
	}
	/**
	 * 加载主菜单的积分数据
	 */
	public final void loadPoints(UserInfo userInfo)
	{
        new PointsLoadThread(LeftFragment.this,userInfo).start();
	}
    /**
     * 打开选中菜单的主页
     * 
     * @param menuPath
     * @param defaultTitle
     */
    public final void openMenuItem(String menuPath, String defaultTitle)
    {
    		// When menuItems holds rows, the loop is a linear search and the first row whose
    		// MENU_PATH equals menuPath wins. If no row matches, nothing is started and
    		// defaultTitle is not used.
    		if (!menuItems.isEmpty())
    		{
    			for (int i = 0; i < menuItems.size(); i++)
    			{
    				// menuPath must be non-null, since equals is called on it. A row whose
    				// MENU_PATH is missing simply fails the match.
    				if (menuPath.equals((String) (menuItems.get(i).get("MENU_PATH"))))
    				{
    					((WelcomeActivity) getActivity()).startWorker((String) menuItems.get(i).get("ID"),
    							(String) menuItems.get(i).get("MENU_NAME"));  						
    					return;
    				}
    			}
    		}
    		else
    		{
    			// With no menu loaded yet, the fallback starts a worker with ID "0" and the
    			// caller's title, but only while the fragment is attached.
    			if(isAdded())
    			{
    				((WelcomeActivity) getActivity()).startWorker("0", defaultTitle);	
    			}
    		}
    	
    }
  	/**
  	 * 显示下级菜单项
  	 * 
  	 * @param index
  	 */
  	public final void showSubItems(int index)
  	{
  		if(subItems!=null)
  		{
  			subItems.clear();
  		}
  		// index must be a valid position in menuItems and that row must have a non-null ID.
  		// Otherwise this line or the equals below throws.
  		String parId=(String)menuItems.get(index).get("ID");
		for (int i = 0; i < menuItems.size(); i++)
		{
			Map<String, Object> curData = menuItems.get(i);
			// Example: if menuItems[2] has ID "7", every row whose NEW_PARENT_ID is "7" is copied
			// into subItems in list order. Rows without a parent ID are skipped.
			if (parId.equals((String) curData.get("NEW_PARENT_ID")))
			{
				subItems.add(curData);
			}
		}	
		// Sections 0 and 1 share the first grid, 2 and 3 the second, and 4 the third. Any other
		// index still refills subItems but refreshes no grid.
		switch(index)
		{
		case 0:
		case 1:
			// The adapter is created lazily on the first call for its grid, and later calls only
			// notify it. Example: index 3 creates secondAdapter once, then notifies it each time
			// after that.
			if (firstAdapter != null)
			{
				firstAdapter.notifyDataSetChanged();
			}
			else
			{
				firstAdapter = new ImageAdapter(getActivity());
				firstGrid.setAdapter(firstAdapter);
			}
			break;
		case 2:
		case 3:
			if (secondAdapter != null)
			{
				secondAdapter.notifyDataSetChanged();
			}
			else
			{
				secondAdapter = new ImageAdapter(getActivity());
				secondGrid.setAdapter(secondAdapter);
			}
			break;
		case 4:
			if (thirdAdapter != null)
			{
				thirdAdapter.notifyDataSetChanged();
			}
			else
			{
				thirdAdapter = new ImageAdapter(getActivity());
				thirdGrid.setAdapter(thirdAdapter);
			}
			break;
		}
	
  	}
  	
    /**
     * 下级菜单的网格适配器
     */
    public class ImageAdapter extends BaseAdapter
    {
    	public ImageAdapter(Context c)
    	{
    		
    	}

    	@Override
    	public int getCount()
    	{			
			// Reads the shared subItems list, so it reports whatever the most recent showSubItems
			// call collected.
			return subItems.size();
    	}

    	@Override
    	public Object getItem(int position)
    	{
    		return position;
    	}

    	@Override
    	public long getItemId(int position)
    	{
    		return position;
    	}

    	@Override
    	@SuppressLint("ResourceAsColor")
		public View getView(int position, View convertView, ViewGroup parent)
    	{
    		LayoutInflater lif=LeftFragment .this.getActivity().getLayoutInflater();
    		View view=lif.inflate(R.layout.item_1,null);

    		TextView textView = (TextView) view.findViewById(R.id.ItemText);
    		ImageView imageView = (ImageView) view.findViewById(R.id.ItemImage);

    		if (isAdded())
    		{
    			// The drawable is looked up from the item's MENU_PATH by name. Detached fragments
    			// skip the lookup, since getActivity is needed for it.
    			int ResId=AppInfoUtil.getResourceId(getActivity(), 
    					(String)subItems.get(position).get("MENU_PATH"),"drawable");
        		imageView.setImageResource(ResId);
    		}
            // The menu name is padded with one space on each side. Example: "Sign" is shown as "
            // Sign ".
            textView.setText(" " +(String) subItems.get(position).get("MENU_NAME") + " ");
            
            return view;
    	}

    }
	/**
	 * These static accessors take the fragment as an argument and expose its private fields to
	 * code outside the class.
	 */
	public static List<Map<String,Object>> getMenuItems(LeftFragment fragment) {
		return fragment.menuItems;
	}
	public static void setMenuItems(LeftFragment fragment, List<Map<String,Object>> menuItems) {
	
		// Replaces the list reference rather than copying into it, so later openMenuItem,
		// showSubItems and refreshData calls see the new list.
		fragment.menuItems = menuItems;
	}
	public static List<Map<String,Object>> getSubItems(LeftFragment fragment) {
		return fragment.subItems;
	}
	private LinearLayout menuList;

	/**
	 * 任务列表可见时隐藏任务栏，否则显示任务栏
	 */
	public final void toggleTaskList()
	{
		 // The decision reads taskList's visibility, but only relativeTask is shown or hidden.
		 // taskList's own visibility is left untouched.
		 if (taskList != null)
		 {
			 if (taskList.getVisibility() == View.VISIBLE)
			 {
					relativeTask.setVisibility(View.GONE);
			 }
			 else 
			 {				 
					relativeTask.setVisibility(View.VISIBLE);
			 }
		 }
		 
	}
	
  
	public final void refreshData(UserInfo info)
	{

		// The menu is reloaded only while nothing has been loaded, whereas points are reloaded on
		// every call with the given user info.
		if (menuItems.isEmpty())
		{
			loadMenu();
		}
		loadPoints(info);
	}
	public final void resetMenuState() {
	// Collapses all three child panels, hides all five arrows and sets all five section
	// backgrounds to btn_normal. Example: after section 3 was opened, its child panel and arrow
	// disappear and its background goes back to normal.
	firstChild.setVisibility(View.GONE);
	managementArrow.setVisibility(View.GONE);
	srcManagement.setImageResource(R.drawable.btn_normal);
	secondChild.setVisibility(View.GONE);
	thirdChild.setVisibility(View.GONE);
	attendanceArrow.setVisibility(View.GONE);
	reportArrow.setVisibility(View.GONE);
	mobofficingArrow.setVisibility(View.GONE);
	contactArrow.setVisibility(View.GONE);
	srcAttendance.setImageResource(R.drawable.btn_normal);
	srcReport.setImageResource(R.drawable.btn_normal);
	srcMobofficing.setImageResource(R.drawable.btn_normal);
	srcContact.setImageResource(R.drawable.btn_normal);
	}

	public static List<Map<String,Object>> getTaskItems(LeftFragment fragment)
	{
		return fragment.taskItems;
	}


  	public static MyListViewForScorllView getTaskList(LeftFragment fragment) {
		return fragment.taskList;
	}
	public static RelativeLayout getRelativeTask(LeftFragment fragment) {
		return fragment.relativeTask;
	}
	
	public static RelativeLayout getTotalTip(LeftFragment fragment) {
		return fragment.totalTip;
	}
	public static TextView getTotalTipText(LeftFragment fragment) {
		return fragment.totalTipText;
	}
	public static TextView getManagementText(LeftFragment fragment) {
		return fragment.managementText;
	}
	public static TextView getAttendanceText(LeftFragment fragment) {
		return fragment.attendanceText;
	}
	public static TextView getReportText(LeftFragment fragment) {
		return fragment.reportText;
	}
	public static TextView getMobofficingText(LeftFragment fragment) {
		return fragment.mobofficingText;
	}
	public static TextView getContactText(LeftFragment fragment) {
		return fragment.contactText;
	}
	public static LinearLayout getFirstLinear(LeftFragment fragment) {
		return fragment.firstLinear;
	}
	public static LinearLayout getManagementLayout(LeftFragment fragment) {
		return fragment.managementLayout;
	}
	public static LinearLayout getAttendanceLayout(LeftFragment fragment) {
		return fragment.attendanceLayout;
	}
	public static LinearLayout getSecondLinear(LeftFragment fragment) {
		return fragment.secondLinear;
	}
	public static LinearLayout getReportLayout(LeftFragment fragment) {
		return fragment.reportLayout;
	}
	public static LinearLayout getMobofficingLayout(LeftFragment fragment) {
		return fragment.mobofficingLayout;
	}
	public static LinearLayout getThirdLinear(LeftFragment fragment) {
		return fragment.thirdLinear;
	}
	public static LinearLayout getContactLayout(LeftFragment fragment) {
		return fragment.contactLayout;
	}
	public static ImageView getManagementArrow(LeftFragment fragment) {
		return fragment.managementArrow;
	}
	public static ImageView getManagementIcon(LeftFragment fragment) {
		return fragment.managementIcon;
	}
	public static ImageView getAttendanceIcon(LeftFragment fragment) {
		return fragment.attendanceIcon;
	}
	public static ImageView getAttendanceArrow(LeftFragment fragment) {
		return fragment.attendanceArrow;
	}
	public static ImageView getReportArrow(LeftFragment fragment) {
		return fragment.reportArrow;
	}
	public static ImageView getReportIcon(LeftFragment fragment) {
		return fragment.reportIcon;
	}
	public static ImageView getMobofficingIcon(LeftFragment fragment) {
		return fragment.mobofficingIcon;
	}
	public static ImageView getMobofficingArrow(LeftFragment fragment) {
		return fragment.mobofficingArrow;
	}
	public static ImageView getContactIcon(LeftFragment fragment) {
		return fragment.contactIcon;
	}
	public static ImageView getContactArrow(LeftFragment fragment) {
		return fragment.contactArrow;
	}
	public static LinearLayout getFirstChild(LeftFragment fragment) {
		return fragment.firstChild;
	}
	public static LinearLayout getSecondChild(LeftFragment fragment) {
		return fragment.secondChild;
	}
	public static LinearLayout getThirdChild(LeftFragment fragment) {
		return fragment.thirdChild;
	}
	public static ImageView getSrcManagement(LeftFragment fragment) {
		return fragment.srcManagement;
	}
	public static ImageView getSrcAttendance(LeftFragment fragment) {
		return fragment.srcAttendance;
	}
	public static ImageView getSrcReport(LeftFragment fragment) {
		return fragment.srcReport;
	}
	public static ImageView getSrcMobofficing(LeftFragment fragment) {
		return fragment.srcMobofficing;
	}
	public static ImageView getSrcContact(LeftFragment fragment) {
		return fragment.srcContact;
	}
	

	public static View getLine1(LeftFragment fragment) {
		return fragment.line1;
	}

	public static View getLine2(LeftFragment fragment) {
		return fragment.line2;
	}
	public static MyGridView getFirstGrid(LeftFragment fragment) {
		return fragment.firstGrid;
	}
	public static MyGridView getSecondGrid(LeftFragment fragment) {
		return fragment.secondGrid;
	}
	public static MyGridView getThirdGrid(LeftFragment fragment) {
		return fragment.thirdGrid;
	}
	

	/**
	 * taskAdapter is never assigned inside this class. It stays null until setTaskAdapter is
	 * called.
	 */
	public static ListAdapter getTaskAdapter(LeftFragment fragment) {
		return fragment.taskAdapter;
	}
	

	public static PointF getTouchPoint(LeftFragment fragment) {
		return fragment.touchPoint;
	}
	/**
	 * touchPoint is written only through this setter, and this class never reads it itself.
	 */
	public static void setTouchPoint(LeftFragment fragment, PointF touchPoint) {
		fragment.touchPoint = touchPoint;
	}
	
	public static UserInfo getUserInfo(LeftFragment fragment) {
		return fragment.userInfo;
	}
	
	public static Handler getHandler(LeftFragment fragment) {
		return fragment.handler;
	}
	public static void setTaskAdapter(LeftFragment fragment, ListAdapter taskAdapter) {
		fragment.taskAdapter = taskAdapter;
	}
	
}
