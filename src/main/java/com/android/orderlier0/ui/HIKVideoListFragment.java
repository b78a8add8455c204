/*
 * A fragment that shows up to four camera previews in two rows of two slots, plus a list of
 * favorite cameras. onCreateView initializes HCNetSDK and wires the bottom tab buttons. It takes
 * the share type from the hosting WelcomeActivity, defaulting to "009", shows a progress dialog
 * and starts LoadCameraListThread. bindCameraViews fills the slots from allCameras, and MyAdapter
 * renders favoriteCameras. The start*Task methods launch threads for refresh, favorite add and
 * remove, and messages, all given this fragment. Its private fields reach helper classes such as
 * VideoListHandler through the static accessors. stopAllVideos halts every bound slot and sets the
 * host's fragmentType to -1.
 */
package com.android.orderlier0.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.orderlier.entity.MonitorCameraInfo;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyListViewForScorllView;
import com.android.orderlier.view.Sjrs00SurfaceView;
import com.android.orderlier.view.Sjrs01SurfaceView;
import com.android.orderlier.view.Sjrs02SurfaceView;
import com.android.orderlier.view.Sjrs03SurfaceView;
import com.hikvision.netsdk.HCNetSDK;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import unnamed.AppDatabaseHelper;
import unnamed.VideoListHandler;
import unnamed.OpenDetailSlot2Listener;
import unnamed.CameraSlot3FavoriteListener;
import unnamed.OpenDetailSlot3Listener;
import unnamed.DelayedRefreshThread;
import unnamed.DelayedFloatingServiceThread;
import unnamed.LoadCameraListThread;
import unnamed.FavoriteAddThread;
import unnamed.FavoriteRemoveThread;
import unnamed.DelayedMessageThread;
import unnamed.NavigateToManageVideoListener;
import unnamed.NavigateToAllVideoListener;
import unnamed.NavigateToNewVideoListener;
import unnamed.CameraSlot0FavoriteListener;
import unnamed.OpenDetailSlot0Listener;
import unnamed.CameraSlot1FavoriteListener;
import unnamed.OpenDetailSlot1Listener;
import unnamed.CameraSlot2FavoriteListener;
import unnamed.DetailItemClickListener;
import unnamed.ItemActionClickListener;

