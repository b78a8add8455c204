package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.android.orderlier.util.CrashApplication;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 圆型显示图片的异步加载
 * 
 * 要使用此类要注意：<br>
 * 实现BitmapCallback的onBitmapLoaded来展示bitmap<br>
 * 
 * 图片异步加载,及缓存(内存缓存,文件缓存)
 */
public final class CircleAsyncImageLoader
{
    /**
     * Package-visible so the loading thread can store results. Entries are soft references keyed
     * by imageRefTag.
     */
    HashMap<String, SoftReference<Bitmap>> bitmapCache;
    private Calendar calendar;
    private String cacheDir;
    private final ThreadLocal<Long> requestContentLength = new ThreadLocal<Long>();
    private static String downloadTag = "图片异步下载";
    private int width;
    private int height;
    private boolean useDatePath;

    /**
     * Images are scaled to 70x70 and cut to a circle. The size must stay in step with the fixed
     * circle drawn in toCircleBitmap.
     */
    public CircleAsyncImageLoader()
    {
        calendar = Calendar.getInstance(Locale.CHINA);
        cacheDir = Environment.getExternalStorageDirectory() + "/wqsa/message";
        bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
        width = 70;
        height = 70;
    }

    /**
     * 禁用以时间为路径的服务器文件存放位置
     */
    public final void disableDatePath()
    {
        useDatePath = false;
    }

    /**
     * 加载bitmap和显示bitmap的控制
     * 
     * @param url
     * @param imageRefTag
     * @param imageView
     * @param bitmapCallback
     * @return Bitmap
     */
    public final Bitmap loadBitmap(String url, String imageRefTag, ImageView imageView,
                                   BitmapCallback bitmapCallback)
    {
        android.os.Handler handler;

        // If a tag's bitmap was reclaimed by GC, the tag falls through and the image is loaded
        // again.
        if (bitmapCache.containsKey(imageRefTag))
        {
            SoftReference<Bitmap> bitmapRef = bitmapCache.get(imageRefTag);
            Bitmap bitmap = bitmapRef.get();

            if (bitmap != null)
            {
                return bitmap;
            }
        }

        // A cache miss returns null immediately and starts BitmapLoadThread with a
        // BitmapImageHandler built on the calling thread.
        handler = new BitmapImageHandler(this, bitmapCallback, imageView);
        new BitmapLoadThread(this, url, imageRefTag, handler).start();
        return null;
    }

    /**
     * 取本地或网络图形
     * 
     * @param url
     * @param imageRefTag
     * @return Bitmap
     */
    protected final Bitmap loadBitmapFile(String url, String imageRefTag)
    {

        try
        {
            // Without mounted external storage there is no file cache, and the stream is decoded
            // directly with no scaling or cropping.
            if (!Environment.getExternalStorageState().equals("mounted"))
            {
                InputStream remoteStream = openRemoteStream(url);
                try
                {
                    return BitmapFactory.decodeStream(remoteStream);
                }
                finally
                {
                    if (remoteStream != null)
                    {
                        remoteStream.close();
                    }
                }
            }

            File cacheFileDir = new File(cacheDir);

            // 当前目录若不存在，新建一个
            if (!cacheFileDir.exists())
            {
                cacheFileDir.mkdirs();
            }

            // imageRefTag is the cache file name, so it must be a valid file name and unique per
            // image.
            File cacheFile = new File(cacheDir + "/" + imageRefTag);
            if (cacheFile.exists())
            {
                Uri uri = Uri.fromFile(cacheFile);
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(CrashApplication.getAppContext()
                        .getContentResolver(), uri);
                Bitmap newBitmap = null;
                if (bitmap != null)
                {
                    // toCircleBitmap recycles its input, so oldBitmap must not be used after this
                    // loop.
                    Bitmap oldBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

                    do
                    {
                        newBitmap = toCircleBitmap(oldBitmap);
                    } while (newBitmap == null);
                }
                return newBitmap;
            }

            InputStream inputStream = openRemoteStream(url);
            if (inputStream != null)
            {
                long expectedLength = requestContentLength.get();
                DataInputStream dataInputStream = new DataInputStream(inputStream);
                try
                {
                    FileOutputStream fileOutputStream = new FileOutputStream(cacheFile);
                    try
                    {
                        byte cacheByte[] = new byte[1024];

                        int readCount = 0;
                        long downLoadedLength = 0L;

                        while ((readCount = dataInputStream.read(cacheByte)) != -1)
                        {
                            fileOutputStream.write(cacheByte, 0, readCount);
                            downLoadedLength += (long) readCount;
                        }

                        // 下载不完整时删除缓存文件
                        if ((expectedLength > 0 && downLoadedLength / expectedLength != 1L)
                                || !cacheFile.isFile())
                        {
                            AppUtils.deleteFileTreeRecursive(cacheFile);
                        }

                        fileOutputStream.flush();
                    }
                    finally
                    {
                        fileOutputStream.close();
                    }
                }
                finally
                {
                    dataInputStream.close();
                }
                // Recursing sends the freshly written file through the cached-file branch above.
                return loadBitmapFile(url, imageRefTag);
            }

        }
        catch (OutOfMemoryError outOfMemoryError)
        {
            // Retries the cached file at 1/4 of each dimension (1/16 of the pixels) before
            // scaling, e.g. 800x600 decodes as 200x150.
            System.gc();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // 1/4 of original
            options.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeFile(cacheDir + "/" + imageRefTag, options);
            Bitmap newBitmap = null;
            if (bitmap != null)
            {
                Bitmap oldBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);

                do
                {
                    newBitmap = toCircleBitmap(oldBitmap);
                } while (newBitmap == null);

            }

            return newBitmap;
        }
        catch (FileNotFoundException fileNotFoundException)
        {
            fileNotFoundException.printStackTrace();
        }
        catch (IOException ioException)
        {
            ioException.printStackTrace();
        }

