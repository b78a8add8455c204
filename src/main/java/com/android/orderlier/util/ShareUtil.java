/*
 * Builds and shares an uploaded snapshot of the current screen. The constructor starts
 * ShareInfoLoadThread on the given file path. showShareWindow then writes an HTML page into
 * reportDir that embeds a PNG named after it, and captures the activity's decor view as that PNG.
 * It splits both files into upload chunks kept in pictures, sends the first chunk, and overlays a
 * dimmed panel of share targets. The static accessors let the separate handler, listener and
 * thread classes read and write this instance's url, title, index, state and chunk list.
 * shareToWeChat, shareToQQ and shareToYixin send url, title and description, so those fields must
 * be set first.
 */
package com.android.orderlier.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.orderlier.entity.Picture;
import com.android.orderlier.view.CustomDialog;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyListViewForScorllView;
import com.android.orderlier0.ui.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import im.yixin.sdk.api.IYXAPI;
import im.yixin.sdk.api.SendMessageToYX;
import im.yixin.sdk.api.YXAPIFactory;
import im.yixin.sdk.api.YXMessage;
import im.yixin.sdk.api.YXWebPageMessageData;
import im.yixin.sdk.util.BitmapUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import unnamed.AppInfoUtil;
import android.util.Base64;
import unnamed.ExceptionReporter;
import unnamed.FileChunkReader;
import unnamed.HtmlWriter;
import unnamed.ImageUtils;
import unnamed.Md5Util;
import unnamed.ShareItemClickListener;
import unnamed.ShareMessageHandler;
import unnamed.ShareRemoveViewListener;
import unnamed.ShareUiListener;
import unnamed.ShareInfoLoadThread;
import unnamed.ShareScoreThread;
import unnamed.TipAnimationListener;
import unnamed.AttachmentMd5Thread5;

/**
 * 分享帮助类
 */
public final class ShareUtil {
	/**
	 * Directory on external storage holding each generated HTML page; showShareWindow creates it
	 * on first use.
	 */
	private static final File reportDir = new File(Environment.getExternalStorageDirectory() + "/wqsa/InfoReport");
	private String url;
	private String title;
	public String description;
	private Activity activity;
	private LinearLayout tipLayout; 
	private TextView tipText; 
	private String filePath;
	private WindowManager windowManager;
	private View shareView;
	private List<Map<String, Object>> shareItems=new ArrayList<Map<String,Object>>();
	/**
	 * Position in the share list, set and read through setIndex/getIndex by the callback classes.
	 */
	private int index=0;
	public Tencent tencent;
	private CustomProgressDialog progressDialog=null;
	private CustomDialog loadingDialog;
	private TextView messageView;
	/**
	 * Status shared with the callback classes through setState/getState; this class only
	 * initialises it to 0.
	 */
	private int state = 0;//状态
	private int screenWidth;
	private int screenHeight;
	private String htmlName;
	/**
	 * Upload queue of file chunks, appended in call order, so the HTML page's chunks come before
	 * the screenshot's; sendUploadRequest is fed the head entry.
	 */
	private List<Picture> pictures=new ArrayList<Picture>();
	private String uploadPath;
	/**
	 * Path returned by ImageUtils.saveBitmap, or "0" when the screenshot could not be saved.
	 */
	private String screenshotResult;
	/**
	 * Handler bound to this instance, public so worker threads can post results back to the UI
	 * thread.
	 */
	public Handler handler = new ShareMessageHandler(this);
	
