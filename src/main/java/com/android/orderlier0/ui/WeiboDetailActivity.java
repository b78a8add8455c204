/*
 * Builds the screen for writing a short post: text with emoji and @mentions, pictures from the
 * camera or gallery, an optional location and a public or restricted visibility flag, all sent as
 * JSON requests on background threads. Listener, handler and thread classes elsewhere reach the
 * activity's fields only through the static getters and setters, so those fields are the state
 * they share. A picture enters through addPictures as one Picture entry per upload chunk in the
 * shared pictures list. The adapter shows one tile per file, plus a camera tile. uploadChunk turns
 * one chunk into a request, and submitBlog sends the final post with the uploaded image ids.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.orderlier.entity.Picture;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier.view.CustomDialog;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.FaceRelativeLayout;
import unnamed.ImageUtils;
import com.android.orderlier.view.KeyboardListenRelativeLayout;
import com.android.orderlier.view.MyDialog;
import com.android.orderlier.view.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import unnamed.UploadResultHandler;
import unnamed.ShowLocationClickListener;
import unnamed.HideLocationClickListener;
import unnamed.LocationFetchThread;
import unnamed.PublicVisibilityClickListener;
import unnamed.PrivateVisibilityClickListener;
import unnamed.TakePhotoClickListener;
import unnamed.PickLocalImageClickListener;
import unnamed.CancelDialogClickListener3;
import unnamed.UploadImagesThread2;
import unnamed.LoadPubDataThread;
import unnamed.CloseActivityClickListener;
import unnamed.UpdateAttachmentMd5Thread;
import unnamed.SendPostClickListener;
import unnamed.KeyboardStateListener2;
import unnamed.CloseInputPanelClickListener;
import unnamed.MentionContactClickListener;
import unnamed.WeiboInputToggleListener;
import unnamed.PopupOpenListener;
import unnamed.ShowLocationListener;
import unnamed.AdapterItemClickListener;
import unnamed.AdapterRefreshListener;
import unnamed.PictureTouchListener2;
import android.util.Base64;
import unnamed.ActivityHelper;
import unnamed.LocationHelper;
import unnamed.AppUtils;
import unnamed.AppDatabaseHelper;
import unnamed.ExceptionReporter;
import unnamed.FileChunkReader;
import unnamed.Md5Util;
import unnamed.ImageUtils2;
import unnamed.NoUnderlineClickableSpan;

/**
 * 发表微博
 * */
public class WeiboDetailActivity extends Activity implements FaceRelativeLayout.Rebackface, MyDialog.Receive {
	private LinearLayout picLinear;
	private LinearLayout specialLinear;
	private LinearLayout emotionLinear;
	private LinearLayout openLinear;
	private PopupWindow popupWindow;
	private KeyboardListenRelativeLayout keyboardLayout;
	private DisplayMetrics displayMetrics;
	private ImageView imageView;
	/**
	 * Request codes passed back to onActivityResult; each selects one branch there, so the three
	 * values must stay distinct.
	 */
	private static final int PICKPHOTOS = 113;
	private EditText contentEdit;// 编辑框
	private static final int TAKEPHOTO = 49;// 拍照
	/**
	 * Built once when the class loads, from the external storage root, and shared by every
	 * instance; onCreate creates the directory if it is missing.
	 */
	private static final File cacheDir = new File(
			Environment.getExternalStorageDirectory()+"/wqsa/weibo");// 创建照片的存储目录目录
	private String filePath;// 照存放片的目录
	/**
	 * Holds one entry per upload chunk, not per file; chunks of one file share a picture path, and
	 * only the last is marked "1" in islast.
	 */
	private List<Picture> pictures = new ArrayList<Picture>();
	private MyGridView picGrid;
	private static final int SPECIALWHO = 33;// 提到谁看
	private PictureAdapter adapter;
	private View faceChoose;// 选择表情的布局
	private FaceRelativeLayout faceLayout;// 表情
	/**
	 * Never written here; getLocation hands the same two-element array to outside code, which may
	 * fill it in place.
	 */
	private int[] location = new int[2];
	private int maxHeight = 480;
	private AppDatabaseHelper userHelper;
	private String lat;
	private String lon;
	private String addr;// 地址信息
	private UserInfo userInfo;
	private View chooseView = null;// popUpwindow
	private Button backButton, nextButton;
	private View titleView;
	private TextView allButton;
	private TextView specialButton;
	private int maxPictures = 5;// 图片数量
	private Boolean isReady = true;// 表示是否能点击，防止连续点击
	private Boolean isUploading = false;// 是否正在上传数据
	private TextView openView;
	private ImageView deleteView;// 清除地址信息
	private TextView messageView;
	private TextView addrView;
	private CustomProgressDialog progressDialog = null;
	/**
	 * Collects every contact map returned by the mention picker, in order; repeated picks are
	 * appended again, not merged.
	 */
	private List<Map<String, Object>> atList = new ArrayList<Map<String, Object>>();
	private CustomDialog loadingDialog;
	/**
	 * "00" means visible to all; any other value is treated as restricted when initTabButtons
	 * picks the highlighted tab, and is sent as is_open by submitBlog.
	 */
	private String isOpen = "00";// 默认全公开可见
	private String pendingText;
	private LinearLayout picLayoutDetail;// 详细信息框