        // Reached after an I/O failure or when no remote stream was returned.
        return null;
    }

    /**
     * 打开URL的输入流
     * 
     * @param urlSpec
     */
    private InputStream openRemoteStream(String urlSpec)
    {
        InputStream inputStream = null;
        HttpClient httpClient = new DefaultHttpClient();

        // 文件名部分（含开头的"/"）
        int lastSlash = urlSpec.lastIndexOf("/");
        // urlSpec must contain "/", or lastIndexOf gives -1 and substring throws. For example,
        // "/img/a.png" gives fileName "/a.png" and urlPath "/img".
        String fileName = urlSpec.substring(lastSlash);
        // 去掉文件名后的路径部分
        String urlPath = urlSpec.substring(0, lastSlash);

        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January appears as 0. The calendar is set once in the
        // constructor, so the date is the loader's creation date.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);

        System.out.println(useDatePath);

        HttpGet httpGet = null;

        // 如果不使用文件按时间存储时
        if (!useDatePath)
        {

            // 检验链接
            if (NetworkUtils.checkUrlQuietly(AppInfoUtil.getBaseUrl() + urlSpec) == 1)
            {
                // A check result of 1 aborts and returns null without making a request.
                return inputStream;
            }

            httpGet = new HttpGet(AppInfoUtil.getBaseUrl() + urlSpec);
            System.out.println("url=" + AppInfoUtil.getBaseUrl() + urlSpec);

        }
        else
        {
            // 获取Date path下的数据
            String formatTime = "/" + year + "/" + month + "/" + day;
            // For year Y, month index M and day D, "/img/a.png" becomes "/img/Y/M/D/a.png" after
            // the base URL.
            formatTime += fileName;

            // 检验链接
            if (NetworkUtils.checkUrlQuietly(AppInfoUtil.getBaseUrl() + urlPath + formatTime) == 1)
            {
                return inputStream;
            }

            httpGet = new HttpGet(AppInfoUtil.getBaseUrl() + urlPath + formatTime);
            System.out.println("url=" + AppInfoUtil.getBaseUrl() + urlPath + formatTime);
        }

        try
        {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            HttpEntity httpEntity = httpResponse.getEntity();

            // Stored per thread for the completeness check in loadBitmapFile. HttpEntity reports a
            // negative value when the response has no length.
            requestContentLength.set(httpEntity.getContentLength());
            InputStream content = httpEntity.getContent();
            if (content != null)
            {
                inputStream = content;
            }
        }
        catch (ClientProtocolException clientProtocolException)
        {

            clientProtocolException.printStackTrace();
        }
        catch (IOException ioException)
        {
            ioException.printStackTrace();

        }
        // null when the request failed or the entity had no content.
        return inputStream;
    }

    public interface BitmapCallback
    {
        /**
         * 实现该方法来展示bitmap
         * 
         * @param bitmap
         * @param imageView
         */
        void onBitmapLoaded(Bitmap bitmap, ImageView imageView);
    }

    /**
     * 转为圆形头像
     * 
     * @param bitmap
     */
    private static Bitmap toCircleBitmap(Bitmap bitmap)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        //（1）绘制圆
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Centre (35,35) with radius 35 exactly fills the 70x70 scaled bitmap; any other size is
        // cropped or left partly transparent.
        canvas.drawCircle(35, 35, 35, paint);
        //（2）绘制图片SRC_IN取两层绘制交集
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        //（3）回收旧的位图
        bitmap.recycle();
        return output;
    }

}