	public ShareUtil(Activity activity, LinearLayout tipLayout, TextView tipText, String filePath){
		this.activity = activity;
		// The QQ client is created once per instance from the qq_id string resource and reused by
		// shareToQQ.
		this.tencent = Tencent.createInstance(this.activity.getResources().getText(R.string.qq_id).toString(), this.activity);
		this.tipLayout = tipLayout;
		this.tipText = tipText;
		this.filePath = filePath;
		loadingDialog = new CustomDialog(this.activity);
		// The loading dialog cannot be dismissed by the user; its message view is kept so callers
		// can change the text.
		loadingDialog.setCancelable(false);
		messageView = (TextView)loadingDialog.findViewById(R.id.message);
		messageView.setText("正在上传数据...");
		DisplayMetrics dm = new DisplayMetrics();
		// Screen size is captured once here; showShareWindow later sizes the panel from
		// screenWidth.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm); 
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		// Started last, so every field above is set before the thread can touch this instance.
		new ShareInfoLoadThread(this, filePath).start();
	}

	// 以下静态方法供回调类读写内部状态
	public static List<Map<String, Object>> getShareItems(ShareUtil shareUtil) {
		return shareUtil.shareItems;
	}

	public static WindowManager getWindowManager(ShareUtil shareUtil) {
		return shareUtil.windowManager;
	}

	public static View getShareView(ShareUtil shareUtil) {
		return shareUtil.shareView;
	}

	public static void setIndex(ShareUtil shareUtil, int index) {
		shareUtil.index = index;
	}

	public static int getIndex(ShareUtil shareUtil) {
		return shareUtil.index;
	}

	public static Activity getActivity(ShareUtil shareUtil) {
		return shareUtil.activity;
	}

	public static void setTitle(ShareUtil shareUtil, String title) {
		shareUtil.title = title;
	}

	public static void setUrl(ShareUtil shareUtil, String url) {
		shareUtil.url = url;
	}

	public static String getUrl(ShareUtil shareUtil) {
		return shareUtil.url;
	}

	public static LinearLayout getTipLayout(ShareUtil shareUtil) {
		return shareUtil.tipLayout;
	}

	public static CustomDialog getLoadingDialog(ShareUtil shareUtil) {
		return shareUtil.loadingDialog;
	}

	public static TextView getMessageView(ShareUtil shareUtil) {
		return shareUtil.messageView;
	}

	public static void setState(ShareUtil shareUtil, int state) {
		shareUtil.state = state;
	}

	public static int getState(ShareUtil shareUtil) {
		return shareUtil.state;
	}

	public static String getHtmlName(ShareUtil shareUtil) {
		return shareUtil.htmlName;
	}

	public static String getUploadPath(ShareUtil shareUtil) {
		return shareUtil.uploadPath;
	}

	public static String getScreenshotResult(ShareUtil shareUtil) {
		return shareUtil.screenshotResult;
	}

	public static List<Picture> getPictures(ShareUtil shareUtil) {
		return shareUtil.pictures;
	}
	