	private ArrayList<String> filePaths = new ArrayList<String>();
	private int selStart = 0;
	private int selEnd = 0;
	private ProgressBar progressBar;
	private LocationHelper locationHelper;
	/**
	 * Created at construction with a reference to this activity, so messages posted to it can
	 * reach the activity's views.
	 */
	public Handler handler = new UploadResultHandler(this);

	/**
	 * Feeds the picture grid, taking its data from the activity on every count query instead of
	 * holding its own copy.
	 */
	public static final class PictureAdapter extends BaseAdapter {

		private Context context;
		private ViewHolder holder = null;
		private List<Picture> pictures = null;
		private final WeiboDetailActivity outer;

		public PictureAdapter(Context context) {
			this.context = context;
			// The context must be the WeiboDetailActivity itself, or this cast throws
			// ClassCastException.
			this.outer = (WeiboDetailActivity) context;
		}

		public static WeiboDetailActivity getActivity(PictureAdapter adapter) {
			return adapter.outerActivity();
		}

		public static List<Picture> getAdapterPictures(PictureAdapter adapter) {
			return adapter.pictures;
		}

		private WeiboDetailActivity outerActivity() {
			return outer;
		}

		final class ViewHolder {
			ImageButton itemImage;
			ImageButton deleteBtn;
			LinearLayout picLinear;
			ImageButton takePicBtn;
		}

		@Override
		public final int getCount() {
			// Rebuilds the list on each call, so getView depends on getCount having run first.
			// Only the final chunk of each type "A" file passes the filter, so there is one tile
			// per file. An empty result returns 0, which hides the camera tile as well.
			pictures = outer.getPicturesByType("A");
			if (pictures != null && !pictures.isEmpty()) {
				// 最后一个是照相按钮
				Picture pic = new Picture();
				// 照相按钮的标志为2
				pic.setIslast("2");
				// The appended marker is added only to this fresh list, never to the activity's
				// pictures, so repeated counts do not pile up camera tiles.
				pictures.add(pic);
			}
			return pictures.size();
		}

