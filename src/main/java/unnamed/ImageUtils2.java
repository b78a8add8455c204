/*
 * Reads per-user settings from the database helper: index 2 picks a mode (blank, missing or 0
 * means no resize), and indexes 0 and 1 hold a target size. It then decodes a picture, may rescale
 * it and stamp the current time on it, and writes it out as a JPEG. watermarkPicture decodes a
 * mutable copy of an existing file and hands it to drawWatermark, which stamps the time and
 * overwrites that file. watermarkPictureInPlace only rescales and recompresses the file in place.
 * watermarkUri decodes any content URI and saves a new file. In all three, mode 1 gives quality
 * 100, mode 2 gives 95 and any other non-zero mode gives 80.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * 图片水印工具类
 */
public final class ImageUtils2 {

    /**
     * 图片生成水印
     * @param dao 数据库操作对象
     * @param picdir 图片目录对象
     * @param picname 图片文件名
     * @param path 图片名为空时用来获取图片名的路径
     * @param con 上下文对象
     * @return 生成水印后图片的绝对路径，读取图片失败时为null
     */
    public static String watermarkPicture(AppDatabaseHelper dao, File picdir, String picname, String path, Activity con) {
        // The settings are looked up by the current user's phone number and may be null. The mode
        // is parsed only when the array has more than two entries and entry 2 is not empty. A
        // non-numeric entry throws NumberFormatException out of the method.
        String[] settings = dao.getLoginSettings(dao.getUserInfo().getTelphone());
        System.out.println("picname1>>>>>>>>>>>>>>>>>" + picname);
        int addmark = 0;
        if (settings != null && settings.length > 2) {
            if (!"".equals(settings[2])) {
                addmark = Integer.parseInt(settings[2]);
            }
        }
        Uri uri;
        // A null or empty picname is replaced by the name the database gives for path.
        if (picname == null || "".equals(picname)) {
            picname = dao.getPictureName(path);
        }
        System.out.println("picname2>>>>>>>>>>>>>>>>>" + picname);
        // The returned value is this string form of the path. When the file does not exist,
        // nothing is written and this path is still returned.
        String aboluteFilePath = picdir + "/" + picname;
        File file = new File(picdir, picname);
        if (file.exists()) {
            Bitmap bmp;
            uri = Uri.fromFile(file);
            System.out.println("uri" + uri);
            try {
                // The decoded bitmap is copied as mutable ARGB_8888 because a Canvas can draw only
                // into a mutable bitmap.
                bmp = MediaStore.Images.Media.getBitmap(con
                        .getContentResolver(), uri).copy(
                        Bitmap.Config.ARGB_8888, true);
                drawWatermark(con, addmark, aboluteFilePath, settings, bmp);
            } catch (OutOfMemoryError e) {
                System.gc();
                System.out.println(e + "=OutOfMemoryError");
                // The retry decodes with inSampleSize 4, which keeps a quarter of the width and
                // height. For example, a 4000x3000 file becomes 1000x750, a sixteenth of the
                // pixels.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                options.inPurgeable = true;
                options.inInputShareable = true;
                bmp = BitmapFactory.decodeFile(uri.getPath(), options).copy(
                        Bitmap.Config.ARGB_8888, true);
                drawWatermark(con, addmark, aboluteFilePath, settings, bmp);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                aboluteFilePath = null;
            } catch (IOException e) {
                e.printStackTrace();
                aboluteFilePath = null;
            }
        }
        return aboluteFilePath;
    }