	public final void setDescription(String description) {
		this.description = description;
	}
	

	
	public final void showShareWindow(){
		// A random UUID keeps each report page unique; its hex digits and hyphens never contain
		// "html", so the replace below only swaps the extension.
		htmlName=UUID.randomUUID().toString()+".html";
		if(!reportDir.exists()){
			reportDir.mkdirs();
		}
		String filepath=reportDir.getPath()+"/"+htmlName;
		// Screenshot name that the page's img tag points at, e.g. "<uuid>.png" beside
		// "<uuid>.html", so both resolve relative to each other once uploaded.
		String htmlName1=htmlName.replace("html", "png");
		try{
			// The inline script positions the screenshot under the header image: top = w*250/650 -
			// w*235/1080, so a 1080px-wide body gives about 415.4 - 235 = 180.4px, recomputed on
			// resize.
			String htmlStr="<!DOCTYPE html><html><head><title>指尖外勤</title><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" +
					"<style type=\"text/css\">" +
					"body {" +
					"\tmargin: 0px;" +
					"\tpadding: 0px;" +
					"}" +
					".PL1 {" +
					"\twidth: 100%;" +
					"\tz-index: 2;" +
					"\tposition: absolute;" +
					"\t}" +
					".PL7 {" +
					"\tposition: absolute;" +
					"\t\ttop:200px;" +
					"\tleft:0px;" +
					"\twidth: 100%;" +
					"\tbackground-color: #F0F0F0;" +
					"\t\tz-index: 1;" +
					"}" +
					"</style>" +
					"<script type=\"text/javascript\"> window.onload=function(){   var clientWidth=document.body.clientWidth;      var jtobj=document.getElementById(\"jt\");   var vtop=clientWidth*235/1080;    var vh=clientWidth*250/650;    jtobj.style.top=(vh-vtop)+\"px\"; }; window.onresize=function(){     var clientWidth=document.body.clientWidth;      var jtobj=document.getElementById(\"jt\");   var vtop=clientWidth*235/1080;    var vh=clientWidth*250/650;    jtobj.style.top=(vh-vtop)+\"px\"; }  </script>" +
					"</head><body>" +
					"\t\t<img src=\"http://static.example/weixin/weixin/pic/share/shareHeader.png\" width=\"100%\"" +
					"\t\tclass=\"PL1\" />";
			htmlStr=htmlStr+"<img src='"+htmlName1+"' width='100%' class='img PL7' id='jt'/>";
			htmlStr=htmlStr+"</body></html>";
			HtmlWriter.write(filepath, htmlStr);
		}catch(Exception e ){
			e.printStackTrace();
			// If the page cannot be written, nothing is queued or uploaded and no panel is shown.
			return;
		}
		// The HTML chunks are queued first with upload type "2" and size "0".
		addPictureChunks(reportDir.getPath()+"/"+htmlName, htmlName,"html", "2", "0");
		System.out.println("kkkkkkkkkkkk"+pictures.size());
		// Reset before capture so a failed save leaves the "0" marker.
		screenshotResult="0";
		Activity act=activity;
		View view = act.getWindow().getDecorView();
	    view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
	    Rect frame = new Rect();
	    view.getWindowVisibleDisplayFrame(frame);
	    int statusBarHeight = frame.top;

	    //以下是获取Activity的截图
	    Display display = act.getWindowManager().getDefaultDisplay();
	    display.getWidth();
	    display.getHeight();

	    // The decor view's drawing cache is copied into a new bitmap before the cache is
	    // destroyed, so the saved image outlives the cache.
	    view.setDrawingCacheEnabled(true);
	    Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
	    view.destroyDrawingCache(); 
	    try {
			screenshotResult=ImageUtils.saveBitmap(bmp);
		} catch (IOException e) {
			e.printStackTrace();
			screenshotResult="0";
		}
		// The screenshot is queued under the PNG name derived from htmlName, matching the img src
		// written into the page.
		addPictureChunks(screenshotResult, htmlName.replace("html", "png"),"png", "2","0");
		System.out.println("jjjjjjjjjjjjjjjjjjjjj"+pictures.size());
		// Only the head of the queue is sent here, with upload ID "0" and type 0.
		sendUploadRequest(pictures.get(0).getExt(), pictures.get(0).getPicturePath(),pictures.get(0).getPicturename(),"0", 0, pictures.get(0).getStartPos(), pictures.get(0).getIslast(), pictures.get(0).getSize());
		windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
		// The panel is added as a sub-panel over the activity's window and dims what lies behind
		// it by half.
		LayoutParams wmParams = new LayoutParams();
		wmParams.type = LayoutParams.TYPE_APPLICATION_SUB_PANEL;
		wmParams.width = LayoutParams.WRAP_CONTENT;
		wmParams.height = LayoutParams.WRAP_CONTENT;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.flags = LayoutParams.FLAG_DIM_BEHIND;
		wmParams.dimAmount=0.5f;
		// Panel width is four fifths of the screen width, e.g. 864px on a 1080px-wide screen.
		wmParams.width=screenWidth*4/5;
		
        shareView = LayoutInflater.from(activity).inflate(R.layout.share, null);  		
    	MyListViewForScorllView gridView=(MyListViewForScorllView)shareView.findViewById(R.id.gridview_first);
    	ImageView delete=(ImageView)shareView.findViewById(R.id.delete);
    	
    	// The list is rebuilt on every call, so repeated calls do not duplicate entries.
    	if(this.shareItems!=null)shareItems.clear();
        Map<String, Object> wechatFriendItem = new HashMap<String, Object>();  
        // The icon value is a string that ImageAdapter resolves through AppInfoUtil.getResourceId
        // as a drawable.
        wechatFriendItem.put("icon", "2130837977");  
        wechatFriendItem.put("name", "微信好友");
        // type groups entries by platform (both WeChat entries use 0, Yixin 1, QQ 2, Weibo 3);
        // flag tells a platform's friend entry (0) from its moments entry (1).
        wechatFriendItem.put("type", "0"); 
        wechatFriendItem.put("flag", "0"); 
        this.shareItems.add(wechatFriendItem);  
        Map<String, Object> wechatMomentsItem = new HashMap<String, Object>();  
        wechatMomentsItem.put("icon", "2130837978");  
        wechatMomentsItem.put("name", "微信朋友圈");
        wechatMomentsItem.put("type", "0"); 
        wechatMomentsItem.put("flag", "1"); 
        this.shareItems.add(wechatMomentsItem); 
        Map<String, Object> qqItem = new HashMap<String, Object>();  
        qqItem.put("icon", "2130837976");  
        qqItem.put("name", "QQ分享");
        qqItem.put("type", "2"); 
        qqItem.put("flag", "0"); 
        this.shareItems.add(qqItem); 
        Map<String, Object> yixinFriendItem = new HashMap<String, Object>();  
        yixinFriendItem.put("icon", "2130837979");  
        yixinFriendItem.put("name", "易信好友");
        yixinFriendItem.put("type", "1"); 
        yixinFriendItem.put("flag", "0"); 
        this.shareItems.add(yixinFriendItem); 
        Map<String, Object> yixinMomentsItem = new HashMap<String, Object>();  
        yixinMomentsItem.put("icon", "2130837980");  
        yixinMomentsItem.put("name", "易信朋友圈");
        yixinMomentsItem.put("type", "1"); 
        yixinMomentsItem.put("flag", "1"); 
        this.shareItems.add(yixinMomentsItem); 
        Map<String, Object> weiboItem = new HashMap<String, Object>();  
        weiboItem.put("icon", "2130837896");  
        weiboItem.put("name", "企业微博");
        weiboItem.put("type", "3"); 
        weiboItem.put("flag", "1"); 
        this.shareItems.add(weiboItem); 
        gridView.setAdapter(new ShareUtil.ImageAdapter(activity));
        delete.setOnClickListener(new ShareRemoveViewListener(this));
        System.out.println("jjjjjjjjjjjj="+this.shareItems.size());
        // Attaching the view is last, after the adapter and close button are wired.
        windowManager.addView(shareView, wmParams);//创建View
	}
	
