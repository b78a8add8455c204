package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public final class CaptchaGenerator {

    private static CaptchaGenerator instance;
    private int width = 60;
    private int height = 30;
    private int gap = 5;
    private int gap_offset = 10;
    private int base_y = 15;
    private int base_y_offset = 10;
    private static final char chars[] = {'0', '1', '2', '3', '4', '5', '6',
                     '7', '8', '9'};
    private int charNum = 4;
    private int lineNum = 3;
    private String code;
    private int text_size = 20;
    private Random random = new Random();
    private int x;
    private int x1;

    public static CaptchaGenerator getInstance() {
        if (instance == null) {
            instance = new CaptchaGenerator();
        }
        return instance;
    }

    public final Bitmap createCaptchaImage() {
        x = 0;
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        code = generateCode();
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(text_size);

        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            float skew = random.nextInt(11) / 10f;
            paint.setTextSkewX(random.nextBoolean() ? skew
                    : -skew);
            x += gap + random.nextInt(gap_offset);
            x1 = base_y + random.nextInt(base_y_offset);
            canvas.drawText(new StringBuilder(String.valueOf(code.charAt(i)))
                    .toString(), x, x1, paint);

        }

        for (int i = 0; i < lineNum; i++) {
            int color = randomColor();
            int startX = random.nextInt(width);
            int startY = random.nextInt(height);
            int endX = random.nextInt(width);
            int endY = random.nextInt(height);
            paint.setStrokeWidth(1);
            paint.setColor(color);
            canvas.drawLine(startX, startY, endX, endY, paint);
        }
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        return b;
    }

    public final String getCode() {
        return code;
    }

    private String generateCode() {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < charNum; i++) {
            sb.append(chars[random.nextInt(chars.length)]);

        }

        return sb.toString();
    }

    private int randomColor() {
        int r = random.nextInt(256) / 1;
        int g = random.nextInt(256) / 1;
        int b = random.nextInt(256) / 1;

        return Color.rgb(r, g, b);
    }

}
