package unnamed;

import android.os.Looper;
import android.os.Message;

final class LocationThread extends Thread {
    private final LocationHelper locator;

    LocationThread(final LocationHelper loc) {
        locator = loc;
    }

    @Override
    public final void run() {
        Looper.prepare();
        String info = "";
        if ("baidu".equals(locator.channel)) {
            info = locator.baiduClient.getLocInfo2(null);
        } else if ("amap".equals(locator.channel)) {
            info = locator.amapClient.getLocInfo();
        }

        Message msg = locator.handler.obtainMessage();
        msg.arg1 = locator.messageWhat;
        msg.what = locator.messageWhat;
        msg.obj = info;
        locator.handler.sendMessage(msg);
        Looper.loop();

    }

}
