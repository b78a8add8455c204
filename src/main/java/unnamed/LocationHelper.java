package unnamed;

import android.content.Context;
import android.os.Handler;

public final class LocationHelper {
    private Context context;
    private String tag;
    private boolean initialized = false;
    AmapLocator amapClient;
    LocSelfUtils baiduClient = null;
    String channel;
    Handler handler;
    int messageWhat;
    private String locType;

    public LocationHelper(final Context c, final Handler h, final int what,
            final String tag) {
        context = c;
        this.handler = h;
        messageWhat = what;
        this.tag = tag;
        channel = c.getApplicationContext()
                .getSharedPreferences("loc_channel", Context.MODE_PRIVATE)
                .getString("channel_set", "baidu");
        locType = new AppDatabaseHelper(context).getUserInfo().getLoctype();

        if ("baidu".equals(channel)) {
            if (baiduClient == null) {
                if ("3".equals(locType)) {
                    baiduClient = new LocSelfUtils(c, tag, "gps");
                } else {
                    baiduClient = new LocSelfUtils(c, tag, "high");
                }
            }
        } else if ("amap".equals(channel)) {
            if (amapClient == null) {
                if ("3".equals(locType)) {
                    amapClient = new AmapLocator(c, "gps");
                } else {
                    amapClient = new AmapLocator(c, "high");
                }
            }
        }
    }

    public final void start() {
        System.out.println("#######" + tag);
        new LocationThread(this).start();
    }

}
