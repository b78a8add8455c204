/*
 * Shows one past sign-in record taken from intent extras. onCreate turns status codes into labels
 * and colours, decides whether the range row and map button are shown, and starts background
 * loaders. An ApplyInfoLoader runs behind a progress dialog only for unsigned, late or early-leave
 * records, while an AttachmentListLoader runs for every record with its id. Outside helpers read
 * and fill the views, lists and counters through the static getters and setters, then call
 * bindUserList or use the gallery adapter once data arrives. GalleryImageAdapter lists only the
 * "png" attachments from annexList and hides the picture area when there are none.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyGalley;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.InfoMessageHandler;
import unnamed.BackClickListener2;
import unnamed.SubmitApplyListener;
import unnamed.MapLocationListener;
import unnamed.AttachmentListLoader;
import unnamed.ExplainUploadThread;
import unnamed.ApplyInfoLoader;
import unnamed.VacationConfigLoader;
import unnamed.UserItemClickListener;
import unnamed.GalleryTouchListener;
import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.ImageLoader;
import unnamed.AppInfoUtil;

public class SignHistoryInfoActivity extends Activity{
	private View  titleView;
	private TextView titleText;
	private TextView addrTextView,timeSignResultView,resultView,purposeView,shiftView,reasonView,addrInrailView;
	private TextView signTimeView,signDateView;
	private Button backButton,nextButton,mapButton;
	/**
	 * Values come from intent extras. signResult codes are "0" not signed, "1" late, "2" early
	 * leave, "3" normal and "6" free sign.
	 */
	private String addr,startTime,endTime,date,signTime,signResult,purpose,reason,shiftText,id,signPhoto,scheduleId,isInrail;
	private double longitude,latitude;
	private EditText  reasonEdit,secondEdit,thirdEdit;
	private ListView userListView;
	private LinearLayout applyLayout,isInrailLayout;
	private View isInrailLine;
	private List<Map<String,Object>	> annexList;
	private MyGalley  gallery;
	private GalleryImageAdapter  galleryAdapter;
	private LinearLayout  picLayout;
	
	/**
	 * Set and read here only through setPicCount and getPicCount.
	 */
	private int picCount = 0;
	
	private ImageView checkDownIcon;
	private CustomProgressDialog progressDialog = null;
	/**
	 * Starts empty; setUserList swaps it, and bindUserList binds whichever list is held at that
	 * moment.
	 */
	private List<Map<String,Object>> userList = new ArrayList();
	/**
	 * Fixed once at construction as the external storage path plus "/wqsa/message", and passed to
	 * ImageLoader as its directory.
	 */
	private String messageDir=Environment.getExternalStorageDirectory()
			+ "/wqsa/message";
	
    private AppDatabaseHelper userHelper;
    public Handler handler = new InfoMessageHandler(this);
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_historyinfo);
		
		ActivityHelper.getInstance();
		// Registers this screen with ActivityHelper before any views are set up.
		ActivityHelper.addActivity(this);
		
		userHelper = new AppDatabaseHelper(this);
		
		this.titleView = findViewById(R.id.title_view);
		this.titleText = ((TextView) this.titleView
				.findViewById(R.id.title_text));
		this.nextButton = ((Button) this.titleView.findViewById(R.id.btn_next));
		this.nextButton.setText("提交");
		this.backButton = ((Button) this.titleView.findViewById(R.id.btn_back));
		this.backButton.setText("签到详情");
		// The submit label and listener are attached, but the button starts hidden; getNextButton
		// lets other code show it.
		nextButton.setVisibility(View.GONE);
		
		this.backButton.setOnClickListener(new BackClickListener2(this));
		this.nextButton.setOnClickListener(new SubmitApplyListener(this));
		
		Intent intent = getIntent();
		// schedule_id, is_inrail, signtime and purpose fall back to ""; the other string extras
		// may stay null.
		scheduleId = intent.getStringExtra("schedule_id")==null?"":intent.getStringExtra("schedule_id");
		isInrail = intent.getStringExtra("is_inrail")==null?"":intent.getStringExtra("is_inrail");
		System.out.println("is_inrail>>>>>>>>>>>>"+isInrail);
		System.out.println("schedule_id>>>>>>>>>>>>"+scheduleId);
		startTime = intent.getStringExtra("starttime");
		endTime = intent.getStringExtra("endtime");
		signTime = intent.getStringExtra("signtime")==null?"":intent.getStringExtra("signtime");
		signResult = intent.getStringExtra("signresult");
		purpose = intent.getStringExtra("purpose")==null?"":intent.getStringExtra("purpose");
		reason = intent.getStringExtra("reason");
		date = intent.getStringExtra("date");
		addr = intent.getStringExtra("addr");
		// Missing coordinates read as 0.0; a zero longitude keeps the map button from being made
		// visible below.
		longitude = intent.getDoubleExtra("longitude", 0.0);
		latitude = intent.getDoubleExtra("latitude", 0.0);
		System.out.println("date>>>>>>>>>>>>"+date);
		id = intent.getStringExtra("id");
		
		// For example, starttime "09:00" and endtime "18:00" give "09:00-18:00".
		shiftText = startTime+"-"+endTime;
		
		addrTextView  = (TextView)findViewById(R.id.addr_text);
		timeSignResultView = (TextView)findViewById(R.id.time_signresult);
		resultView = (TextView)findViewById(R.id.result_signresult);
		purposeView = (TextView)findViewById(R.id.purpose_signresult);
		shiftView = (TextView)findViewById(R.id.shift_signresult);
		reasonView = (TextView)findViewById(R.id.reason);
		applyLayout = (LinearLayout)findViewById(R.id.apply_layout);
		checkDownIcon = (ImageView)findViewById(R.id.checkpers_down);
		mapButton = (Button)findViewById(R.id.btn_onmap);
		picLayout = (LinearLayout)findViewById(R.id.piclayout);
		addrInrailView = (TextView)findViewById(R.id.addr_inrail_text);
		isInrailLayout = (LinearLayout)findViewById(R.id.is_inrail_layout);
		isInrailLine = findViewById(R.id.is_inrail_line);
		
		// A red warning appears only for is_inrail "0" on a record that was signed (signResult not
		// "0"), and "1" shows green. Every other combination, such as "0" with "0" or an empty
		// is_inrail, hides both the row and its divider line.
		if("0".equals(isInrail) && !"0".equals(signResult)){
			addrInrailView.setText("签到位置不在考勤有效范围内！");
			addrInrailView.setTextColor(Color.RED);
		}else if("1".equals(isInrail)){
			addrInrailView.setText("签到位置有效！");
			addrInrailView.setTextColor(Color.GREEN);
		}else{
			isInrailLayout.setVisibility(View.GONE);
			isInrailLine.setVisibility(View.GONE);
		}
		
		timeSignResultView.setText(signTime);
		
		
		// An empty address leaves the text view as the layout defines it.
		if(!"".equals(addr)){
			addrTextView.setText(addr);
		}
		
		// Only a nonzero longitude makes the button visible here; the click listener below is
		// attached either way.
		if(longitude!=0){
			mapButton.setVisibility(View.VISIBLE);
		}

		mapButton.setOnClickListener(new MapLocationListener(this));
		// Codes other than 0, 1, 2, 3 and 6 leave resultView as laid out.
		if("1".equals(signResult)){
			resultView.setText("迟到");
			resultView.setTextColor(Color.RED);
		}else if("2".equals(signResult)){
			resultView.setText("早退");
			resultView.setTextColor(Color.RED);
		}else if("3".equals(signResult)){
			resultView.setText("正常");
			resultView.setTextColor(Color.GREEN);
		}else if("0".equals(signResult)){
			resultView.setText("未签到");
			resultView.setTextColor(Color.RED);
		}else if("6".equals(signResult)){
			resultView.setText("自由签");
			resultView.setTextColor(Color.GREEN);
		}
		purposeView.setText(purpose);
		// A free sign-in shows a fixed label in place of the start and end times.
		if("6".equals(signResult)){
			shiftView.setText("自由签到");
		}else{
			shiftView.setText(shiftText);
		}
		
		reasonView.setText(reason);
		// For codes "0", "1" and "2" the apply layout is hidden and the loader starts after the
		// dialog is shown. For any other code progressDialog stays null.
		if("0".equals(signResult) || "1".equals(signResult) || "2".equals(signResult)){
			applyLayout.setVisibility(View.GONE);

			progressDialog = CustomProgressDialog
					.createDialog(this);
			progressDialog.show();
			new ApplyInfoLoader(this).start();
		}
		
		String attachId = id;
		
		
		// Attachments load for every record whatever its status, keyed by the record id.
		new AttachmentListLoader(this,attachId).start();
		
	}
	
	/**
	 * Both helpers start their thread and return at once; loadUserList starts ExplainUploadThread
	 * and loadAnnex starts VacationConfigLoader.
	 */
	public static void loadUserList(SignHistoryInfoActivity context){
		new ExplainUploadThread(context).start();
	}
	public static void loadAnnex(SignHistoryInfoActivity context){
		new VacationConfigLoader(context).start();
	}
	/**
	 * userListView must already be set through setUserListView. Rows show each map's "USERNAME"
	 * value, and the height fix lets the list take the full height of its rows.
	 */
	public final void bindUserList(){
		//				bind view
				SimpleAdapter adapter = new SimpleAdapter(
						getApplicationContext(), userList,
						R.layout.user_sign_item, new String[] {"USERNAME"}, 
						new int[] { R.id.usersignitem });
				userListView.setAdapter(adapter);
				fixListViewHeight(userListView);
				userListView.setOnItemClickListener(new UserItemClickListener(this));
	}
	
	/**
	 * Sums the natural height of every row plus one divider between each pair. For example, 3 rows
	 * of 40 px with a 2 px divider give 120 + 2*2 = 124. Math.max keeps an empty adapter at 0, not
	 * at minus one divider.
	 */
	private static void fixListViewHeight(ListView listView) {

		// 如果没有设置数据适配器，则ListView没有子项，返回。
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int index = 0, len = listAdapter.getCount(); index < len; index++) {
			// listAdapter.getCount()表示子项的个数
			// listAdapter.getView(index, null, listView)获取子项布局
			View listViewItem = listAdapter.getView(index, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, so each freshly built row reports its own
			// natural size.
			listViewItem.measure(0, 0); // 计算子项View的宽高
			totalHeight += listViewItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
	
	/**
	 * Returns a new list on every call, never null, keeping the original order. It is empty when
	 * annexList is null or empty. type must be non-null because equals is called on it, and rows
	 * without "ANNXTYPE" never match.
	 */
	public final List<Map<String,Object>> filterAnnexByType(String type){
		List<Map<String,Object>> annexFilterList = new ArrayList();
		if(annexList!=null && !annexList.isEmpty()){
			for (int i = 0;i<annexList.size();i++) {
			    if(type.equals((String)annexList.get(i).get("ANNXTYPE"))){
			        annexFilterList.add(annexList.get(i));
			    }
			}
		}
		
		
		return annexFilterList;
	}
	
	public static AppDatabaseHelper getUserHelper(SignHistoryInfoActivity context){
		return context.userHelper;
	}
	public static Button getNextButton(SignHistoryInfoActivity context){
		return context.nextButton;
	}
	public static ImageView getCheckDownIcon(SignHistoryInfoActivity context){
		return context.checkDownIcon;
	}
	public static String getId(SignHistoryInfoActivity context){
		return context.id;
	}
	public static String getScheduleId(SignHistoryInfoActivity context){
		return context.scheduleId;
	}
	public static String getDate(SignHistoryInfoActivity context){
		return context.date;
	}
	public static void setSignPhoto(SignHistoryInfoActivity context,String signPhoto){
		context.signPhoto = signPhoto;
	}
	public static String getSignPhoto(SignHistoryInfoActivity context){
		return context.signPhoto;
	}
	public static String getAddr(SignHistoryInfoActivity context){
		return context.addr;
	}
	public static double getLatitude(SignHistoryInfoActivity context){
		return context.latitude;
	}
	public static double getLongitude(SignHistoryInfoActivity context){
		return context.longitude;
	}
	public static void setSignTimeView(SignHistoryInfoActivity context,TextView view){
		context.signTimeView = view;
	}
	public static void setSignDateView(SignHistoryInfoActivity context,TextView view){
		context.signDateView = view;
	}
	public static TextView getSignDateView(SignHistoryInfoActivity context){
		return context.signDateView;
	}
	public static TextView getSignTimeView(SignHistoryInfoActivity context){
		return context.signTimeView;
	}
	public static void setReasonEdit(SignHistoryInfoActivity context,EditText edit){
		context.reasonEdit = edit;
	}
	public static EditText getReasonEdit(SignHistoryInfoActivity context){
		return context.reasonEdit;
	}
	public static void setThirdEdit(SignHistoryInfoActivity context,EditText edit){
		context.thirdEdit = edit;
	}
	public static void setSecondEdit(SignHistoryInfoActivity context,EditText edit){
		context.secondEdit = edit;
	}
	public static EditText getSecondEdit(SignHistoryInfoActivity context){
		return context.secondEdit;
	}
	public static EditText getThirdEdit(SignHistoryInfoActivity context){
		return context.thirdEdit;
	}
	public static void setUserListView(SignHistoryInfoActivity context,ListView view){
		context.userListView = view;
	}
	public static ListView getUserListView(SignHistoryInfoActivity context){
		return context.userListView;
	}
	public static LinearLayout getApplyLayout(SignHistoryInfoActivity context){
		return context.applyLayout;
	}
	/**
	 * GalleryImageAdapter.getCount re-filters this list on every call, so a swapped list is picked
	 * up on the gallery's next count.
	 */
	public static void setAnnexList(SignHistoryInfoActivity context,List list){
		context.annexList = list;
	}
	public static List getAnnexList(SignHistoryInfoActivity context){
		return context.annexList;
	}
	public static void setGallery(SignHistoryInfoActivity context,MyGalley gallery){
		context.gallery = gallery;
	}
	public static MyGalley getGallery(SignHistoryInfoActivity context){
		return context.gallery;
	}
	public static void setGalleryAdapter(SignHistoryInfoActivity context,GalleryImageAdapter adapter){
		context.galleryAdapter = adapter;
	}
	public static GalleryImageAdapter getGalleryAdapter(SignHistoryInfoActivity context){
		return context.galleryAdapter;
	}
	public static LinearLayout getPicLayout(SignHistoryInfoActivity context){
		return context.picLayout;
	}
	public static void setPicCount(SignHistoryInfoActivity context,int count){
		context.picCount = count;
	}
	public static int getPicCount(SignHistoryInfoActivity context){
		return context.picCount;
	}
	public static CustomProgressDialog getProgressDialog(SignHistoryInfoActivity context){
		return context.progressDialog;
	}
	public static void setUserList(SignHistoryInfoActivity context,List list){
		context.userList = list;
	}
	public static List getUserList(SignHistoryInfoActivity context){
		return context.userList;
	}
	public static String getMessageDir(SignHistoryInfoActivity context){
		return context.messageDir;
	}
	
	/**
	 * An inner class that reads and toggles the enclosing activity's picLayout and gallery and
	 * uses its messageDir.
	 */
	public class GalleryImageAdapter extends BaseAdapter {	
		public final SignHistoryInfoActivity activity = SignHistoryInfoActivity.this;
		public List<Map<String,Object>> pic = null; 
		private Context mContext;
		ImageLoader asyncImageLoader;
		
		public GalleryImageAdapter(Context c) {
			mContext = c;
			asyncImageLoader = new ImageLoader(SignHistoryInfoActivity.this, messageDir, R.drawable.new_pic_loading,false,true); 
		}

		@Override
		public int getCount() {	
			int size = 0 ;
			pic = filterAnnexByType("png");
			System.out.println("png "+pic.size());
			if(pic == null || pic.isEmpty() ){
				picLayout.setVisibility(View.GONE);
				gallery.setVisibility(View.GONE);
			}else{
				picLayout.setVisibility(View.VISIBLE);
				size = pic.size();
			}
			
			return size;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the attachment map.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
        /**
         * Shared by the whole adapter and reassigned in each getView, so it only means something
         * during that call.
         */
        ViewHolder holder = null;
		@Override
		public View getView(int position, View v, ViewGroup parent) {
			// Inflates and tags a holder only for a new row; a recycled row gets its holder back
			// from the tag.
			if (v == null) {
				v = LayoutInflater.from(mContext).inflate(
						R.layout.report_image_item_new, null);
				holder = new ViewHolder();
				holder.itemImage = (ImageButton) v.findViewById(R.id.ItemImage);
				holder.deleteButton = (ImageButton) v.findViewById(R.id.deletebtn);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			// "SaveUrl" is appended to AppInfoUtil.getBaseUrl() to form the address passed to the
			// image loader.
			String url = (String) pic.get(position).get("SaveUrl");
			String fileName = (String)pic.get(position).get("SaveUrl");
			fileName = fileName.substring(fileName.lastIndexOf("/")+1);
			
			// The tag is reset on every bind, so a recycled button never keeps an earlier
			// position.
			holder.itemImage.setTag(position);			
			asyncImageLoader.display(AppInfoUtil.getBaseUrl()+url, holder.itemImage,SignHistoryInfoActivity.this);
			// Attachments are view-only on this screen, so the delete button is always hidden.
			holder.deleteButton.setVisibility(View.GONE);
			// A new touch listener, holding this adapter, is attached on each bind.
			holder.itemImage.setOnTouchListener(new GalleryTouchListener(this));
			
			return v;
		}
		final class ViewHolder {
			public ImageButton itemImage;
			public ImageButton deleteButton;
		}	
	}
}
