package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Stands for the AMap location client that LocationHelper uses on the "amap" channel. It reads the
 * phone's own last fix (GPS first, then network; "gps" mode reads GPS only) and describes it with
 * the platform Geocoder. getLocInfo gives "latitude;longitude;address;fix time", or "" with no fix.
 */
class AmapLocator {
    private final Context context;
    private final String mode;

    AmapLocator(Context context, String mode) {
        this.context = context;
        this.mode = mode;
    }

    final String getLocInfo() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null && !"gps".equals(mode))
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        if (location == null)
            return "";
        String address = "";
        try {
            List<Address> list = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty() && list.get(0).getAddressLine(0) != null)
                address = list.get(0).getAddressLine(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location.getLatitude() + ";" + location.getLongitude() + ";" + address + ";"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(location.getTime()));
    }
}
