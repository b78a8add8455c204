/*
 * Static bitmap helpers that make a 90x90 thumbnail from an image file path, produce
 * rounded-corner copies of a bitmap, and save a bitmap as a PNG in a folder on external storage. A
 * missing file or read error in loadThumbnail falls back to the app's loading drawable rather than
 * throwing. saveBitmap reports failure with the string "0" instead of a path.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.android.orderlier0.ui.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 图片进行裁剪处理
 *
 */
@SuppressLint("NewApi")
public final class ImageUtils {  
	
    /**加载缩略图 90x90像素*/  
    public static Bitmap loadThumbnail(Context activity,String picName){  
        File file=new File(picName);  
        System.out.println("pic>>>>>>>>>>>>>"+picName);
          
        // A missing file yields the loading drawable scaled to 90x90, whereas the null-bitmap and
        // read-error branches below return that drawable at its own resource size.
        if(file.exists()){  
            Uri uri=Uri.fromFile(file);  
            System.out.println("uri="+uri);
            try {  
                Bitmap bitmapOriginal=MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);  
                System.out.println("bitmapOriginal="+bitmapOriginal);
                // Scaling to exactly 90x90 ignores aspect ratio, so non-square images are
                // stretched; the full-size original is recycled at once since only the thumbnail
                // is returned.
                if(bitmapOriginal!=null){  
                    //将原始图片压缩为宽度是90,高度是90的缩略图  
                    Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmapOriginal, 90, 90, true);  
                    bitmapOriginal.recycle();  
                    return bitmapResized;  
                }else {  
                    return BitmapFactory.decodeResource(activity.getResources(), R.drawable.new_pic_loading);
                }  
            } catch (OutOfMemoryError e){  
                // After running out of memory the file is decoded again at half width and height
                // (inSampleSize 2), a quarter of the pixels, before the same 90x90 scaling.
                System.gc();  
                BitmapFactory.Options options=new BitmapFactory.Options();  
                options.inSampleSize=2;
                options.inPurgeable = true;  
                options.inInputShareable = true;  
                Bitmap bitmapOriginal=BitmapFactory.decodeFile(uri.getPath(),options);  
                //将原始图片压缩为宽度是90,高度是90的缩略图  
                Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmapOriginal, 90, 90, true);  
                bitmapOriginal.recycle();  
                return bitmapResized;  
            } catch (FileNotFoundException e) {  
                e.printStackTrace();  
                return BitmapFactory.decodeResource(activity.getResources(), R.drawable.new_pic_loading);
            } catch (IOException e) {  
                e.printStackTrace();  
                return BitmapFactory.decodeResource(activity.getResources(), R.drawable.new_pic_loading);
            }      
        }  
        else {  
            Bitmap bit = BitmapFactory.decodeResource(activity.getResources(), R.drawable.new_pic_loading);
            return Bitmap.createScaledBitmap(bit, 90, 90, true);  
        }  
      
      
    }  
      
    /**  
     * 圆角处理
     * @param bitmap 原图
     * @return 返回修改后的头像
     */ 
    public static Bitmap roundCorners(Bitmap bitmap){
        // Same clipping as ImageLoader's decodeFile: a white rounded rectangle of radius 5 is
        // drawn, then SRC_IN keeps source pixels only inside it.
        int width = bitmap.getWidth();//目标宽度
        int height = bitmap.getHeight();//目标高度
        float roundPx = 5;//圆角度数
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);//颜色
        Bitmap targetBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);//创建画布
        RectF rectF = new RectF(0, 0, width, height);//目标区域
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);//画圆角
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//设定重叠位图混合模式
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // The input bitmap is recycled, so callers must not use it after this call.
        bitmap.recycle();//回收不必要的bitmap
        return targetBitmap;
    }
    
    /**
     * 图像保存处理
     * @return 保存后的文件路径，失败返回"0"
     */
	public static String saveBitmap(Bitmap bitmap) throws IOException{  
		File tmpDir = new File(Environment.getExternalStorageDirectory() + "/wqsa/weibo");
		// A random UUID name means each call writes a new file and never overwrites an earlier
		// save.
		String fileName = UUID.randomUUID().toString() + ".png";
		String picturePath = "0";
        // When external storage is not mounted nothing is written and "0" is returned.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File tempFilePath = new File(tmpDir.getPath());
            if (!tempFilePath .exists()) {
                // mkdirs also creates any missing parent directories.
                tempFilePath.mkdirs();
            }
            File file = new File(tmpDir, fileName);
            System.out.println("file==="+file.getPath());
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = null;
            try {  
                fos = new FileOutputStream(file);
                // PNG is lossless, so the quality value 95 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 95, fos);
                fos.flush();
                fos.close();
                // The path is set only after compress and close succeed; both catch blocks leave
                // "0".
                picturePath = tmpDir + "/" + fileName;
            } catch (FileNotFoundException e) {  
                e.printStackTrace();  
                picturePath = "0";
            } catch (IOException e) {
                e.printStackTrace();
                picturePath = "0";
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return picturePath; 
    }  
	
}