		@Override
		public final Object getItem(int position) {
			// Returns the position rather than the Picture, so callers must index the list
			// themselves.
			return position;
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = LayoutInflater
					.from(context);
			// A fresh holder is made every time and then replaced by the tagged one when a
			// recycled view is passed in.
			holder = new ViewHolder();
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.weibo_image_item, null);
				holder.itemImage = (ImageButton) convertView
						.findViewById(R.id.ItemImage);
				holder.deleteBtn = (ImageButton) convertView
						.findViewById(R.id.deletebtn);
				holder.picLinear = (LinearLayout) convertView
						.findViewById(R.id.pic_linear);
				holder.takePicBtn = (ImageButton) convertView
						.findViewById(R.id.take_pic);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// islast "1" draws a picture tile from a rounded thumbnail of its file, and "2" shows
			// only the camera button. Any other value leaves a recycled view as it was, but the
			// filtered list holds only those two.
			if ("1".equals(pictures.get(position).getIslast())) {
				String filePath = pictures.get(position)
						.getPicturePath();
				// An empty or missing path skips the thumbnail, so a recycled view keeps the
				// background it had before.
				if (filePath != null && !"".equals(filePath)) {
					Bitmap temp = ImageUtils.loadThumbnail(
							outer, filePath);
					BitmapDrawable drawable = new BitmapDrawable(
							ImageUtils.roundCorners(temp));
					holder.itemImage.setBackgroundDrawable(drawable);
				}
				holder.picLinear.setVisibility(View.VISIBLE);
				holder.takePicBtn.setVisibility(View.GONE);
			} else if ("2".equals(pictures.get(position).getIslast())) {
				holder.picLinear.setVisibility(View.GONE);
				holder.takePicBtn.setVisibility(View.VISIBLE);
			}
			// The position stored in the tag lets the shared listener classes find which tile was
			// touched; positions shift after a deletion, so they are reset on every bind.
			holder.deleteBtn.setTag(position);
			holder.deleteBtn
					.setOnClickListener(new AdapterItemClickListener(
							this));
			holder.takePicBtn.setOnClickListener(new AdapterRefreshListener(
					this));
			holder.itemImage.setTag(position);
			holder.itemImage
					.setOnTouchListener(new PictureTouchListener2(
							this));
			