    /**
     * 加载水印
     * @param con 上下文对象
     * @param addmark 水印相应的值，0表示只加时间，其他值表示按设置的尺寸缩放后加时间并按相应质量压缩
     * @param aboluteFilePath 生成水印的图片绝对路径
     * @param settings 水印加载的参数
     * @param bmp 生成水印的原图片Bitmap对象
     */
    private static void drawWatermark(Context con, int addmark,
                                      String aboluteFilePath, String[] settings, Bitmap bmp) {
        // Mode 0 draws onto the full-size bitmap and saves at quality 100. Any other mode first
        // scales to the size in the settings, so only that branch reads settings[0] and
        // settings[1].
        switch (addmark){
            case 0:{
                if(null != bmp && !bmp.isRecycled()){
                    int w = bmp.getWidth();
                    int h = bmp.getHeight();
                    Log.e("w========================", w+"");
                    Log.e("h========================", h+"");
                    Canvas canvasTemp = new Canvas(bmp);
                    float scale = con.getResources().getDisplayMetrics().density; //得到屏幕密度，控制水印放于图片的大小

                    TextPaint textPaint = new TextPaint();
                    // The text starts at 50 times the screen density and shrinks one step per pass
                    // until it fits. For an image wider than 200 px, at least 100 px of width must
                    // remain. For example, a 1000-px-wide image allows text up to 900 px. Narrower
                    // images only need 20 px to spare.
                    int ii = 50;
                    String timestamp = DateUtils.getNowMinute();
                    textPaint.setColor(0xFFFF956E);
                    textPaint.setTypeface(Typeface.create("宋体",Typeface.NORMAL));
                    float fr = 0f;
                    while(true){
                        textPaint.setTextSize(ii * scale);
                        fr = textPaint.measureText(timestamp);

                        //这里处理不同宽度时的大小
                        if(w>200 && (w-fr-100) >= 0){
                            System.out.println("最终宽度>>>>>>>>" + w);
                            System.out.println("字符宽度>>>>>>>>" + fr);
                            break;
                        }else if(w<=200 && (w-fr-20) >= 0){
                            break;
                        }

                        ii--;//减小字符串的大小
                    }
                    // The text's right edge sits 50 px inside the right border. The baseline is 80
                    // times the density from the top, so at density 2 it is 160 px down.
                    canvasTemp.drawText(timestamp, w-fr-50, 80.0F*scale, textPaint);

                    // The save and restore pair changes nothing already drawn, because the text is
                    // drawn straight into bmp's pixels.
                    canvasTemp.save(Canvas.ALL_SAVE_FLAG);  //保存并恢复画布状态
                    canvasTemp.restore();
                    // The original file is overwritten with a quality-100 JPEG under its existing
                    // name. bmp is then recycled, so the caller's bitmap cannot be used
                    // afterwards.
                    try {
                        FileOutputStream fos = new FileOutputStream(aboluteFilePath);
                        if(null != bmp){
                            bmp.compress(Bitmap.CompressFormat.JPEG,100,fos);
                        }
                        fos.close();
                        if(null != bmp && !bmp.isRecycled()){
                            bmp.recycle();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default:{
                int quality = 80;//默认质量为80%
                if(addmark == 1){//质量为100%
                    quality = 100;
                }
                if(addmark == 2){//质量为95%
                    quality = 95;
                }
                if(bmp != null){
                    try {
                        int w = bmp.getWidth();
                        int h = bmp.getHeight();
                        // Only IOException is caught below. A non-numeric size setting
                        // throws out of this method.
                        int width = Integer.parseInt(settings[0]);
                        int height = Integer.parseInt(settings[1]);
                        System.out.println("width===" + width);
                        System.out.println("height===" + height);
                        System.out.println("w===" + w);
                        System.out.println("h===" + h);
                        int scaledWidth;
                        int scaledHeight;
                        // The shorter side becomes settings[0] and the longer side keeps the
                        // aspect ratio. For example, with a setting of 800, a 4000x3000 image
                        // becomes (4000/3000)*800 = 1066 by 800, and a 3000x4000 image becomes 800
                        // by 1066. A size of 0 or less makes createScaledBitmap throw
                        // IllegalArgumentException, which is not caught here.
                        if(w > h){//横向照片
                            scaledWidth = (int)(((w*1.0)/h)*width);
                            scaledHeight = width;
                        }else{//纵向照片
                            scaledHeight = (int) (((h*1.0)/w)*width);
                            scaledWidth = width;
                        }
                        Bitmap tempbmp = Bitmap.createScaledBitmap(bmp, scaledWidth, scaledHeight, true);

                        Canvas canvasTemp = new Canvas(tempbmp);
                        float scale = con.getResources().getDisplayMetrics().density; //得到屏幕密度，控制水印放于图片的大小

                        TextPaint textPaint = new TextPaint();
                        // Text fitting uses the setting width, and placement uses scaledWidth. The
                        // two are equal only for portrait or square images.
                        int ii = 15;
                        String timestamp = DateUtils.getNowMinute();
                        textPaint.setColor(0xFFFF956E);
                        textPaint.setTypeface(Typeface.create("宋体",Typeface.NORMAL));
                        float fr = 0f;
                        // This uses the same fitting loop as mode 0, but it starts at 15 times the
                        // density and measures against the setting width rather than the bitmap's
                        // own width.
                        while(true){
                            textPaint.setTextSize(ii * scale);
                            fr = textPaint.measureText(timestamp);

                            //这里处理不同宽度时的大小
                            if(width>200 && (width-fr-100) >= 0){
                                System.out.println("最终宽度>>>>>>>>" + width);
                                System.out.println("字符宽度>>>>>>>>" + fr);
                                break;
                            }else if(width<=200 && (width-fr-20) >= 0){
                                break;
                            }

                            ii--;//减小字符串的大小
                        }
                        // For a setting width over 200, the text is placed 50 px from the right
                        // edge with its baseline 15 times the density down. Otherwise it is 10 px
                        // in and 5 times the density down. At density 2 the baselines are 30 px
                        // and 10 px.
                        if(width > 200){
                            canvasTemp.drawText(timestamp, scaledWidth-fr-50, 15.0F*scale, textPaint);
                        }else{
                            canvasTemp.drawText(timestamp, scaledWidth-fr-10, 5.0F*scale, textPaint);
                        }

                        canvasTemp.save(Canvas.ALL_SAVE_FLAG);  //保存并恢复画布状态
                        canvasTemp.restore();
                        // The scaled JPEG replaces the original file. Both bitmaps are recycled
                        // before the stream is closed.
                        FileOutputStream fos = new FileOutputStream(aboluteFilePath);
                        if(null != tempbmp){
                            tempbmp.compress(Bitmap.CompressFormat.JPEG,quality,fos);
                        }
                        if(null != tempbmp && !tempbmp.isRecycled()){
                            tempbmp.recycle();
                        }
                        if(null != bmp && !bmp.isRecycled()){
                            bmp.recycle();
                        }
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    /**
     * 按设置的尺寸缩放并压缩图片，返回路径
     * @param dao 数据获取对象
     * @param picdir 图片目录对象
     * @param picname 图片名称
     * @param path 图片名为空时用来获取图片名的路径
     * @param con 上下文对象
     * @return 处理之后的图片绝对路径，失败时为null
     */
    public static String watermarkPictureInPlace(AppDatabaseHelper dao, File picdir, String picname, String path, Activity con) {
        // The settings and file name are resolved as in watermarkPicture. No text is drawn here: a
        // non-zero mode only rescales and recompresses the existing file.
        String[] settings = dao.getLoginSettings(dao.getUserInfo().getTelphone());
        System.out.println("picname1>>>>>>>>>>>>>>>>>" + picname);
        int addmark = 0;
        if (settings != null && settings.length > 2) {
            if (!"".equals(settings[2])) {
                addmark = Integer.parseInt(settings[2]);
            }
        }
        Uri uri;
        if (picname == null || "".equals(picname)) {
            picname = dao.getPictureName(path);
        }
        System.out.println("picname2>>>>>>>>>>>>>>>>>" + picname);
        String aboluteFilePath = picdir + "/" + picname;
        File file = new File(picdir, picname);
        if (file.exists()) {
            Bitmap bmp = null;
            uri = Uri.fromFile(file);
            System.out.println("uri" + uri);

            // No copy is made, because this method never draws and can work from an immutable
            // bitmap.
            try {
                bmp = MediaStore.Images.Media.getBitmap(con
                        .getContentResolver(), uri);
            } catch (OutOfMemoryError e) {
                System.gc();
                System.out.println(e + "=OutOfMemoryError");
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                options.inPurgeable = true;
                options.inInputShareable = true;
                bmp = BitmapFactory.decodeFile(uri.getPath(), options);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                aboluteFilePath = null;
            } catch (IOException e) {
                e.printStackTrace();
                aboluteFilePath = null;
            }

            // In mode 0 the file is left as it is and its path is returned unchanged.
            if(addmark == 0){//不处理，仅释放图片
                if(null != bmp && !bmp.isRecycled()){
                    bmp.recycle();
                }
            }else{
                int quality = 80;//默认质量为80%
                if(addmark == 1){//质量为100%
                    quality = 100;
                }
                if(addmark == 2){//质量为95%
                    quality = 95;
                }
                if(bmp != null){
                    try {
                        int w = bmp.getWidth();
                        int h = bmp.getHeight();
                        int width = Integer.parseInt(settings[0]);
                        int height = Integer.parseInt(settings[1]);
                        System.out.println("width===" + width);
                        System.out.println("height===" + height);
                        System.out.println("w===" + w);
                        System.out.println("h===" + h);
                        // width and height are reused to hold the output size, with the same
                        // aspect-keeping rule as drawWatermark. For example, 4000x3000 with a
                        // setting of 800 gives 1066x800.
                        if(w > h){//横向照片
                            int tempw = (int)(((w*1.0)/h)*width);
                            height = width;
                            width = tempw;
                        }else{//纵向照片
                            int temph = (int) (((h*1.0)/w)*width);
                            height = temph;
                        }
                        Bitmap tempbmp = Bitmap.createScaledBitmap(bmp, width, height, true);
                        // The original file is overwritten with the scaled JPEG. An IOException
                        // makes the method return null.
                        FileOutputStream fos = new FileOutputStream(aboluteFilePath);
                        if(null != tempbmp){
                            tempbmp.compress(Bitmap.CompressFormat.JPEG,quality,fos);
                        }
                        if(null != tempbmp && !tempbmp.isRecycled()){
                            tempbmp.recycle();
                        }
                        if(null != bmp && !bmp.isRecycled()){
                            bmp.recycle();
                        }
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        aboluteFilePath = null;
                    }
                }
            }
        }
        return aboluteFilePath;
    }

    /**
     * 将uri对应的图片按设置压缩后以随机名称保存到目录中
     * @param uri uri地址
     * @param dao 数据操作对象
     * @param picdir 照片所在目录的File类型
     * @param con 上下文对象
     * @return 保存后的图片路径，失败时为null
     */
    public static String watermarkUri(Uri uri, AppDatabaseHelper dao, File picdir, Context con) {
        // Unlike the two methods above, this one never writes into the source. It always creates a
        // new file named with a random UUID in picdir.
        String[] settings = dao.getLoginSettings(dao.getUserInfo().getTelphone());
        int addmark = 0;
        if (settings != null && settings.length > 2) {
            if (!"".equals(settings[2])) {
                addmark = Integer.parseInt(settings[2]);
            }
        }
        Bitmap bmp;
        String aboluteFilePath;
        //随机的名称存储文件
        String picname = UUID.randomUUID().toString() + ".jpg";
        System.out.println("uri" + uri);
        try {
            bmp = MediaStore.Images.Media.getBitmap(con
                    .getContentResolver(), uri);
            } catch (OutOfMemoryError e) {
                System.gc();
                System.out.println(e + "=OutOfMemoryError");
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                options.inPurgeable = true;
                options.inInputShareable = true;
                bmp = null;
                // The fallback reopens the URI through the content resolver instead of a file
                // path, because a content URI may have no file behind it.
                try {
                    InputStream in = con.getContentResolver().openInputStream(uri);
                    bmp = BitmapFactory.decodeStream(in, null, options);
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                bmp = null;
            } catch (IOException e) {
                e.printStackTrace();
                bmp = null;
            }

            // Mode 0 keeps the decoded size and writes a quality-100 JPEG. An IOException also
            // falls through to the final null.
            if(addmark == 0){//不缩放，质量为100%
                if(null != bmp){
                    try {
                        aboluteFilePath = picdir + "/" + picname;
                        FileOutputStream fos = new FileOutputStream(aboluteFilePath);
                        if(null != bmp){
                            bmp.compress(Bitmap.CompressFormat.JPEG,100,fos);
                        }
                        fos.close();
                        if(null != bmp && !bmp.isRecycled()){
                            bmp.recycle();
                        }
                        return aboluteFilePath;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                // Here both settings are used as exact output dimensions and swapped for landscape
                // images, so the aspect ratio is not kept. With settings 600 and 800, a 4000x3000
                // image becomes 800x600 and a 3000x4000 image becomes 600x800.
                aboluteFilePath = picdir + "/" + picname;
                int quality = 80;//默认质量为80%
                if(addmark == 1){//质量为100%
                    quality = 100;
                }
                if(addmark == 2){//质量为95%
                    quality = 95;
                }
                if(bmp != null){
                    try {
                        aboluteFilePath = picdir + "/" + picname;
                        int w = bmp.getWidth();
                        int h = bmp.getHeight();
                        int width = Integer.parseInt(settings[0]);
                        int height = Integer.parseInt(settings[1]);
                        int temp;
                        if(w > h){//横向照片
                            temp = width;
                            width = height;
                            height = temp;
                        }
                        Bitmap tempbmp = Bitmap.createScaledBitmap(bmp, width, height, true);
                        FileOutputStream fos = new FileOutputStream(aboluteFilePath);
                        if(null != tempbmp){
                            tempbmp.compress(Bitmap.CompressFormat.JPEG,quality,fos);
                        }
                        if(null != tempbmp && !tempbmp.isRecycled()){
                            tempbmp.recycle();
                        }
                        if(null != bmp && !bmp.isRecycled()){
                            bmp.recycle();
                        }
                        fos.close();
                        // On success the new file's path is returned. An IOException skips this
                        // return and reaches the final null.
                        return aboluteFilePath;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    // When decoding fails in a non-zero mode, no file is written and null is
                    // returned.
                    return null;
                }
            }
        return null;
    }
}