public final class HIKVideoListFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
	 private Sjrs03SurfaceView surfaceView3;
	 private Sjrs02SurfaceView surfaceView2;
	 private Sjrs01SurfaceView surfaceView1;
	 private Sjrs00SurfaceView surfaceView0;
  private RadioGroup group;
  private RadioButton radioButton1;
  private RadioButton radioButton2;
  private RadioButton radioButton3;
  /**
   * Set to true only when the host supplied a non-null versionCode.
   */
  private boolean hasShareType;
  private String selectedName;
  private CustomProgressDialog progressDialog = null;
  /**
   * Starts false and is only set to true through markDataLoaded.
   */
  private boolean dataLoaded = false;
  private AppDatabaseHelper playerManager;
  /**
   * Built when the fragment object is constructed, so it exists before onCreateView runs.
   */
  private  Handler handler=new VideoListHandler(this);
  private ProgressDialog downdialog = null;
  /**
   * Each of the three lists starts empty and is handed out by reference through its getter.
   * MyAdapter reads favoriteCameras directly, so changes to that list show on the next redraw.
   */
  private List<MonitorCameraInfo> allCameras = new ArrayList();
  private List<MonitorCameraInfo> favoriteCameras = new ArrayList();
  private List<MonitorCameraInfo> sharedCameras = new ArrayList();
  private MyListViewForScorllView sharelists;
  /**
   * linapar holds the first row (child1 and child2), and linapar1 the second (child3 and child4).
   */
  private LinearLayout linapar;
  private LinearLayout linapar1;
  private View child1;
  private View child2;
  private View child3;
  private View child4;
  private ProgressBar progressbar;
  private LinearLayout linachild3;
  private LinearLayout linachild4;
  private ProgressBar progressbar2;
  private ProgressBar progressbar3;
  private ProgressBar progressbar4;  
  private MyAdapter adapter;
  private LinearLayout linachild2;
  private LinearLayout linachild1;
  private String shareType;
  private ImageView favorites1;
  private ImageView favorites2;
  private ImageView favorites3;
  private ImageView favorites4;

  /**
   * Static accessors taking the instance let other classes reach these private fields.
   */
  public static AppDatabaseHelper getPlayerManager(HIKVideoListFragment ins){
	  return ins.playerManager;
  }
  public static void setProgressDialog(HIKVideoListFragment ins, CustomProgressDialog dialog){
	  ins.progressDialog = dialog;
  }
  public static CustomProgressDialog getProgressDialog(HIKVideoListFragment ins){
	  return ins.progressDialog;
  }
  public static void setSelectedName(HIKVideoListFragment ins, String name){
	  ins.selectedName = name;
  }
  public static String getSelectedName(HIKVideoListFragment ins){
	  return ins.selectedName;
  }
  public static void markDataLoaded(HIKVideoListFragment ins){
	  ins.dataLoaded = true;
  }
  public static Handler getHandler(HIKVideoListFragment ins){
	  return ins.handler;
  }
  public static List getAllCameras(HIKVideoListFragment ins){
	  return ins.allCameras;
  }
  public static List getFavoriteCameras(HIKVideoListFragment ins){
	  return ins.favoriteCameras;
  }
  public static List getSharedCameras(HIKVideoListFragment ins){
	  return ins.sharedCameras;
  }
  public static MyListViewForScorllView getShareLists(HIKVideoListFragment ins){
	  return ins.sharelists;
  }
  public static Sjrs00SurfaceView getSurfaceView0(HIKVideoListFragment ins){
	  return ins.surfaceView0;
  }
  public static Sjrs01SurfaceView getSurfaceView1(HIKVideoListFragment ins){
	  return ins.surfaceView1;
  }
  public static Sjrs02SurfaceView getSurfaceView2(HIKVideoListFragment ins){
	  return ins.surfaceView2;
  }
  public static Sjrs03SurfaceView getSurfaceView3(HIKVideoListFragment ins){
	  return ins.surfaceView3;
  }
  public static void setAdapter(HIKVideoListFragment ins, MyAdapter myAdapter){
	  ins.adapter = myAdapter;
  }
  public static MyAdapter getAdapter(HIKVideoListFragment ins){
	  return ins.adapter;
  }
  public static String getShareType(HIKVideoListFragment ins){
	  return ins.shareType;
  }
  /*========================================================= Life Cycle  ==========================================================*/
  @Override