	/**
	 * Adapter for the share panel grid, reading entries straight from the enclosing instance's
	 * shareItems.
	 */
	public class ImageAdapter extends BaseAdapter {
		/**
		 * Exposes the outer instance to ShareItemClickListener, which receives this adapter.
		 */
		public final ShareUtil shareUtil = ShareUtil.this;
		
        public ImageAdapter(Context c) {
			super();
			
		}

		public int getCount() {
            // Item count follows shareItems live, so clearing and refilling it in showShareWindow
            // changes what the grid shows.
            return ShareUtil.this.shareItems.size();
        }
        public Object getItem(int position) {
            // Items are identified only by position; callers index shareItems themselves.
            return position;
        }

        public long getItemId(int position) {
            return position;
        }
        @SuppressLint("ResourceAsColor") 
        public View getView(int position, View convertView, ViewGroup parent) {
        	System.out.println("context===="+activity);
            LayoutInflater inflater = LayoutInflater.from(activity);
            ViewHolder holder;  
            // Rows are inflated once and then recycled; the ViewHolder in the tag avoids repeated
            // findViewById calls.
            if (convertView == null) {  
                convertView = inflater.inflate(R.layout.share_item,null);  
                holder = new ViewHolder();  
                holder.icon = (ImageView)convertView.findViewById(R.id.ItemImage);  
                holder.label = (TextView)convertView.findViewById(R.id.ItemText);  
            
                convertView.setTag(holder);  
            } else {  
                holder = (ViewHolder)convertView.getTag();  
            } 
            // The icon string is turned into a drawable ID by name at bind time.
            int id=AppInfoUtil.getResourceId(activity, (String) shareItems.get(position).get("icon"), "drawable");
            holder.icon.setImageResource(id);
            // A trailing space is appended to each label.
            holder.label.setText(ShareUtil.this.shareItems.get(position).get("name")+" ");

            // A new listener is attached on every bind, so a recycled row always carries its
            // current position.
            convertView.setOnClickListener(new ShareItemClickListener(this,position));
            return convertView; 
        }
        final class ViewHolder {  
        	ImageView icon;  
            TextView label;  
        }
        
    }
	
