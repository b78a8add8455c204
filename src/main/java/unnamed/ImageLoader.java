/*
 * Shows network images in ImageViews, either as the image or as the background, backed by a memory
 * cache, a disk cache folder and downloads on a pool of ten threads. display records the view's
 * latest URL, then shows a memory hit at once, or shows the placeholder and queues a BitmapLoader.
 * The loader reads or downloads the file, decodes it with subsampling and optional rounded
 * corners, and caches it in memory. It then posts a BitmapDisplayer to the activity's UI thread.
 * Staleness checks at each stage keep a view that was rebound to another URL from receiving the
 * older image.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader
{
	MemoryCache memoryCache;//内存缓存
	CacheDirectory diskCache;//硬盘缓存
	private boolean roundCorners;//是否带圆角
	/**
	 * Keys are weak, so views no longer referenced elsewhere drop out; the map is synchronized
	 * because pool threads read it while display writes it.
	 */
	private Map<ImageView, String> viewUrls = Collections.synchronizedMap(new WeakHashMap());//视图与图片URL的映射
	ExecutorService executor;//线程池，用于加载图片
	Activity activity;//视图持有者
	int placeholderRes;//占位图资源id
	boolean useImageView;//是否使用ImageView，为false表示使用BackGroud	
	
	/**
	 * 初始化加载器
	 * @param cacheFolder 图片的缓存文件夹名
	 * @param _placeholderRes 占位图资源id，为0表示不使用占位图
	 * @param _useImageView 是否使用ImageView来展示图片，若为false表示使用控件的background来展示图片
	 * @param roundCorner 是否带圆角
	 */
	public ImageLoader(Context context, String cacheFolder, int _placeholderRes, boolean _useImageView, boolean roundCorner){
		this.memoryCache = new MemoryCache();
		this.diskCache = new CacheDirectory(context, cacheFolder);
		this.executor = Executors.newFixedThreadPool(10);
		this.placeholderRes = _placeholderRes;
		this.useImageView = _useImageView;
		this.roundCorners = roundCorner;
	}
	
	/**
	 * 展示图片
	 */
	public final void display(String url, ImageView view, Activity activity)
	{
		viewUrls.put(view, url);
		// Only the latest activity is kept, and every pending load posts its result through it.
		this.activity = activity;
		Bitmap bitmap = this.memoryCache.get(url);
		if(bitmap != null)
		{
			//URL匹配的图片，在内存中存在，显示之
			Drawable d = new BitmapDrawable(bitmap);
			if(useImageView)
				view.setImageDrawable(d);
			else
				view.setBackgroundDrawable(d);
		}
		else
		{
			//图片在内存中不存在，提交到线程池加载，先显示占位图
			LoadRequest liq = new LoadRequest(url, view);
			executor.submit(new BitmapLoader(liq));
			if(useImageView)
			{
				if(placeholderRes != 0)
					view.setImageResource(placeholderRes);
			}
			else
			{
				if(placeholderRes != 0)
					view.setBackgroundResource(placeholderRes);
			}
		}
	}
	
	/**
	 * 加载图片，先读硬盘缓存，不存在时从网络下载
	 */
	final Bitmap loadBitmap(String url)
	{
		//根据url获取图片在文件系统上的储存位置 
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		File f;
		if("".equals(fileName))
		{
			f = null;
		}
		else
		{
			f = new File(diskCache.dir, fileName);
			System.out.println("F>>>>>>>>>>>>>>>>>>>>" + f);
		}
		Bitmap b = null;
		if(f == null)
			return b;
		b = decodeFile(f);
		if(b != null)
			return b;
		// Reached only on a disk miss or an undecodable file; the response body goes straight into
		// the cache file and is decoded from there.
		try
		{
			URL imageUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection)imageUrl.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			InputStream is = null;
			OutputStream os = null;
			try
			{
				is = conn.getInputStream();
				os = new FileOutputStream(f);
				copyStream(is, os);
			}
			finally
			{
				if(os != null)
					os.close();
				if(is != null)
					is.close();
				conn.disconnect();
			}
			b = decodeFile(f);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// Removing the partly written file makes the next request download again instead of
			// decoding a truncated file.
			f.delete();
		}
		return b;

	}
	
	private Bitmap decodeFile(File f)
	{
		Bitmap result = null;
		try
		{
			//先只解码尺寸，获取图片原始大小
			BitmapFactory.Options o = new BitmapFactory.Options(); 
			o.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(f);
			BitmapFactory.decodeStream(in, null, o);
			in.close();
			//确定实际区域大小，以便加载图片时做压缩
			int bitmap_width = o.outWidth;
			int bitmap_height = o.outHeight;
			int sample_size = 1;
			// Halves both sides while each half stays at least 320: 2000x1500 goes to 1000x750
			// (2), then 500x375 (4), and stops because 250 is under 320, so inSampleSize is 4.
			while(true) 
			{
				if((bitmap_width/2 < 320) || (bitmap_height/2 < 320))
					break;
				bitmap_width /= 2;
				bitmap_height /= 2;
				sample_size *= 2;
			}

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = sample_size;
			if(roundCorners){
				
				FileInputStream in2 = new FileInputStream(f);
				Bitmap bitmap = BitmapFactory.decodeStream(in2, null, o2);//原图
				in2.close();
				if(bitmap == null)
					return null;

		        int width = bitmap.getWidth();//目标宽度
		        int height = bitmap.getHeight();//目标高度
		        int roundPx = 5;//圆角度数
		        Paint paint = new Paint();
		        paint.setAntiAlias(true);
		        paint.setColor(0xFFFFFFFF);//颜色
		        Bitmap targetBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		        Canvas canvas = new Canvas(targetBitmap);//创建画布
		        RectF rectF = new RectF(0, 0, width, height);//目标区域
		        // The white rounded rectangle of radius 5 acts as a mask; SRC_IN then keeps photo
		        // pixels only where it is opaque, cutting off the corners.
		        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);//画圆角
		        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//设定重叠位图混合模式
		        canvas.drawBitmap(bitmap, 0, 0, paint);
		        bitmap.recycle();//回收不必要的bitmap

		        result = targetBitmap;
			}else{
				FileInputStream in2 = new FileInputStream(f);
				result = BitmapFactory.decodeStream(in2, null, o2);
				in2.close();
			}

		}
		catch(IOException e) {}
		return result;
	}
	
	/**
	 * 判断视图持有者与期望加载的url是否不再匹配
	 */
	final boolean isStale(LoadRequest photoToLoad)
	{
		// Stale means the view now maps to another URL or to none; comparing strings lets a
		// repeated request for the same URL still count as current.
		String tag = viewUrls.get(photoToLoad.view);
		if(tag == null || !tag.equals(photoToLoad.url))
			return true;
		return false;
	}
	
	/**
	 * 拷贝流
	 */
	private static void copyStream(InputStream is, OutputStream os)
	{
		try
		{
			// Copies in 1024-byte chunks until read returns -1. An exception ends the copy
			// and is rethrown unchecked.
			byte[] bytes = new byte[1024];	
			while(true)
			{
				int count = is.read(bytes, 0, 1024);
				if(count == -1)
					return;
				os.write(bytes, 0, count);
			}
		}
		catch(Exception ex)
		{
			throw new RuntimeException(ex);
		}
	}
	
	/**
	 * 图片加载请求类，用于封装URL和视图持有者
	 *
	 */
	final class LoadRequest
	{
		public String url;
		public ImageView view;
		public LoadRequest(String _url, ImageView _view)
		{
			url = _url;
			view = _view;
		}
	}
	
	/**
	 * 加载图片类
	 *
	 */
	final class BitmapLoader implements Runnable
	{

		@Override
		public final void run()
		{
			System.out.println("URL>>>>>>>>>>>"+request.url);
			if(isStale(request))
				return;
			// Skipped requests never post a displayer, so the view keeps its placeholder.
			if("".equals(request.url)||request.url.length()<10)
				return;
			Bitmap bmp = loadBitmap(request.url);
			//放入内存缓存，并更新缓存大小
			MemoryCache cache = memoryCache;
			String key = request.url;
			try
			{
				// Map and byte count change together under the cache's lock; replacing a key
				// subtracts the old bitmap's size first so it is not counted twice, and a failed
				// load stores null.
				synchronized(cache)
				{
					if(cache.cache.containsKey(key))
						cache.size -= MemoryCache.getSizeInBytes(cache.cache.get(key));
					cache.cache.put(key, bmp);
					cache.size += MemoryCache.getSizeInBytes(bmp);
					cache.checkSize();
				}
			}
			catch(Throwable th)
			{
				th.printStackTrace();
			}
			// The view may have been rebound while the bitmap was loading.
			if(isStale(request))
				return;
			BitmapDisplayer bd = new BitmapDisplayer(bmp, request);
			activity.runOnUiThread(bd);
		}
		LoadRequest request;
		BitmapLoader(LoadRequest liq){
			this.request = liq;
		}

	}
	
	/**
	 * 图片加载完毕后通过Runnable设置视图持有者
	 *
	 */
	final class BitmapDisplayer implements Runnable
	{
		Bitmap bitmap;
		LoadRequest request;
		public BitmapDisplayer(Bitmap b, LoadRequest req)
		{
			bitmap = b;
			request = req;
		}
		@Override
		public final void run(){
			// Checked once more on the UI thread, since display may have rebound the view after
			// this was posted.
			if(isStale(request))
				return;
			if(bitmap != null)
			{
				//图片加载成功，显示之
				Drawable d = new BitmapDrawable(bitmap);
				if(useImageView)
					request.view.setImageDrawable(d);
				else
					request.view.setBackgroundDrawable(d);
			}
			else
			{
				//图片加载失败，显示占位图
				if(useImageView)
				{
					// With placeholderRes 0 a failed load leaves whatever the view already shows.
					if(placeholderRes != 0)
						request.view.setImageResource(placeholderRes);
				}
				else
				{
					if(placeholderRes != 0)
						request.view.setBackgroundResource(placeholderRes);
				}
			}
		}
	}

}