public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflating with a null root means the XML root's layout_* attributes are not resolved against
    // the container.
    final View view = inflater.inflate(R.layout.hikvideolist, null);
       group = (RadioGroup)view.findViewById(R.id.radiogroup);
       group.setOnCheckedChangeListener(this);
       // The SDK singleton is initialized each time the view is created, before any slot is bound
       // to a camera.
       HCNetSDK.getInstance().NET_DVR_Init();
       
       //底部分类按钮
       radioButton1 = (RadioButton) view.findViewById(R.id.tab_left);
       radioButton1.setOnClickListener(new NavigateToManageVideoListener(this));
       radioButton2 = (RadioButton) view.findViewById(R.id.tab_mid);
       radioButton2.setOnClickListener(new NavigateToAllVideoListener(this));
       radioButton3 = (RadioButton) view.findViewById(R.id.tab_right);
       radioButton3.setOnClickListener(new NavigateToNewVideoListener(this));
       // "videostatue" defaults to false, so the floating-service thread
       // starts until that flag is stored as true.
       SharedPreferences videooptions = this.getActivity().getSharedPreferences("videooption", Context.MODE_PRIVATE);
       boolean videostatue = videooptions.getBoolean("videostatue",false);
       if (!videostatue) {
    	   new DelayedFloatingServiceThread(this).start();  		
       }
       
       playerManager = new AppDatabaseHelper(getActivity());
       // The host's versionCode is used as the share type. The cast throws ClassCastException if
       // the fragment sits in any other activity.
       shareType = ((WelcomeActivity)getActivity()).versionCode;
       System.out.println("share_type=="+shareType);
       // A null value becomes "009" and no tab is checked. A non-null value checks the tab
       // matching "009", "000" or "001", and any other value leaves the group as it is.
       if (null==shareType) {
        shareType = "009";
      } else {
        hasShareType = true;
        // group.check only reaches the empty onCheckedChanged. The navigation listeners are click
        // listeners, so a programmatic check does not navigate.
        if ("009".equals(shareType))
          group.check(R.id.tab_left);
        else if ("000".equals(shareType))
          group.check(R.id.tab_mid);
        else if ("001".equals(shareType)) {
          group.check(R.id.tab_right);
        }
      }

      progressDialog = CustomProgressDialog.createDialog(getActivity());
      // The dialog is stored in progressDialog and shown before the load starts; helpers reach it
      // through getProgressDialog and setProgressDialog.
      progressDialog.show();
      new LoadCameraListThread(this, shareType).start();
      // bindCameraViews uses these row and child views, which are assigned here in the same call
      // that started the loader.
      linapar=(LinearLayout) view.findViewById(R.id.linapar);
      linapar1=(LinearLayout) view.findViewById(R.id.linapar1);
      linachild1=(LinearLayout) view.findViewById(R.id.linachild1);
      linachild2=(LinearLayout) view.findViewById(R.id.linachild2);
      linachild3=(LinearLayout) view.findViewById(R.id.linachild3);
      linachild4=(LinearLayout) view.findViewById(R.id.linachild4);
      child1=view.findViewById(R.id.child1);
      child2=view.findViewById(R.id.child2);
      child3=view.findViewById(R.id.child3);
      child4=view.findViewById(R.id.child4);
        // Exposed through getShareLists; no adapter is set on it in this class.
        sharelists=(MyListViewForScorllView)view.findViewById(R.id.sharelists);
   return view;
  }
  
  @Override
public final void onActivityCreated(Bundle savedInstanceState) {
	
    super.onActivityCreated(savedInstanceState);
  }
  public class MyAdapter extends BaseAdapter {  
	/**
	 * Gives anything holding the adapter, such as the row click listeners built with it, a path
	 * back to the enclosing fragment.
	 */
	public final HIKVideoListFragment fragment = HIKVideoListFragment.this;
	// 上下文  
	private Context context;  
	// 构造器  
	public MyAdapter(Context context) {  
		this.context = context;  
	}  

	@Override  
	public int getCount() {		 
		// A null or empty favorites list yields zero rows.
		return favoriteCameras != null && !favoriteCameras.isEmpty() ? favoriteCameras.size() : 0;
	}
    @Override  
    public Object getItem(int position) {  
        // Returns the position itself, not the camera, so callers must index favoriteCameras
        // themselves.
        return position;  
    }  
    @Override  
    public long getItemId(int position) {  
        return position;  
    }  
    @Override  
    public View getView(int position, View convertView, ViewGroup parent) {  
        // 获得ViewHolder对象  
        ViewHolder viewHolder;  
        // The list is read live, so it must not shrink between getCount and getView or get()
        // throws.
        MonitorCameraInfo mci = favoriteCameras.get(position);		
	    // Recycled rows reuse the ViewHolder stored in their tag, so findViewById runs once per
	    // inflated row.
	    if (convertView == null) {  
	        viewHolder = new ViewHolder();  
	        // 导入布局并赋值给convertview  
	        convertView = LayoutInflater.from(getActivity()).inflate(R.layout.hikvideolistitem, null);
	        
	        viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item);
	        viewHolder.msgItemLayout = (LinearLayout) convertView.findViewById(R.id.msgitem);
	        viewHolder.msgView = (TextView) convertView.findViewById(R.id.msg);
	        viewHolder.favoriteView = (ImageView) convertView.findViewById(R.id.favorites);

	        convertView.setTag(viewHolder);  
	    } else {  
	        viewHolder = (ViewHolder) convertView.getTag();  
	    }  
	    // 为控件设置数据  
	    viewHolder.msgView.setText(mci.getCamena_alias());
          		
        // The row position is stored as the tag on both clickable views, so a shared listener can
        // tell which row was tapped.
        viewHolder.msgItemLayout.setTag(Integer.valueOf(position));
        viewHolder.favoriteView.setTag(Integer.valueOf(position));
        // New listeners are attached on every call, including for recycled rows, replacing those
        // bound to a previous position.
        viewHolder.msgItemLayout.setOnClickListener(new DetailItemClickListener(this));
        viewHolder.favoriteView.setOnClickListener(new ItemActionClickListener(this));
        // Only an order number of exactly 1000 selects favorites_a. For example, 999 or 0 selects
        // favorites_b.
        if(1000 == mci.getOrder_number()){
        	viewHolder.favoriteView.setImageResource(R.drawable.favorites_a); 	
        }else{
        	viewHolder.favoriteView.setImageResource(R.drawable.favorites_b);
        }
        
    	
	    return convertView;  
	}
}
/**
 * Holds a row's subviews in the row's tag; itemLayout is filled but not read in this class.
 */