	public static void shareToWeChat(ShareUtil shareUtil, int scene, String imagePath){
		// The app ID comes from the weixin_id string resource; when the client is missing, only a
		// toast is shown and nothing is sent.
		IWXAPI api = WXAPIFactory.createWXAPI(shareUtil.activity, shareUtil.activity.getResources().getText(R.string.weixin_id).toString(), false);
		if(api.isWXAppInstalled()){
			api.registerApp(shareUtil.activity.getResources().getText(R.string.weixin_id).toString());
			WXWebpageObject webpage = new WXWebpageObject();
			// The shared item is a web page link built from the url, title and description fields.
			webpage.webpageUrl = shareUtil.url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = shareUtil.title;
			msg.description = shareUtil.description;
			Bitmap thumb;
			try {
				// decodeFile returns null for an unreadable path, which makes the scaling call
				// throw; the catch then sends the message without a thumbnail.
				thumb = BitmapFactory.decodeFile(imagePath);
				// Thumbnails are forced to 250x250, and the full-size bitmap is recycled at once
				// to free memory.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 250, 250, true);
				thumb.recycle();
				msg.setThumbImage(thumbBmp);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the request's transaction ID.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// Scene 0 sends to a chat session; any other value posts to the timeline.
			req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
			boolean sent=api.sendReq(req);
			System.out.println("jjjjjjjjjjjjjj="+sent);
			// Registration lasts only for this one request.
			api.unregisterApp();
		}else{
			Toast.makeText(shareUtil.activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Unlike the other two share methods, QQ takes a remote image URL rather than a local file
	 * path.
	 */
	public static void shareToQQ(ShareUtil shareUtil, String imageUrl){
        Bundle bundle =new Bundle();
        bundle.putString("title", shareUtil.title);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("targetUrl", shareUtil.url);
        bundle.putString("summary",shareUtil.description);
        bundle.putString("site", "2222");
        bundle.putString("appName", AppInfoUtil.getAppName(shareUtil.activity));
        // The result arrives asynchronously through ShareUiListener bound to this instance.
        shareUtil.tencent.shareToQQ(shareUtil.activity ,bundle , new ShareUiListener(shareUtil));
	}	

	public static void shareToYixin(ShareUtil shareUtil, int scene, String imagePath){
		// Mirrors shareToWeChat but uses the yixin_id resource and the Yixin SDK.
		IYXAPI api = YXAPIFactory.createYXAPI(shareUtil.activity, shareUtil.activity.getResources().getText(R.string.yixin_id).toString());
		if(api.isYXAppInstalled()){
			api.registerApp();
			YXWebPageMessageData webPage = new YXWebPageMessageData();
			webPage.webPageUrl = shareUtil.url;
			YXMessage msg = new YXMessage(webPage);
			msg.title = shareUtil.title;
			msg.description = shareUtil.description;
			// An unreadable image path decodes to null; the message is then sent without a
			// thumbnail.
			Bitmap thumb = BitmapFactory.decodeFile(imagePath);
			if(thumb != null){
				Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 250, 250, true);
				thumb.recycle();
				// The scaled thumbnail is converted into the byte array the message carries.
				msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);
			}
			SendMessageToYX.Req req = new SendMessageToYX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			// Scene 0 stays 0; any other value is mapped to 1.
			req.scene = scene == 0 ? 0 : 1;
			api.sendRequest(req);
			api.unRegisterApp();
		}else{
			Toast.makeText(shareUtil.activity, "您还未安装易信客户端", Toast.LENGTH_SHORT).show();
		}
	}	
	
	
	/**
	 * 执行后台任务
	 */
	public final void startBackgroundTask(){
		// Runs ShareScoreThread on its own thread so the caller is not blocked.
		new ShareScoreThread(this).start();
	}
	
	/**
	 * 显示提示信息
	 * @param message
	 */
	public final void showTip(String message){
		// Does nothing when no tip layout was passed to the constructor.
		if(this.tipLayout!=null){
			this.tipLayout.setVisibility(View.VISIBLE);
			this.tipText.setText(message);
			Animation tipAnim = AnimationUtils.loadAnimation(activity, R.anim.pop_anim);
			this.tipLayout.setAnimation(tipAnim);
			this.tipLayout.startAnimation(tipAnim);
			// The listener is attached after the animation starts; TipAnimationListener receives
			// this instance.
			tipAnim.setAnimationListener(new TipAnimationListener(this));
		}
	}
	
	/**
	 * 获取文件分割偏移量
	 * @param path 文件路径
	 * @return 文件分割偏移量
	 */
	private long[] computeChunkOffsets(String path){
		// Stays null if the reader cannot be opened, so addPictureChunks then queues nothing.
		long[] fileOffsets = null;
		try {
			FileChunkReader reader = new FileChunkReader(path);
			Long startPos = new Long(0L);
			Long endPos = reader.getLength();//文件结束位置
			// Slots are sized in 102400-byte steps, rounded up. A 250000-byte file gives 3 slots.
			// An empty file gives one slot left at 0, so one chunk starting at 0 is still queued.
			fileOffsets = new long[endPos == 0 ? 1 : (int)((endPos + 102399L) / 102400L)];
			int i = 0;
			long nowStartPos = startPos;
			// Each chunk begins where the previous read ended, e.g. offsets 0, 102400 and 204800
			// for a 250000-byte file if each read returns 102400 bytes.
			while(nowStartPos < endPos){
				fileOffsets[i] = nowStartPos;
				nowStartPos += reader.readChunk(nowStartPos).count;
				i++;
			}	
			return fileOffsets;
		} catch (Exception e) {
			// On failure the error is reported and whatever offsets were filled so far are
			// returned.
			new ExceptionReporter(activity).reportException(e);
		}
		return fileOffsets;
	}
	
	/**
	 * 添加图片分包
	 * @param filepath 图片路径
	 * @param filename 图片名称
	 * @param filetype 文件扩展名
	 * @param upLoadID 上传类型
	 * @param filesize
	 */
	private void addPictureChunks(String filepath, String filename,String filetype, String upLoadID,String filesize){
		// Adds one Picture per offset; all entries share the path, name, type, extension and size,
		// and differ only in start position and last-chunk flag.
		long[] fileOffsets = computeChunkOffsets(filepath);
		if(fileOffsets != null && fileOffsets.length > 0){
			for(int i = 0, j = fileOffsets.length; i < j; i++){
				Picture picture = null;
				// Only the final offset is marked islast "1", which makes sendUploadRequest read
				// from there to the end of the file.
				if(i == j - 1){
					picture = new Picture();
					picture.setPicturePath(filepath);
					picture.setState("0");
					picture.setType(upLoadID);
					picture.setExt(filetype);
					picture.setStartPos(fileOffsets[i]);
					picture.setIslast("1");
					picture.setSize(filesize);
					if("3gp".equals(filetype)){
					}
				}else{
					picture = new Picture();
					picture.setPicturePath(filepath);
					picture.setState("0");
					picture.setType(upLoadID);
					picture.setExt(filetype);
					picture.setStartPos(fileOffsets[i]);
					picture.setIslast("0");
					picture.setSize(filesize);
					if("3gp".equals(filetype)){
					}
				}
				// Every chunk carries the logical file name, not the local path, so the server can
				// rebuild the file under that name.
				picture.setPicturename(filename);
				pictures.add(picture);
			}
		}
	}	
	
	/**
	 * 发送图片上传请求
	 * @param filetype 文件扩展名
	 * @param filepath 文件路径
	 * @param filename 文件名称
	 * @param upLoadID 上传类型
	 * @param imgType 交给上传线程的类型
	 * @param startPos 本次上传的起始位置
	 * @param islast 是否为最后一个分包
	 * @param filesize
	 */
	public final void sendUploadRequest(String filetype, String filepath,String filename, String upLoadID,int imgType,long startPos,String islast,String filesize){
		Log.e("aaaaaaaaaaaaaaaaaaaaa", filetype+" "+filepath+" "+filename+" "+upLoadID+" "+imgType+" "+startPos+" "+islast+" "+filesize);
		try {
			FileChunkReader reader = new FileChunkReader(filepath);
			Long filelen = reader.getLength();//文件大小
			// A start at or past the end of the file sends nothing.
			if(startPos < filelen){
				Calendar cal = Calendar.getInstance(Locale.CHINA);
				int year = cal.get(Calendar.YEAR);
				// Calendar.MONTH is zero-based, so the upload path for the third month uses 2.
				int month = cal.get(Calendar.MONTH);
				int day = cal.get(Calendar.DATE);	
				FileChunkReader.Chunk chunk = null;
				long count=0;
				// A non-last chunk reads one block; a last chunk reads everything up to the end of
				// the file.
				if("0".equals(islast)){
					 chunk = reader.readChunk(startPos);
					count = chunk.count;//本次读取长度
				}else{
					 chunk = reader.readToEnd(startPos);
					count = chunk.count;//本次读取长度
				}
				Map<String, Object> map=new HashMap<String, Object>();
				map.put("FileName", filename);
				// The chunk bytes go out as single-line Base64 under the key "VEDIO", the same key
				// for images and pages.
				map.put("VEDIO", new String(Base64.encode(chunk.data, Base64.NO_WRAP)));
				map.put("start", startPos);
				map.put("ext", filetype);
				// The flag sent to the server is recomputed from the bytes actually read, not
				// taken from the islast argument; the whole-file MD5 goes only with the final
				// chunk.
				if (count + startPos >= filelen) {
					map.put("islast", "1");
					System.out.println("1  "+islast);
					map.put("MD5Str", Md5Util.getFileMd5(new File(filepath)));
				} else {
					map.put("islast", "0");
					System.out.println("0  "+islast);
					map.put("MD5Str", null);
				}	
				map.put("TIMES", filesize);
				map.put("OPTTYPE","A");
				// The dated path is kept in uploadPath so callback classes can read it through
				// getUploadPath.
				uploadPath="/images/attachment/"+ year + "/" + month + "/" + day;
				map.put("path", uploadPath);
				map.put("UPLOADID",upLoadID );
				map.put("sqlType", "sql");
				map.put("sqlKey", "sql_upload_picorvideo_client");
				String jironghe=JsonTool.maptojson(map);
				// The JSON body is handed to AttachmentMd5Thread5 together with imgType; this
				// method does not wait for the upload.
				new AttachmentMd5Thread5(this, jironghe, imgType).start();
			}
		} catch (Exception e) {
			// Read or encoding failures are reported through ExceptionReporter instead of being
			// thrown to the caller.
			new ExceptionReporter(activity).reportException(e);
		}
	}
}
