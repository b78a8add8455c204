/*
 * Shows the details of one meeting, which arrives as a map in the launch intent's "data" extra,
 * and lets the user sign in, browse agenda and sign-in lists, and open downloaded attachments.
 * onCreate fills the header views and the label/value list, starts the agenda-loading thread and
 * decides whether the sign button is shown. Worker threads, listeners, the receiver and the
 * handler read and replace the activity's fields through its static accessors, and results come
 * back to the UI thread through the handler or postUiUpdate. A successful result for request code
 * 1 sets flag, hides the sign button and reloads the sign-in list, and back then returns the
 * meeting ID and list position with RESULT_OK. Three adapters render attachment names, sign-in
 * rows and agenda rows.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MeetingDetailHandler;
import unnamed.AgendaLoadThread;
import unnamed.SignListLoadThread;
import unnamed.AttachmentLoadThread;
import unnamed.FileDownloadThread;
import unnamed.ShowMessageRunnable;
import unnamed.MeetingReaderReceiver;
import unnamed.FinishClickListener;
import unnamed.VoiceReaderClickListener;
import unnamed.CallClickListener2;
import unnamed.FirstTabClickListener;
import unnamed.SecondTabClickListener;
import unnamed.ThirdTabClickListener;
import unnamed.SignClickListener;
import unnamed.AttachmentClickListener;
import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.DateUtils;
import unnamed.AppInfoUtil;

public class MeetingDetailActivity extends Activity{
	private ListView downloadList;
	private ListView ycDownloadList;
	private ListView signList;
	private ScrollView scrollView;
	private LinearLayout ycLayout;
	private Intent launchIntent;
	/**
	 * External storage root plus a fixed folder with a trailing slash; openAttachment joins bare
	 * file names straight onto it, so the slash must stay.
	 */
	private String downloadDir = Environment.getExternalStorageDirectory()+"/WqsaDownLoad/";
	/**
	 * Stays null until setProgressDialog assigns it; startDownloadTask calls show() on it, so it
	 * must be set before any download starts.
	 */
	private CustomProgressDialog progressDialog = null;
	private ProgressBar buffering;
	private View titleView = null;
	private Button btnBack;
	private Button btnNext;
	private Button uploadBtn;
	
	/**
	 * Position of this meeting in the caller's list, 0 if the extra is absent; it is handed back
	 * on back press after a sign-in.
	 */
	private int pos;
	private AppDatabaseHelper loginHelper;
	/**
	 * Parallel arrays filled by showAttachments: index i of each describes the same attachment.
	 */
	private String[] partNames, partSizes;
	/**
	 * Replaced in onCreate by the intent's map; the keys read here are ID, TELEPHONE,
	 * MEETING_NAME, START_TIME, END_TIME, MEETING_ADDR, ORGANIZER, EFFECTIVE and FLAG.
	 */
	private Map<String,Object> data = new HashMap<String,Object>();
	private String id;
	private String urlString;
	private String filelocalpath;
	private String userId;
	private String[] strs;
	private ImageView call;
	private int clickPos = 0;
	private TextView infotitle;
	private TextView creattime;
	private TextView addr;
	private TextView organ;
	private TextView xq;
	private TextView yc; 
	private TextView qd;
	private TextView titleT; 
	/**
	 * Agenda rows shown by MeetingItemAdapter; setAgendaItems may swap in a new list, and the
	 * adapter reads the field on every call, so it always sees the current list.
	 */
	private List<Map<String ,Object>> data1 = new ArrayList<Map<String,Object>>();
	/**
	 * Sign-in rows shown by SignInAdapter, replaced through setSignItems in the same way as data1.
	 */
	private List<Map<String ,Object>> data2 = new ArrayList<Map<String,Object>>();
	/**
	 * Alternating label and value strings for the meeting header, followed by the agenda label
	 * and, after showAttachments, an attachments label and each file name.
	 */
	private List<String>data1_str = new ArrayList<String>();
	/**
	 * Set only by a RESULT_OK reply to request code 1; decides whether back press returns a
	 * result.
	 */
	private boolean flag = false;
	private LinearLayout flinear;
	private LinearLayout slinear;
	private String compId;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meeting_detail_new);
		
		// Registers this screen with the shared ActivityHelper instance.
		ActivityHelper.getInstance().addActivity(this);
		
		loginHelper = new AppDatabaseHelper(this);
		launchIntent = getIntent();
		pos = launchIntent.getIntExtra("pos", 0);
		// The extra must be a serialized Map of String to Object; without it data is null and the
		// next line throws a NullPointerException.
		data = (Map<String,Object>)(launchIntent.getSerializableExtra("data"));
		id = (String) data.get("ID");
		userId = loginHelper.getUserInfo().getUserId();
		compId = loginHelper.getUserInfo().getCompId();
		titleView = findViewById(R.id.title_view);
		titleT = (TextView) titleView.findViewById(R.id.title_text);
		call = (ImageView) findViewById(R.id.call);
		flinear = (LinearLayout) findViewById(R.id.linner1);
		flinear.setVisibility(View.GONE);
		slinear = (LinearLayout) findViewById(R.id.layout1);
		btnNext = (Button) titleView.findViewById(R.id.btn_next);
		btnBack = (Button) titleView.findViewById(R.id.btn_back);
		btnBack.setText("会议详情");
		btnBack.setOnClickListener(new FinishClickListener(this));
		btnNext.setVisibility(View.VISIBLE);
		btnNext.setText("朗读");
		btnNext.setOnClickListener(new VoiceReaderClickListener(this));
		call.setOnClickListener(new CallClickListener2(this));
		xq = (TextView) findViewById(R.id.xq);
		yc = (TextView) findViewById(R.id.yc);
		qd = (TextView) findViewById(R.id.qd);
		xq.setOnClickListener(new FirstTabClickListener(this));
		yc.setOnClickListener(new SecondTabClickListener(this));
		qd.setOnClickListener(new ThirdTabClickListener(this));
		ycLayout = (LinearLayout) findViewById(R.id.yicheng);
		scrollView = (ScrollView) findViewById(R.id.scroll);
		
		// br is a field initialiser, which runs before onCreate, so it is non-null here; onDestroy
		// unregisters it to pair with this call.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.readersend");
		intentFilter.addAction("action.refreshProgress");
		registerReceiver(br, intentFilter);
		
		infotitle = (TextView) findViewById(R.id.infotitle);
		creattime = (TextView) findViewById(R.id.creattime);
		addr = (TextView) findViewById(R.id.addr);
		organ = (TextView) findViewById(R.id.organ);
		ycDownloadList = (ListView) findViewById(R.id.download_yc);
		signList = (ListView) findViewById(R.id.signlist);
		buffering = (ProgressBar) findViewById(R.id.buffering);
		// A missing TELEPHONE and an empty one are treated the same and both hide the call icon.
		if ("".equals(data.get("TELEPHONE") == null ? "" : (String) data.get("TELEPHONE")))
			call.setVisibility(View.GONE);
		else 
			call.setVisibility(View.VISIBLE);
			
		infotitle.setText((String)data.get("MEETING_NAME"));
		// Both times drop their seconds, so a start ending 09:30:00 shows as ending 09:30; the two
		// are joined by a dash and a line break.
		creattime.setText(DateUtils.reformatDate((String)data.get("START_TIME"),"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")
				+"-\n"+DateUtils.reformatDate((String)data.get("END_TIME"),"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
		addr.setText((String)data.get("MEETING_ADDR"));
		organ.setText((String)data.get("ORGANIZER"));
		
		// Entries alternate label then value; the end time follows its own connecting label, and
		// the list ends with the agenda label, which has no value yet.
		data1_str.add("会议名称");
		data1_str.add((String)data.get("MEETING_NAME"));
		data1_str.add("召开时间");
		data1_str.add(DateUtils.reformatDate((String)data.get("START_TIME"),"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
		data1_str.add("到");
		data1_str.add(DateUtils.reformatDate((String)data.get("END_TIME"),"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
		data1_str.add("会议地点");
		data1_str.add((String)data.get("MEETING_ADDR"));
		data1_str.add("组织人");
		data1_str.add((String)data.get("ORGANIZER"));
		data1_str.add("会议议程");
		
		new AgendaLoadThread(MeetingDetailActivity.this).start();
		uploadBtn = (Button) findViewById(R.id.uploadbtn);
		uploadBtn.setOnClickListener(new SignClickListener(this));
		// the effective value is truncated to an int before the comparison
		int effective = data.get("EFFECTIVE") == null ? 0 : ((Double)data.get("EFFECTIVE")).intValue();
		// EFFECTIVE must be stored as a Double; 0.9 truncates to 0 and hides the button, while 1.0
		// becomes 1 and passes.
		if (effective > 0) {
			// The button stays usable only when FLAG is missing or empty; any non-empty FLAG hides
			// it.
			if ("".equals(data.get("FLAG") == null ? "" : (String)data.get("FLAG"))) {
				uploadBtn.setBackgroundResource(R.drawable.afterwork_btn);
				uploadBtn.setEnabled(true);
			} else {
				uploadBtn.setVisibility(View.GONE);
			}
		} else {
			uploadBtn.setVisibility(View.GONE);
		}
	}
	private BroadcastReceiver br = new MeetingReaderReceiver(this);
	
	/**
	 * Shared with worker threads through getUiHandler so their results can be applied on the
	 * thread that owns this handler.
	 */
	private Handler handler = new MeetingDetailHandler(this);
	
	// Static accessors through which the helper listeners, threads, receiver and handler reach
	// this screen's state.
	public static List<Map<String, Object>> getAgendaItems(MeetingDetailActivity activity) { return activity.data1; }
	public static void setAgendaItems(MeetingDetailActivity activity, List<Map<String, Object>> items) { activity.data1 = items; }
	public static List<Map<String, Object>> getSignItems(MeetingDetailActivity activity) { return activity.data2; }
	public static void setSignItems(MeetingDetailActivity activity, List<Map<String, Object>> items) { activity.data2 = items; }
	public static List<String> getInfoEntries(MeetingDetailActivity activity) { return activity.data1_str; }
	public static Map<String, Object> getMeetingData(MeetingDetailActivity activity) { return activity.data; }
	public static String getMeetingId(MeetingDetailActivity activity) { return activity.id; }
	public static String getEmpId(MeetingDetailActivity activity) { return activity.userId; }
	public static int getPosition(MeetingDetailActivity activity) { return activity.pos; }
	public static boolean isUploaded(MeetingDetailActivity activity) { return activity.flag; }
	public static Handler getUiHandler(MeetingDetailActivity activity) { return activity.handler; }
	public static String getDownloadDir(MeetingDetailActivity activity) { return activity.downloadDir; }
	public static String[] getPartSizes(MeetingDetailActivity activity) { return activity.partSizes; }
	public static void setFileNames(MeetingDetailActivity activity, String[] names) { activity.strs = names; }
	public static CustomProgressDialog getProgressDialog(MeetingDetailActivity activity) { return activity.progressDialog; }
	public static void setProgressDialog(MeetingDetailActivity activity, CustomProgressDialog dialog) { activity.progressDialog = dialog; }
	public static String getSelectedFileName(MeetingDetailActivity activity) { return activity.urlString; }
	public static void setSelectedFileName(MeetingDetailActivity activity, String name) { activity.urlString = name; }
	public static String getSelectedFilePath(MeetingDetailActivity activity) { return activity.filelocalpath; }
	public static void setSelectedFilePath(MeetingDetailActivity activity, String path) { activity.filelocalpath = path; }
	public static int getSelectedIndex(MeetingDetailActivity activity) { return activity.clickPos; }
	public static void setSelectedIndex(MeetingDetailActivity activity, int index) { activity.clickPos = index; }
	public static Button getNextButton(MeetingDetailActivity activity) { return activity.btnNext; }
	public static ProgressBar getLoadingBar(MeetingDetailActivity activity) { return activity.buffering; }
	public static ScrollView getScrollView(MeetingDetailActivity activity) { return activity.scrollView; }
	public static LinearLayout getYcLayout(MeetingDetailActivity activity) { return activity.ycLayout; }
	public static LinearLayout getFirstInfoLayout(MeetingDetailActivity activity) { return activity.flinear; }
	public static LinearLayout getSecondInfoLayout(MeetingDetailActivity activity) { return activity.slinear; }
	public static ListView getYcDownloadList(MeetingDetailActivity activity) { return activity.ycDownloadList; }
	public static ListView getSignList(MeetingDetailActivity activity) { return activity.signList; }
	public static TextView getTabInfo(MeetingDetailActivity activity) { return activity.xq; }
	public static TextView getTabAttachment(MeetingDetailActivity activity) { return activity.yc; }
	public static TextView getTabSignIn(MeetingDetailActivity activity) { return activity.qd; }

	/**
	 * Reloads the sign-in list on a worker thread; onActivityResult calls it after a successful
	 * sign-in so the new record appears.
	 */
	public final void loadMeetingDetail() {
		new SignListLoadThread(MeetingDetailActivity.this).start();        
    }
	
	/**
	 * Starts the attachment-loading thread for meeting id mid with this activity as its target.
	 */
	public static void startUploadTask(MeetingDetailActivity activity, final String mid) {
    	new AttachmentLoadThread(activity,mid).start();
    }
	
	/**
	 * The dialog is shown before the thread starts, which needs progressDialog to be set already;
	 * whichflag is passed through unchanged to the download thread.
	 */
	public final void startDownloadTask(String urlString, String filelocalpath, int whichflag) {
    	 progressDialog.show();
		 new FileDownloadThread(this,urlString,filelocalpath,whichflag).start();
    }
	
	/**
	 * Posting to the handler lets worker threads ask for a message without touching views from
	 * their own thread.
	 */
	public final void postUiUpdate(String str, int f) {
		handler.post(new ShowMessageRunnable(MeetingDetailActivity.this,str, f));
	}
	
    public final void openAttachment(String filename) {
		// Both kinds of separator are removed, so "a/b\\c.pdf" becomes "abc.pdf" and the path is
		// downloadDir plus one name.
		filename = filename.replace("\\", "").replace("/", "");
		File file = new File(downloadDir+filename);
		// A file that has not been downloaded yet is ignored without any message.
		if(!file.exists()){
			return;
		}
		try{
			String savename = "savename="+filename;
			String endfix =filename.substring(filename.lastIndexOf(".")+1);
			String extparam = "extName="+endfix;
			// buildOpenIntent checks the file again and may return null, in which case nothing
			// starts.
			Intent intent = buildOpenIntent(downloadDir+filename);
			if (intent != null) {
				startActivity(intent);
			}
		}
		catch(Exception e){
			Toast toast = Toast.makeText(MeetingDetailActivity.this, "请检查是否安装打开文件的工具！ ", Toast.LENGTH_SHORT);
        	toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}	
	 
	private static Intent buildOpenIntent(String filename) {
		File file = new File(filename);
		if (!file.exists()) {
			return null;
		}
		
		int ll = file.getName().lastIndexOf(".") ; 
		int ld = file.getName().length() ; 
 		// The extension runs from the last dot, so "Report.TAR.GZ" gives ".gz", and a name without
 		// a dot gives "".
 		String end = ll < 0 ? "" : file.getName().substring(ll,ld).toLowerCase();
 		System.out.println("end---->"+end);
 		String type = "*/*";
 		
		if (!"".equals(end)) {
			for (int i=0; i < AppInfoUtil.MIME_TABLE.length; i++ ) {
				if (end.equals(AppInfoUtil.MIME_TABLE[i][0])) {				
					type = AppInfoUtil.MIME_TABLE[i][1];
					break;
				}
			}
		}
		
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// NEW_TASK lets the viewer open in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(filename)), type);
		System.out.println("type>>>>>>>>>>>>>>>>>"+type);
		return intent;
		
	}

	/**
	 * strs must hold at least two elements: semicolon-separated names in strs[0] and sizes in
	 * strs[1], so "a.doc;b.xls" gives two rows. split drops trailing empty pieces, so "a.doc;"
	 * gives one. Each call appends the heading and names to data1_str again.
	 */
	public final void showAttachments(String[] strs) {
		partNames = strs[0].split(";") ;
		partSizes = strs[1].split(";") ;
		data1_str.add("附件列表");
		for (int i=0; i<partNames.length; i++) {
			System.out.println("parts_name"+ i + partNames[i]);
			data1_str.add(partNames[i]);
		}
		// The adapter's row count comes from partNames alone; partSizes is only passed along.
		AttachmentAdapter adapter = new AttachmentAdapter(MeetingDetailActivity.this, partNames, partSizes);
		downloadList = (ListView) findViewById(R.id.download);
		downloadList.setAdapter(adapter);
		// Called after setAdapter because it measures rows through the list's adapter.
		fitListViewHeight(downloadList);
	}
	
	/**
	 * Sets the list's height to the sum of its rows so it shows every row without scrolling
	 * itself. Each row is measured with unspecified size, padded by 10 px, and count minus one
	 * dividers are added: three 50 px rows with 2 px dividers give 3 × 60 + 2 × 2 = 184. A list
	 * with no adapter is left unchanged, and an empty adapter gives height 0.
	 */
	public static void fitListViewHeight(ListView listview) {
		ListAdapter listAdapter = listview.getAdapter(); 
		if (listAdapter == null) {
			return;
		}
		
		int allItemsHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listview);
			listItem.measure(0, 0);
			allItemsHeight += listItem.getMeasuredHeight()+10; 
		}

		ViewGroup.LayoutParams params = listview.getLayoutParams();
		params.height = allItemsHeight + listview.getDividerHeight() * Math.max(0, listAdapter.getCount()-1);
		listview.setLayoutParams(params); 
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
        	// The caller receives ID and pos with RESULT_OK only after
        	// a successful sign-in has set flag; otherwise the activity finishes without setting a
        	// result. Returning true stops the default back handling.
        	case KeyEvent.KEYCODE_BACK:
        	if (flag) {
        			Intent intent = new Intent();
        			intent.putExtra("ID", id);
        			intent.putExtra("pos", pos);
        			setResult(RESULT_OK, intent);
        	}
        	finish();
        	return true;
		}
        return super.onKeyDown(keyCode, event);
    }
    
    @Override 
    protected void onDestroy() { 
    	// Stops the service named by this action intent and unregisters the receiver registered in
    	// onCreate, before the base class tears the activity down.
    	stopService(new Intent("getTtsService")); 
    	unregisterReceiver(br);
    	super.onDestroy(); 
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	// Only request code 1 is handled; a cancelled or failed reply leaves flag false and the
    	// sign button visible.
    	switch (requestCode) {
    	case 1:
    		if (resultCode == RESULT_OK) {
    			flag = true;
    			uploadBtn.setVisibility(View.GONE);
				loadMeetingDetail();
    		}
    		break;
    	}
    }
    
    /**
     * Static nested adapter that holds its activity explicitly; the accessors give
     * AttachmentClickListener the activity and the name and size arrays.
     */
    public static final class AttachmentAdapter extends BaseAdapter {
        private MeetingDetailActivity activity;
        private String[] names, sizes;
        public static MeetingDetailActivity getActivity(AttachmentAdapter adapter) { return adapter.activity; }
        public static String[] getNames(AttachmentAdapter adapter) { return adapter.names; }
        public static String[] getSizes(AttachmentAdapter adapter) { return adapter.sizes; }
        public AttachmentAdapter(MeetingDetailActivity activity, String[] names, String[] sizes) {
        	super();
            this.activity = activity;
            this.names = names;
            this.sizes = sizes;
        }

        public int getCount() {
            return names.length;
        }
        public Object getItem(int position) {
            return names[position];
        }

        public long getItemId(int position) {
            return position;
        }
        public View getView(int position, View convertView, ViewGroup parent) {
        	View v = convertView;
    		// Recycled rows are reused as is; only the file name text and the click listener are
    		// bound again.
    		if (convertView == null) {
    			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    			v = inflater.inflate(R.layout.download_new, null);
    		}
    		
            final LinearLayout itemlayout = (LinearLayout) v.findViewById(R.id.linearLayout_item);
            TextView filename_tv = (TextView) v.findViewById(R.id.text);
            filename_tv.setText(names[position]);
            final int pos = position;
        	// A new listener is bound on each call so a recycled row opens the attachment at its
        	// current position.
        	itemlayout.setOnClickListener(new AttachmentClickListener(this, pos));
            return v;
        }	
    }
    
    /**
     * Inner adapter that reads data2 on every call, so a list swapped in through setSignItems
     * shows after the next refresh.
     */
    public final class SignInAdapter extends BaseAdapter{
		private Context mContext;
		public SignInAdapter(Context context){
			mContext=context;
		}
		public int getCount() {
			return data2.size();
		}

		public Object getItem(int position) {
			return data2.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViewHolder itemViewHolder = null;
			LayoutInflater inflater = LayoutInflater.from(this.mContext);
			if (convertView == null) {
				itemViewHolder = new ItemViewHolder();
				convertView = inflater.inflate(R.layout.meeting_sign_item, null);
				itemViewHolder.state = (TextView) convertView.findViewById(R.id.state);
				// The layout's original text colours are kept so a recycled row that was
				// recoloured can return to them.
				itemViewHolder.defaultColor = itemViewHolder.state.getTextColors();
				itemViewHolder.name = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(itemViewHolder);
			} else {
				itemViewHolder = (ItemViewHolder) convertView.getTag();
			}
			final String signname = data2.get(position).get("FILED_NAME") == null ? "" : (String) data2.get(position).get("FILED_NAME");
			final String flag = data2.get(position).get("TIMECARD_FLAG") == null ? "" : (String) data2.get(position).get("TIMECARD_FLAG");
			itemViewHolder.state.setText(flag);
			itemViewHolder.name.setText(signname);
			// Only two exact status values get a colour, green for the first and red for the
			// second; any other value, including an empty one, uses the saved default colours.
			if ("正常".equals(flag))
				itemViewHolder.state.setTextColor(0xFF548B40);
			else if ("迟到".equals(flag))
				itemViewHolder.state.setTextColor(0xFFDE1803);
			else
				itemViewHolder.state.setTextColor(itemViewHolder.defaultColor);
			return convertView;
		}
		final class ItemViewHolder {
			TextView state;
			TextView name;
			ColorStateList defaultColor;
		}
	}
    
    @SuppressWarnings("unchecked")
	public final class MeetingItemAdapter extends BaseAdapter{
		private Context mContext;
		public MeetingItemAdapter(Context context){
			this.mContext=context;
		}
		
		public int getCount() {
			return data1.size();
		}

		public Object getItem(int position) {
			return data1.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViewHolder itemViewHolder = null;
			LayoutInflater inflater = LayoutInflater.from(this.mContext);
			if (convertView == null) {
				itemViewHolder = new ItemViewHolder();
				convertView = inflater.inflate(R.layout.meeting_detail_item, null);
				itemViewHolder.itemname = (TextView) convertView.findViewById(R.id.itemname);
				itemViewHolder.itemtime = (TextView) convertView.findViewById(R.id.itemtime);
				itemViewHolder.message = (TextView) convertView.findViewById(R.id.message);
				itemViewHolder.line1 = (TextView) convertView.findViewById(R.id.line1);
				itemViewHolder.line2 = (TextView) convertView.findViewById(R.id.line2);
				convertView.setTag(itemViewHolder);
			} else {
				itemViewHolder = (ItemViewHolder) convertView.getTag();
			}
			// line1 and line2 connect a row to the rows above and below it. With three rows, row 0
			// hides line1, row 2 hides line2 and row 1 shows both; a single row hides both.
			if (position == 0 && data1.size() == 1) {
				itemViewHolder.line1.setVisibility(View.INVISIBLE);
				itemViewHolder.line2.setVisibility(View.INVISIBLE);
			} else if (position == 0 && data1.size() > 1) {
				itemViewHolder.line1.setVisibility(View.INVISIBLE);
				itemViewHolder.line2.setVisibility(View.VISIBLE);
			} else if (position == data1.size() - 1) {
				itemViewHolder.line1.setVisibility(View.VISIBLE);
				itemViewHolder.line2.setVisibility(View.INVISIBLE);
			} else {
				itemViewHolder.line1.setVisibility(View.VISIBLE);
				itemViewHolder.line2.setVisibility(View.VISIBLE);
			}
			final String t = data1.get(position).get("PERSON") == null ? "" : (String) data1.get(position).get("PERSON");
			final String c = data1.get(position).get("CONTENT") == null ? "" : (String) data1.get(position).get("CONTENT");
			final String start = data1.get(position).get("START_TIME") == null ? "" : (String) data1.get(position).get("START_TIME");
			final String end = data1.get(position).get("END_TIME") == null ? "" : (String) data1.get(position).get("END_TIME");
			itemViewHolder.itemname.setText("主讲人:" + t);
			// Agenda times drop their seconds, so "09:30:00" to "10:15:00" shows as 09:30-10:15; a
			// missing time is passed as an empty string.
			itemViewHolder.itemtime.setText("时间:" + DateUtils.reformatDate(start, "HH:mm:ss", "HH:mm") + "-" + DateUtils.reformatDate(end, "HH:mm:ss", "HH:mm"));
			itemViewHolder.message.setText(c);
			return convertView;
		}

		final class ItemViewHolder {
			TextView itemname;
			TextView itemtime;
			TextView message;
			TextView line1;
			TextView line2;
		}
	}
}