final class ViewHolder {  
	public LinearLayout msgItemLayout;
	public TextView msgView;
	public ImageView favoriteView;
	public LinearLayout itemLayout;

}  

  /**
   * Sorts ascending by order number, with ties returning 0. For example, 5 against 1000 gives -1,
   * so 5 sorts first. Comparing with < and > avoids the overflow that subtraction could cause. The
   * raw Comparator throws ClassCastException for anything that is not a MonitorCameraInfo.
   */
  public static final class OrderNumberComparator implements  
  Comparator {  
	@Override
	public final int compare(Object o, Object o2) {
	    MonitorCameraInfo mci1 = (MonitorCameraInfo) o;
	    MonitorCameraInfo mci2 = (MonitorCameraInfo)o2;
	    int order1 = mci1.getOrder_number();
	    int order2 = mci2.getOrder_number();
	    if (order1 < order2) {  
	      return -1;  
	    } else if (order1 > order2) {  
	      return 1;  
	    } else {  
	      return 0;  
	    }  
	}  
  } 
 
  /**
   * Only indexes 0 to 3 do any work. Cameras past the fourth are ignored, and with fewer cameras
   * the later slots are left as they were. Each bound slot gets its camera, shows its spinner,
   * hands the spinner to the surface view, and wires the favorite icon and surface clicks.
   */
  public final void bindCameraViews(){
	  for(int i = 0;i < allCameras.size();i++){
	   if(0==i){
		 linapar.setVisibility(View.VISIBLE);
		 linachild1.setVisibility(View.VISIBLE);
		 // With a single camera the second slot is INVISIBLE, which keeps its space in the row;
		 // index 1 then makes it VISIBLE. linachild4 below follows the same pattern.
		 linachild2.setVisibility(View.INVISIBLE);
       // All four slots use the id video_0, so each lookup is scoped to its own child view.
       surfaceView0 = (Sjrs00SurfaceView)child1.findViewById(R.id.video_0);
       favorites1 = (ImageView)child1.findViewById(R.id.favorites);
       progressbar= (ProgressBar)child1.findViewById(R.id.loading);
       surfaceView0.setMonitorInfo(allCameras.get(0));
       progressbar.setVisibility(View.VISIBLE);
       surfaceView0.setLoading(progressbar);
	   favorites1.setOnClickListener(new CameraSlot0FavoriteListener(this));
       surfaceView0.setOnClickListener(new OpenDetailSlot0Listener(this));
	 }
	if(1==i){
	 linapar.setVisibility(View.VISIBLE);
	 linachild2.setVisibility(View.VISIBLE);
      surfaceView1 = (Sjrs01SurfaceView)child2.findViewById(R.id.video_0);
       favorites2 = (ImageView)child2.findViewById(R.id.favorites);
       progressbar2= (ProgressBar)child2.findViewById(R.id.loading);
 	  surfaceView1.setMonitorInfo(allCameras.get(1));
       progressbar2.setVisibility(View.VISIBLE);
       surfaceView1.setLoading(progressbar2);
  	   favorites2.setOnClickListener(new CameraSlot1FavoriteListener(this));
         surfaceView1.setOnClickListener(new OpenDetailSlot1Listener(this));
     }
	if(2==i){
	 linapar1.setVisibility(View.VISIBLE);
	 linachild3.setVisibility(View.VISIBLE);
	 linachild4.setVisibility(View.INVISIBLE);
      surfaceView2 = (Sjrs02SurfaceView)child3.findViewById(R.id.video_0);
       favorites3 = (ImageView)child3.findViewById(R.id.favorites);
       progressbar3= (ProgressBar)child3.findViewById(R.id.loading);
 	  surfaceView2.setMonitorInfo(allCameras.get(2));
       progressbar3.setVisibility(View.VISIBLE);
       surfaceView2.setLoading(progressbar3);
      favorites3.setOnClickListener(new CameraSlot2FavoriteListener(this));
       surfaceView2.setOnClickListener(new OpenDetailSlot2Listener(this));
     }
	if(3==i){  
	 linapar1.setVisibility(View.VISIBLE);
	 linachild4.setVisibility(View.VISIBLE);
      surfaceView3 = (Sjrs03SurfaceView)child4.findViewById(R.id.video_0);
       favorites4 = (ImageView)child4.findViewById(R.id.favorites);
       progressbar4= (ProgressBar)child4.findViewById(R.id.loading);
  	  surfaceView3.setMonitorInfo(allCameras.get(3));
        progressbar4.setVisibility(View.VISIBLE);
        surfaceView3.setLoading(progressbar4);
   	  favorites4.setOnClickListener(new CameraSlot3FavoriteListener(this));
         surfaceView3.setOnClickListener(new OpenDetailSlot3Listener(this));

     }
	  }
   }
   	 	
 /**
  * Each call starts a separate thread and returns at once.
  */
 public final void startSelectTask(int index){
	new DelayedRefreshThread(this, index).start();
 }
 public final void startAddFavoriteTask(int index,String index_code,String share_type){
		// The thread takes index_code and share_type before index, unlike this method's parameter
		// order.
		new FavoriteAddThread(this,index_code, share_type,index).start();
 	
 }
 public final void startRemoveFavoriteTask(int index,String index_code,String share_type){
		new FavoriteRemoveThread(this,index_code, share_type,index).start();
 	
 }
@Override
public final void onCheckedChanged(RadioGroup group, int checkedId) {
}
public final void stopAllVideos() {
    // Null checks skip slots that bindCameraViews never bound because fewer cameras were loaded.
    if (null != surfaceView0)
    	surfaceView0.stopData();
    if (null != surfaceView1)
    	surfaceView1.stopData();
    if (null != surfaceView2)
    	surfaceView2.stopData();
    if (null != surfaceView3)
    	surfaceView3.stopData();
    ((WelcomeActivity)getActivity()).fragmentType = -1;
  }
 public final void startSwapTask(int typr,int id){
	new DelayedMessageThread(this, typr, id).start();
 }
  @Override
public final void onActivityResult(int requestCode, int resultCode, Intent data){     	
	    // Only request code 0 is handled, whatever the result code or data. It asks the host
	    // WelcomeActivity to navigate with fixed arguments.
	    switch (requestCode) {
	      case 0:
	        ((WelcomeActivity)getActivity()).navigate("远程监控", "myvideo", "1", null);
	        break;
	  }
  }
}