			return convertView;
		}
	}

	/**
	 * The static accessors below hand raw fields to outside classes with no copying, so changes
	 * made through a returned list or view alter the activity directly.
	 */
	public static EditText getContentEdit(WeiboDetailActivity instance) {
	    return instance.contentEdit;
	}

	public static LinearLayout getPicLayoutDetail(WeiboDetailActivity instance) {
	    return instance.picLayoutDetail;
	}

	public static File getWeiboCacheDir() {
		return cacheDir;
	}

	public static String getFilePath(WeiboDetailActivity instance) {
		return instance.filePath;
	}

	public static void setFilePath(WeiboDetailActivity instance, String filePath) {
		instance.filePath = filePath;
	}

	public static List<Picture> getPictures(WeiboDetailActivity instance) {
		return instance.pictures;
	}

	public static MyGridView getPicGrid(WeiboDetailActivity instance) {
		return instance.picGrid;
	}

	public static void setAdapter(WeiboDetailActivity instance,
			PictureAdapter adapter) {
		instance.adapter = adapter;
	}

	public static PictureAdapter getAdapter(WeiboDetailActivity instance) {
		return instance.adapter;
	}

	public static View getFaceChoose(WeiboDetailActivity instance) {
		return instance.faceChoose;
	}

	public static TextView getOpenView(WeiboDetailActivity instance) {
		return instance.openView;
	}

	public static TextView getAllButton(WeiboDetailActivity instance) {
		return instance.allButton;
	}

	public static TextView getSpecialButton(WeiboDetailActivity instance) {
		return instance.specialButton;
	}

	public static TextView getAddrView(WeiboDetailActivity instance) {
		return instance.addrView;
	}

	public static ImageView getDeleteView(WeiboDetailActivity instance) {
		return instance.deleteView;
	}

	public static LocationHelper getLocationHelper(WeiboDetailActivity instance) {
		return instance.locationHelper;
	}

	public static void setLocationHelper(WeiboDetailActivity instance,
			LocationHelper locationHelper) {
		instance.locationHelper = locationHelper;
	}

	public static int[] getLocation(WeiboDetailActivity instance) {
		return instance.location;
	}

	public static int getMaxHeight(WeiboDetailActivity instance) {
		return instance.maxHeight;
	}

	public static View getChooseView(WeiboDetailActivity instance) {
		return instance.chooseView;
	}

	public static void setChooseView(WeiboDetailActivity instance,
			View chooseView) {
		instance.chooseView = chooseView;
	}

	public static PopupWindow getPopupWindow(WeiboDetailActivity instance) {
		return instance.popupWindow;
	}

	public static void clearPopupWindow(WeiboDetailActivity instance) {
		instance.popupWindow = null;
	}

	public static DisplayMetrics getDisplayMetrics(WeiboDetailActivity instance) {
		return instance.displayMetrics;
	}

	public static void setMaxPictures(WeiboDetailActivity instance,
			int maxPictures) {
		instance.maxPictures = maxPictures;
	}

	public static void setReady(WeiboDetailActivity instance, Boolean isReady) {
		instance.isReady = isReady;
	}

	public static Boolean isReady(WeiboDetailActivity instance) {
		return instance.isReady;
	}

	public static CustomProgressDialog getProgressDialog(WeiboDetailActivity instance) {
		return instance.progressDialog;
	}

	public static List<Map<String, String>> getAtList(WeiboDetailActivity instance) {
		// The stored maps are typed Object-valued, and this unchecked cast only renames the type;
		// a value that is not a String fails only when a caller reads it as one.
		return (List) instance.atList;
	}

	public static AppDatabaseHelper getUserHelper(WeiboDetailActivity instance) {
		return instance.userHelper;
	}

	public static void setAddr(WeiboDetailActivity instance, String addr) {
		instance.addr = addr;
	}

	public static void setLat(WeiboDetailActivity instance, String lat) {
		instance.lat = lat;
	}

	public static void setLon(WeiboDetailActivity instance, String lon) {
		instance.lon = lon;
	}

	public static void setOpenState(WeiboDetailActivity instance, String isOpen) {
		instance.isOpen = isOpen;
	}

	public static String getAddr(WeiboDetailActivity instance) {
		return instance.addr;
	}

	public static String getOpenState(WeiboDetailActivity instance) {
		return instance.isOpen;
	}

	public static TextView getMessageView(WeiboDetailActivity instance) {
		return instance.messageView;
	}

	public static CustomDialog getLoadingDialog(WeiboDetailActivity instance) {
		return instance.loadingDialog;
	}

	public static String getPendingText(WeiboDetailActivity instance) {
		return instance.pendingText;
	}

	public static void setPendingText(WeiboDetailActivity instance,
			String pendingText) {
		instance.pendingText = pendingText;
	}

	public static void setSelStart(WeiboDetailActivity instance, int selStart) {
		instance.selStart = selStart;
	}

	public static void setSelEnd(WeiboDetailActivity instance, int selEnd) {
		instance.selEnd = selEnd;
	}

	public static int getSelEnd(WeiboDetailActivity instance) {
		return instance.selEnd;
	}

	public static int getSelStart(WeiboDetailActivity instance) {
		return instance.selStart;
	}

	public static ProgressBar getProgressBar(WeiboDetailActivity instance) {
		return instance.progressBar;
	}

	public static ImageView getImageView(WeiboDetailActivity instance) {
		return instance.imageView;
	}

	public static ArrayList<String> getFilePaths(WeiboDetailActivity instance) {
		return instance.filePaths;
	}

	/** 当activity被创建时调用该方法 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_detail);// 加载界面
		// Registers the activity with the shared ActivityHelper; the getInstance result is not
		// kept.
		ActivityHelper.getInstance();
		ActivityHelper.addActivity(this);
		// title 处理
		titleView = findViewById(R.id.title_view);
		nextButton = (Button) titleView.findViewById(R.id.btn_next);
		backButton = (Button) titleView.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new CloseActivityClickListener(
				this));
		backButton.setText("发微博");
		nextButton.setOnClickListener(new SendPostClickListener(this));
		nextButton.setText("发送");

		// mkdirs also creates missing parent folders under external storage; its return value is
		// ignored.
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();// 创建缓存目录
		}
		userHelper = new AppDatabaseHelper(this);// 实例化帮助类
		userInfo = userHelper.getUserInfo();// 获取数据
		keyboardLayout = (KeyboardListenRelativeLayout) findViewById(R.id.keyboardRelativeLayout);
		// Stays empty here; outside code reads it through getDisplayMetrics and must fill it
		// before use.
		displayMetrics = new DisplayMetrics();
		keyboardLayout.setOnKeyboardStateChangedListener(new KeyboardStateListener2(
				this));
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		imageView = (ImageView) findViewById(R.id.image_id);
		picLinear = (LinearLayout) findViewById(R.id.pic_linear);
		specialLinear = (LinearLayout) findViewById(R.id.special_linear);
		emotionLinear = (LinearLayout) findViewById(R.id.emotion_linear);
		openLinear = (LinearLayout) findViewById(R.id.open_linear);
		picLayoutDetail = (LinearLayout) findViewById(R.id.pic_layout_detail);// 详细信息框
		// The picture detail area stays hidden until the first photo is added in onActivityResult.
		picLayoutDetail.setVisibility(View.GONE);
		// 为图片显示网格布局
		picGrid = (MyGridView) findViewById(R.id.picgridview_detail);

		contentEdit = (EditText) findViewById(R.id.msgview);// 编辑栏
		faceChoose = findViewById(R.id.facechoose);// 选择表情的布局
		faceLayout = (FaceRelativeLayout) faceChoose
				.findViewById(R.id.FaceRelativeLayout);
		// Makes this activity the receiver of emoji picks and delete presses, which arrive in
		// recClick(String, SpannableString).
		faceLayout.setChgLsn(this);// 设置表情布局的监听器

		addrView = (TextView) findViewById(R.id.addr);// 设置这个按钮，点击则开始定位，并且显示加载数据
		deleteView = (ImageView) findViewById(R.id.delete);// 设置这个按钮，点击隐藏地址信息
		openView = (TextView) findViewById(R.id.open);
		// Set non-cancelable so the back key cannot close it; its message view is fetched once
		// here and reused through getMessageView.
		loadingDialog = new CustomDialog(this);
		loadingDialog.setCancelable(false);
		messageView = (TextView) loadingDialog.findViewById(R.id.message);
		messageView.setText("正在上传数据...");

		picLinear// 添加图片
				.setOnClickListener(new CloseInputPanelClickListener(
						this));
		specialLinear// 提到谁看
				.setOnClickListener(new MentionContactClickListener(
						this));
		emotionLinear// 添加表情
				.setOnClickListener(new WeiboInputToggleListener(this));
		openLinear// 设置公开与部分公开
				.setOnClickListener(new PopupOpenListener(this));
		imageView// 启动定位
				.setOnClickListener(new ShowLocationListener(this));

		// Starts hidden; the control for clearing the address has nothing to act on until a
		// location is shown.
		deleteView.setVisibility(View.GONE);
		addrView.setOnClickListener(new ShowLocationClickListener(
				this));
		deleteView.setOnClickListener(new HideLocationClickListener(
				this));
	}

	/**
	 * 开始定位
	 * */
	public final void startLoading() {
		// The fetch runs on its own thread, so its results must reach the views through the
		// activity's handler or the UI thread.
		new LocationFetchThread(this).start();
	}

	/** 初始化公开与私密窗口的按钮 */
	public final void initTabButtons() {
		// Requires chooseView to be set first through setChooseView; with it null this line
		// throws. The darker color marks the selected tab.
		allButton = (TextView) chooseView.findViewById(R.id.all);
		specialButton = (TextView) chooseView.findViewById(R.id.special);
		if ("00".equals(isOpen)) {
			allButton.setBackgroundColor(0xff5e6473);
			specialButton.setBackgroundColor(0xff767c87);
		} else {
			specialButton.setBackgroundColor(0xff5e6473);
			allButton.setBackgroundColor(0xff767c87);
		}
		allButton.setOnClickListener(new PublicVisibilityClickListener(
				this));
		specialButton.setOnClickListener(new PrivateVisibilityClickListener(
				this));
	}

	/** 弹出"显示图片"框 */
	public static void showPhotoChoose(final WeiboDetailActivity ob) {
		// 通过layoutinflater引用我们自己定义的布局，并将布局转换成view为后面将view添加到dialog做准备
		View choosePhotoView = ob.getLayoutInflater().inflate(
				R.layout.photo_choose, null);
		Dialog choosePhotoDialog = null;
		// 创建一个dialog并设置dialog的样式
		choosePhotoDialog = new Dialog(ob, R.style.transparentFrameWindowStyle);
		choosePhotoDialog.setContentView(choosePhotoView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// 获得dialog的window窗口
		Window window = choosePhotoDialog.getWindow();
		// 设置window的动画,此处使用style动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		// 设置窗口的参数
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the full display height pushes the window to the bottom edge, where the
		// slide animation style starts.
		wl.y = ob.getWindowManager().getDefaultDisplay().getHeight();
		// 设置窗口的宽度充满全屏
		wl.width = WindowManager.LayoutParams.FILL_PARENT;
		// 设置窗口的高度自适应
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Reapplies the changed attributes before show so the position and size above take effect.
		choosePhotoDialog.onWindowAttributesChanged(wl);
		choosePhotoDialog.setCanceledOnTouchOutside(true);
		choosePhotoDialog.show();
		Button btn_take_photo = (Button) choosePhotoView
				.findViewById(R.id.take_pic);
		Button btn_pick_photo = (Button) choosePhotoView
				.findViewById(R.id.loc_pic);
		Button btn_cancel = (Button) choosePhotoView
				.findViewById(R.id.cancle);
		btn_take_photo.setOnClickListener(new TakePhotoClickListener(
				ob, choosePhotoDialog));// 相机

		btn_pick_photo
				.setOnClickListener(new PickLocalImageClickListener(
						ob, choosePhotoDialog));// 本地图片
		btn_cancel.setOnClickListener(new CancelDialogClickListener3( ob,
				choosePhotoDialog));// 取消
		
	}



	/** 重写callback */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results change nothing.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case SPECIALWHO:

				// The mention picker returns a serializable list of maps, and each map's "name" is
				// shown as text.
				List<Map<String, Object>> list = (List<Map<String, Object>>) data
						.getSerializableExtra("data");
				SpannableStringBuilder builder = new SpannableStringBuilder();
				// Each contact adds " @name" with its own exclusive span, so text typed next to it
				// is not absorbed. Two picks of A and B append " @A @B".
				for (int i = 0; i < list.size(); i++) {
					int start = builder.length();
					builder.append(" @" + (list.get(i).get("name")));
					int end = builder.length();
					NoUnderlineClickableSpan clickableSpan = new NoUnderlineClickableSpan();
					builder.setSpan(clickableSpan, start, end,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				contentEdit.append(builder);
				atList.addAll(list);
				break;

			case TAKEPHOTO:
				// 从处理界面返回处理后的图片地址
				String watermarkedPath = ImageUtils2.watermarkPictureInPlace(userHelper, cacheDir,
						filePath, "06", this);
				if (watermarkedPath != null) {
					// The upload name is a fresh random UUID with .png, independent of the local
					// file name, so two photos never share an upload name.
					String pictureName = String.valueOf(UUID.randomUUID()
							.toString()) + ".png";
					addPictures(watermarkedPath, pictureName, "png", "A");
					picLayoutDetail.setVisibility(View.VISIBLE);// 显示详细信息框
					// The adapter is created on the first photo; later photos only refresh it,
					// since getCount reads the live list.
					if (adapter == null) {
						adapter = new PictureAdapter(this);
						picGrid.setAdapter(adapter);
					} else {
						adapter.notifyDataSetChanged();
					}
				}

				break;
			case PICKPHOTOS:
				Bundle extras = data.getExtras();
				// Empties the current list before the reference may be replaced by the returned
				// one, so no old selection is uploaded twice.
				filePaths.clear();
				if (extras != null && extras.getStringArrayList("files") != null) {
					filePaths = extras.getStringArrayList("files");
				}
				// The progress dialog shows before the upload thread starts; the thread reaches
				// both the dialog and the file list through the static getters.
				if (filePaths != null && filePaths.size() > 0) {
					System.out.println("listfile.size()" + filePaths.size());
					progressDialog = CustomProgressDialog.createDialog(this);
					progressDialog.show();
					new UploadImagesThread2(this).start();
				}
				break;
			}
		}
	}

	/** 提交 */
	public static void submitBlog(WeiboDetailActivity ob, String imgUrls) {
		// The request carries the current text, the uploaded image ids and the visibility flag,
		// and runs a stored procedure selected by sqlKey.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("compId", ob.userInfo.getCompId());
		param.put("empId", ob.userInfo.getUserId());
		param.put("content", ob.contentEdit.getText().toString());
		param.put("ids", imgUrls);
		param.put("is_open", ob.isOpen);
		// The location fields are sent blank while the label still reads "显示位置" (show location);
		// otherwise the last stored lat, lon and addr go out, even if still null.
		if ("显示位置".equals(ob.openView.getText().toString())) {
			param.put("lat", "");
			param.put("lon", "");
			param.put("addr", "");
		} else {
			param.put("lat", ob.lat);
			param.put("lon", ob.lon);
			param.put("addr", ob.addr);
		}
		param.put("sqlType", "proc");// 提交存储过程执行更新。
		param.put("sqlKey", "proc_write_blog_client");
		String json = JsonTool.maptojson(param);
		// Clearing the map after serializing is safe because the JSON string already holds the
		// values.
		param.clear();
		new LoadPubDataThread(ob, json).start();
	}
	 
	/**
	 * 按类型取得图片
	 * */
	public final List<Picture> getPicturesByType(String type) {
		List<Picture> pictureList = new ArrayList<Picture>();
		for (int i = 0; i < pictures.size(); i++) {
			if (type.equals(pictures.get(i).getType())
					&& "1".equals(pictures.get(i).getIslast())) {
				pictureList.add(pictures.get(i));
			}
		}
		return pictureList;
	}

	/**
	 * Splits a file into chunk entries using the start offsets from AppUtils.getChunkOffsets. A
	 * null or empty offset array adds nothing. Three offsets give three entries marked "0", "0",
	 * "1" in islast, and each records its own start offset.
	 */
	public final void addPictures(String path, String name, String ext,
			String type) {
		long[] offsets = AppUtils.getChunkOffsets(path);
		if (offsets == null || offsets.length <= 0)
			return;
		int length = offsets.length;
		for (int i = 0; i < length; i++) {
			Picture picture = new Picture();
			if (i == length - 1) {
				picture.setPicturePath(path);
				picture.setState("0");
				picture.setExt(ext);
				picture.setStartPos(offsets[i]);
				picture.setIslast("1");// 最后一块的标志为1
				picture.setPicturename(name);
				picture.setType(type);
			} else {
				picture.setPicturePath(path);
				picture.setState("0");
				picture.setExt(ext);
				picture.setStartPos(offsets[i]);
				picture.setIslast("0");
				picture.setPicturename(name);
				picture.setType(type);
			}
			pictures.add(picture);
		}
	}

	/**
	 * Sends one chunk of a file as a Base64 JSON request on a new thread; position tells the
	 * result handler which entry the chunk belongs to. A start at or past the file length sends
	 * nothing.
	 */
	public final void uploadChunk(String ext, String filePath, String fileName,
			String uploadId, int position, long start, String isLast,
			String oprtype) {
		try {
			FileChunkReader reader = new FileChunkReader(filePath);
			Long length = reader.getLength();
			if (start < length) {
				Calendar calendar = Calendar.getInstance(Locale.CHINA);
				int year = calendar.get(Calendar.YEAR);
				// Calendar.MONTH counts from 0, so a January upload goes under month 0 in the
				// server path.
				int month = calendar.get(Calendar.MONTH);
				int date = calendar.get(Calendar.DATE);
				FileChunkReader.Chunk chunk = null;
				long start2 = start;
				long rowcount = 0;
				// Only the explicit "0" reads a single chunk; any other isLast value reads from
				// start to the end of the file.
				if ("0".equals(isLast)) {
					chunk = reader.readChunk(start);
					rowcount = chunk.count;
				} else {
					chunk = reader.readToEnd(start);
					rowcount = chunk.count;
				}
				Map<String, Object> param = new HashMap<String, Object>();
				param.put("FileName", fileName);
				param.put("VEDIO", new String(Base64.encode(chunk.data, Base64.NO_WRAP)));
				param.put("start", start2);
				param.put("ext", ext);
				// The final flag follows the bytes actually read, not the isLast argument. For a
				// 10-byte file with start 6 and 4 bytes read, 6+4 >= 10 marks it last and adds the
				// MD5 of the whole file.
				if ((start + rowcount) >= length) {
					param.put("islast", "1");
					System.out.println("1  " + isLast);
					param.put("MD5Str", Md5Util.getFileMd5(new File(filePath)));
				} else {
					param.put("islast", "0");
					System.out.println("0  " + isLast);
					param.put("MD5Str", null);
				}
				param.put("TIMES", oprtype);
				param.put("OPTTYPE", "W");
				param.put("path", "/images/attachment/" + year + "/" + month
						+ "/" + date);
				param.put("UPLOADID", uploadId);
				param.put("sqlType", "sql");
				param.put("sqlKey", "sql_upload_picorvideo_client");
				String json = JsonTool.maptojson(param);
				new UpdateAttachmentMd5Thread(this, json,
						position).start();
			}

		} catch (Exception e) {
			new ExceptionReporter(this).reportException(e);
		}
	}

	/**
	 * The dialog carries the position and file path in a map; on confirmation they return to
	 * recClick(String, int, Map) through the registered callback.
	 */
	public final void showDeleteDialog(int position,
			List<Picture> pictures) {
		Map map = new HashMap();
		map.put("position", position);
		map.put("pic", pictures.get(position).getPicturePath());
		MyDialog mydialog = new MyDialog(this,
				R.style.Theme_dialog, "删除提示", "确认删除吗？", "确认", "取消", map);
		mydialog.setCallfuc(this);
		mydialog.show();
	}

	@Override
 protected void onDestroy() {
		super.onDestroy();
 }

	@Override
	public void recClick(String title, int button, Map<String, Object> m) {

		// Acts only on the delete dialog's button 0. All entries sharing the file path are
		// removed, so every chunk of that picture goes at once; entries for other files keep their
		// order.
		if ("删除提示".equals(title) && button == 0) {
			int position = Integer.parseInt(m.get("position").toString());
			String path = m.get("pic").toString();
			AppUtils.deleteFileTree(new File(path));// 删除本地文件
			List list = new ArrayList();
			for (int i = 0; i < pictures.size(); i++) {
				if (!path.equals(pictures.get(i).getPicturePath())) {
					list.add(pictures.get(i));
				}
			}
			// Refills the same list object instead of assigning the new one, because the getters
			// and other holders keep a reference to it.
			pictures.clear();
			for (int i = 0; i < list.size(); i++) {
				pictures.add((Picture) list.get(i));
			}
			// adapter is dereferenced here, so it must already exist.
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void recClick(String type, SpannableString text) {
		// Type "1" appends an emoji span, and "2" is a backspace; any other type is ignored.
		if ("1".equals(type)) {
			contentEdit.append(text);
			Log.e("arg2>>>>>>>>>>>>>>>>>", text + "");
		} else if ("2".equals(type)) {// 删除
			int start = contentEdit.getSelectionStart();
			String content = contentEdit.getText().toString();
			if (start > 0) {
				// 光标前是表情则整体删除
				int faceStart = content.lastIndexOf("[", start - 1);
				// A "]" just before the cursor deletes from the nearest earlier "[" through the
				// cursor, so an emoji tag goes in one step. In "hi[smile]" with the cursor at 9,
				// the "[" at 2 is found and "hi" remains. A cursor at 0 deletes nothing.
				if ("]".equals(content.substring(start - 1, start)) && faceStart >= 0) {
					contentEdit.getText().delete(faceStart, start);
				} else {
					contentEdit.getText().delete(start - 1, start);
				}
			}
		} else {
			return;
		}
	}

	/**
	 * Each call toggles the popup. With none, one is created and shown below the anchor, offset by
	 * 1 and 10 pixels. A visible one is closed and dropped. One that was closed another way is
	 * rebuilt with outside touches turned off.
	 */
	public final void showPopup(View v, View anchor) {
		if (popupWindow == null) {
			popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			// 对popupWindow设置一个透明的背景
			// 这样做的效果是touch其他区域的时候popupWindow能够消失，否则touch其他区域不会消失
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
			popupWindow.setAnimationStyle(R.style.PopupAnimation);
			popupWindow.setOutsideTouchable(true);
			popupWindow.showAsDropDown(anchor, 1, 10);
			popupWindow.update();
		} else if (popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		} else {
			popupWindow = null;
			popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
			popupWindow.setAnimationStyle(R.style.PopupAnimation);
			popupWindow.setOutsideTouchable(false);
			popupWindow.showAsDropDown(anchor, 1, 10);
			popupWindow.update();
		}
	}
}
