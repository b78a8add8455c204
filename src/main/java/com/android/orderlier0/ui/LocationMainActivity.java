/*
 * Shows an AMap 2D map of employee locations and lets the user search colleagues by name or phone.
 * onCreate reads the stored user from the local database, sets up the map and restores a saved
 * camera centre from the "option" preferences. It then wires each control to a listener object and
 * starts a location request. Worker threads and listeners receive the activity and reach its
 * private state through the static accessor pairs at the end, and they report back through the
 * shared handler. showLocationMarker packs address and phone into a marker snippet, which
 * bindInfoWindow splits again for the popup.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.android.orderlier.entity.EmployeeInfo;
import com.android.orderlier.entity.EmployeeInfoList;
import com.android.orderlier.entity.EmployeeLocationInfo;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.view.CustomProgressDialog;

import java.util.List;

import unnamed.ActivityHelper;
import unnamed.LocationHelper;
import unnamed.AppDatabaseHelper;
import unnamed.ImageLoader;
import unnamed.AppInfoUtil;
import unnamed.LocationMainHandler;
import unnamed.CompMapSetThread;
import unnamed.EmployeeSearchThread4;
import unnamed.LocationAddressThread;
import unnamed.LocationCheckThread3;
import unnamed.CallClickListener7;
import unnamed.SmsClickListener6;
import unnamed.MarkerClickListener;
import unnamed.SearchClickListener20;
import unnamed.ZoomInClickListener5;
import unnamed.ZoomOutClickListener5;
import unnamed.MapTypeClickListener;
import unnamed.ResetClickListener3;
import unnamed.PositionClickListener2;
import unnamed.TouchDismissListener;

/**
 *  My Location Main Activity
 * 
 */
public class LocationMainActivity extends Activity implements
        AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener,
        AMap.OnMarkerClickListener {
    /**
     * Exposed through getTag so helper classes can log under the same tag as this screen.
     */
    private String tag = "LocationMainActivity";
    /**
     * Taken from mapView in onCreate; later accessed only after that assignment, through the
     * instance or getMap.
     */
    private AMap map;
    private MapView mapView;
    private EditText searchEdit;
    private String searchText;
    private Button positionButton;
    private Button myPositionButton;
    private LinearLayout bigLayout;
    private LinearLayout smallLayout;
    private UiSettings uiSettings;

    /**
     * Must be set through setSelectedLocation before showLocationMarker runs, since that method
     * reads it without a null check.
     */
    private EmployeeLocationInfo selectedLocation;

    private LinearLayout searchResultLayout;
    private ImageButton closeButton;
    private ListView resultList;
    /**
     * Rebuilt on every locate call, so each request uses a new helper; clearLocator drops the
     * reference so an earlier helper is no longer reachable from here.
     */
    private LocationHelper locator;

    /**
     * Built with this activity, so messages posted by the location helper land back on this
     * screen; getHandler hands the same instance to other classes.
     */
    private Handler handler = new LocationMainHandler(
            LocationMainActivity.this);

    /**
     * Local folder that the adapter's ImageLoader is given for employee avatar files, resolved
     * under external storage when the activity is constructed.
     */
    private String headPicDir = Environment
            .getExternalStorageDirectory() + "/wqsa/headpic";

    /**
     * Replaced by a fresh dialog on each locate, search or load call, so getProgressDialog returns
     * whichever dialog was created last.
     */
    private CustomProgressDialog progressDialog = null;
    /**
     * Copied from the stored user; refreshLocation treats "1" and "2" as "load employees" and any
     * other value as "locate again". It stays "" when no user is stored.
     */
    private String locType = "";

    /**
     * Coordinates of the last shown location, overwritten by showLocationMarker and by the static
     * setters; both start at 0.
     */
    private double latitude = 0;
    private double longitude = 0;
    private String name;
    private String telephone;
    private String keyword = "";
    private String address = "";
    private String phone;

    private PointF touchPoint;

    private String markerText;
    private String userId;
    private String compId;
    private ImageButton searchButton;
    private EmployeeInfoList employeeList;
    private EmployeeInfoList searchResultList;
    private AppDatabaseHelper userManager;
    private UserInfo currentUser;

    /**
     * Neither value is read inside this class; both are only read and written through their static
     * accessors.
     */
    private int searchMode;
    private int searchState;

    /**
     * Never assigned in this class, so getLoadingDialog returns null unless the field is set
     * elsewhere.
     */
    private CustomProgressDialog loadingDialog;

    private List<EmployeeInfo> employees;

    private List<EmployeeInfo> searchResults;
    public View infoView;



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.locationmain);
        ActivityHelper.getInstance();
        // Registers this screen with the shared activity list kept by ActivityHelper.
        ActivityHelper.addActivity(this);

        userManager = new AppDatabaseHelper(this);
        // With no stored user, every identity field falls back to an empty string so later string
        // use does not meet null. locType then keeps its "" default.
        currentUser = userManager.getUserInfo();
        if (currentUser != null) {
            locType = currentUser.getLoctype();
            userId = currentUser.getUserId();
            compId = currentUser.getCompId();
            // Null name and phone become "" so that later text use does not meet null.
            name = (currentUser.getName() == null ? "" : currentUser.getName());
            telephone = (currentUser.getTelphone() == null ? "" : currentUser
                    .getTelphone());

        } else {
            userId = "";
            compId = "";
            name = "";
            telephone = "";
        }

        mapView = (MapView) findViewById(R.id.employeecurlocation);
        // MapView needs the lifecycle callbacks forwarded, starting with onCreate here and
        // continuing in onResume, onPause, onSaveInstanceState and onDestroy below.
        mapView.onCreate(bundle);

        if (map == null) {
            map = mapView.getMap();
            map.setInfoWindowAdapter(this);
            // 设置点击地图事件
            map.setOnMapClickListener(this);

            // Built-in zoom, my-location and scale controls are turned off because the layout
            // supplies its own zoom and position buttons.
            uiSettings = map.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setScaleControlsEnabled(false);

            SharedPreferences preferences = this.getSharedPreferences("option",
                    MODE_PRIVATE);
            // The saved centre is applied only when both strings are present; an empty value for
            // either leaves the map's default camera. Non-numeric text would make parseDouble
            // throw.
            String sLat = preferences.getString("latitude", "");
            String sLon = preferences.getString("longitude", "");
            if (!"".equals(sLat) && !"".equals(sLon)) {
                LatLng place = new LatLng(Double.parseDouble(sLat),
                        Double.parseDouble(sLon));
                map.moveCamera(CameraUpdateFactory.changeLatLng(place));
            }
        }

        searchEdit = (EditText) findViewById(R.id.editText_key);
        // Hint asks for a person's name or phone number, the two fields the search list shows.
        searchEdit.setHint("请输入人名或电话");
         searchButton = (ImageButton) findViewById(R.id.searchbtn);
         searchButton.setOnClickListener(new SearchClickListener20(
         LocationMainActivity.this));

        bigLayout = (LinearLayout) findViewById(R.id.big_layout);
        smallLayout = (LinearLayout) findViewById(R.id.small_layout);
        // The big and small layouts act as custom zoom controls in place of the disabled built-in
        // ones.
        bigLayout.setOnClickListener(new ZoomInClickListener5(this));
        smallLayout.setOnClickListener(new ZoomOutClickListener5(this));

        myPositionButton = (Button) findViewById(R.id.btn_my_position);
        myPositionButton
                .setOnClickListener(new MapTypeClickListener(this));
        searchResultLayout = (LinearLayout) findViewById(R.id.linearLayout_search_result);

        closeButton = (ImageButton) findViewById(R.id.imageButton_close);
        closeButton
                .setOnClickListener(new ResetClickListener3(this));

        resultList = (ListView) findViewById(R.id.listView_data);
        positionButton = (Button) findViewById(R.id.btn_position);
        positionButton
                .setOnClickListener(new PositionClickListener2(this));
        // Touches on the map go to a listener that also receives this activity.
        mapView.setOnTouchListener(new TouchDismissListener(this));

        searchText = searchEdit.getText().toString();
        if ("".equals(searchText) || searchText == null) {
            searchText = "";
        }
        if (mapView != null) {
            // Starts the first location request as soon as the screen is built, with a progress
            // dialog shown while it runs.
            locate("baidu");
        }


    }

    /**
     * Forwards each lifecycle step to the MapView so the map pauses, resumes, saves and releases
     * its state together with the activity.
     */
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Refresh Location
     */
    public static void refreshLocation(LocationMainActivity activity) {
        // Example: a user with loctype "1" gets the map shown and the employee list loaded by user
        // id; a user with loctype "3", or no user at all (""), gets a new location request.
        if (!activity.locType.equals("1") && !activity.locType.equals("2")) {
            if (activity.mapView != null) {
                activity.locate("baidu");
            }
        } else {
            if (activity.mapView != null) {
                activity.mapView.setVisibility(View.VISIBLE);
                activity.loadEmployees(activity.currentUser.getUserId());
            }
        }
    }

    /**
     * Static bridge that lets outside helpers start a location request of the given type.
     */
    public static void locateBy(LocationMainActivity activity, String type) {
        activity.locate(type);
    }

    /**
     * Shows a progress dialog and builds a new LocationHelper that reports to the shared handler.
     * The helper is started only when the type equals "baidu" ignoring case; for any other type it
     * is built but not started.
     */
    private void locate(String locType) {
        progressDialog = CustomProgressDialog.createDialog(this);
        progressDialog.show();
        locator = new LocationHelper(this, handler,
                91, "gcj02");

        if ("baidu".equalsIgnoreCase(locType)) {
            locator.start();
        }
    }

    /**
     * Shows the map and a dialog, then lets CompMapSetThread run the keyword search off the UI
     * thread. The dialog is shown only when it is not already visible and the activity is not
     * finishing.
     */
    public static void searchByKeyword(LocationMainActivity activity, String userId,
                                String key) {
        activity.mapView.setVisibility(View.VISIBLE);
        activity.progressDialog = CustomProgressDialog
                .createDialog(activity.getParent());
        if (!activity.progressDialog.isShowing() && !activity.isFinishing()) {
            activity.progressDialog.show();
        }
        new CompMapSetThread(activity, userId, key).start();
    }

    /**
     * Runs an employee search for the company on EmployeeSearchThread4, showing a fresh progress
     * dialog first.
     */
    public static void searchNearby(LocationMainActivity activity, String compId,
                             String userId, String key) {
        activity.progressDialog = CustomProgressDialog.createDialog(activity);
        if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
        new EmployeeSearchThread4(activity, userId, key, compId).start();
    }

    /**
     * Loads employee location data for a user on LocationAddressThread, taking the company id from
     * the stored user. currentUser must be non-null here, since getCompId is called on it without
     * a check.
     */
    public final void loadEmployees(String userId) {
        progressDialog = CustomProgressDialog.createDialog(this);// 费时操作要给出提示
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }

        String compId = currentUser.getCompId();
        new LocationAddressThread(this, userId, compId).start();
    }

    /**
     * Checks a single terminal's location on its own thread; no dialog is shown by this call.
     */
    public static void loadLocation(LocationMainActivity activity, String terminalCode) {
        new LocationCheckThread3(activity, terminalCode).start();
    }

    /**
     * Replaces whatever is on the map with one marker for selectedLocation and centres the camera
     * on it.
     */
    public final void showLocationMarker() {
        // Clears every marker and overlay first, so only the selected location remains.
        map.clear();

        double locationLatitude = selectedLocation.getLatitude();
        double locationLongitude = selectedLocation.getLongitude();
        String locationName = selectedLocation.getName();
        String locationAddress = selectedLocation.getAddrDesc();
        String locationPhone = selectedLocation.getPhone();

        // Stores the position so it can later be read through getLatitude and getLongitude.
        latitude = selectedLocation.getLatitude();
        longitude = selectedLocation.getLongitude();

        MarkerOptions mo = new MarkerOptions();
        LatLng pSource = new LatLng(locationLatitude, locationLongitude);
        mo.position(pSource);
        // The snippet joins address and phone with "~~", e.g. "Main St" and "123" give "Main
        // St~~123", which bindInfoWindow splits back into two parts. A null part becomes the text
        // "null".
        mo.title(locationName).snippet(locationAddress + "~~" + locationPhone);
        // The marker is marked draggable, so it can be moved by dragging it.
        mo.draggable(true);
        mo.icon(BitmapDescriptorFactory.fromResource(R.drawable.ui_mark));
        map.addMarker(mo);
        // Centres first and then zooms to level 17 as a separate camera update.
        map.moveCamera(CameraUpdateFactory.changeLatLng(pSource));

        map.moveCamera(CameraUpdateFactory.zoomTo(17));
    }

    /**
     * Adapter for the search result list, showing name, phone and avatar for each employee in the
     * list it was given.
     */
    public final class EmployeeAdapter extends BaseAdapter {
        private Context context;
        /**
         * One holder field is reused across getView calls and points to the holder of the row last
         * bound.
         */
        ViewHolder holder = null;
        List<EmployeeInfo> employees;
        /**
         * Avatars are loaded from the network and stored under headPicDir, with new_pic_avatar as
         * the default image.
         */
        private ImageLoader imageLoader;

        public EmployeeAdapter(Context context, List<EmployeeInfo> employees) {
            this.context = context;
            this.employees = employees;
            // Employee Avatar
            imageLoader = new ImageLoader(LocationMainActivity.this,
                    LocationMainActivity.this.headPicDir,
                    R.drawable.new_pic_avatar, false, false);
        }

        public final int getCount() {
            return employees.size();
        }

        /**
         * Returns null for every position, so callers must use the list passed to the constructor
         * rather than getItem.
         */
        public final Object getItem(int position) {
            return null;
        }

        /**
         * Uses the position as the id, so ids follow list order.
         */
        public final long getItemId(int position) {
            return position;
        }

        public final View getView(int index, View view, ViewGroup parent) {
            LayoutInflater inflate = LayoutInflater.from(context);

            // Inflates and caches the child views only for new rows; recycled rows get their
            // holder back from the view tag.
            if (view == null) {
                view = inflate.inflate(R.layout.locationmain_searchlistitem,
                        null);
                holder = new ViewHolder();
                holder.itemLayout = (RelativeLayout) view
                        .findViewById(R.id.sharelistitem);
                holder.nameView = (TextView) view.findViewById(R.id.itemname);
                holder.phoneView = (TextView) view.findViewById(R.id.itemtel);
                holder.avatarView = (ImageView) view
                        .findViewById(R.id.info_img);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.nameView.setText(employees.get(index).getName());
            holder.phoneView.setText(employees.get(index).getPhone());
            // The background is set on every bind, so recycled rows all get the same item
            // background.
            holder.itemLayout.setBackgroundResource(R.drawable.item_bg);
            String headpath = employees.get(index).getHeadpath();

            // A missing head path becomes "", so the request goes to the base URL alone.
            if (headpath == null) {
                headpath = "";
            }
            imageLoader.display(AppInfoUtil.getBaseUrl() + headpath, holder.avatarView,
                    LocationMainActivity.this);
            return view;

        }

        /**
         * Holds the four child views of one row so a recycled row skips findViewById.
         */
        final class ViewHolder {
            TextView nameView;

            TextView phoneView;

            ImageView avatarView;

            RelativeLayout itemLayout;

            ViewHolder() {
            }
        }
    }

    /**
     * Back does not close this activity: it sends the user to the home screen and consumes the
     * key. Every other key goes to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory("android.intent.category.HOME");
            startActivity(intent);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Info window clicks need no action here; taps inside the window are handled by the listeners
     * set in bindInfoWindow.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Both adapter callbacks inflate the same popup and store it in infoView before binding.
        // bindInfoWindow reads its buttons from infoView, so this order matters.
        infoView = getLayoutInflater().inflate(R.layout.overlay_pop_ms_new,
                null);
        bindInfoWindow(marker, infoView);
        return infoView;
    }

    @Override
    public View getInfoWindow(Marker marker) {

        infoView = getLayoutInflater().inflate(R.layout.overlay_pop_ms_new,
                null);
        bindInfoWindow(marker, infoView);
        return infoView;

    }

    /**
     * Fills the popup from the marker's title and snippet and attaches call, message and tap
     * listeners that each receive the split snippet.
     */
    private void bindInfoWindow(Marker marker, View view) {

        LinearLayout next = (LinearLayout) view.findViewById(R.id.next_layout);
        TextView popupTitle = (TextView) view
                .findViewById(R.id.map_bubbleTitle);
        TextView popupText = (TextView) view.findViewById(R.id.map_bubbleText);
        LinearLayout content = (LinearLayout) view.findViewById(R.id.content);
        popupTitle.setText(marker.getTitle());

        // When the marker shows the current user's own name, the next_layout section is hidden.
        if (currentUser != null && currentUser.getName() != null
                && currentUser.getName().equals(marker.getTitle())) {
            next.setVisibility(View.GONE);
        }

        // snippet holds "address~~phone"
        String[] sinppcol = marker.getSnippet().split("~~");

        // The text is cleared before appending, so the icon and address are added to an empty
        // view.
        popupText.setText("");

        Resources res = getResources();
        Drawable pic = res.getDrawable(R.drawable.icon_pop_position);
        // The icon is drawn at 50 by 50 pixels and placed over a single space character through an
        // ImageSpan.
        pic.setBounds(0, 0, 50, 50);
        ImageSpan span = new ImageSpan(pic, ImageSpan.ALIGN_BOTTOM);
        SpannableString label = new SpannableString(" ");
        label.setSpan(span, 0, " ".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        popupText.append(label);
        // Shows only the address part, index 0; the phone part is used by the listeners below.
        popupText.append(sinppcol[0] + "");

        // Buttons are looked up on infoView, which both callers set to the same view just before
        // this call.
        Button call = (Button) infoView.findViewById(R.id.call);
        Button msg = (Button) infoView.findViewById(R.id.msg);
        call.setOnClickListener(new CallClickListener7(this, sinppcol));
        msg.setOnClickListener(new SmsClickListener6(this, sinppcol));
        content.setOnClickListener(new MarkerClickListener(this, marker,
                sinppcol));
    }

    // Hides every visible info window when the map is tapped
    public void onMapClick(LatLng point) {
        // Only markers on screen are hidden; if there are none the method returns at once.
        List<Marker> lstMarker = map.getMapScreenMarkers();

        if (lstMarker == null || lstMarker.size() <= 0) {
            return;
        }

        for (int i = 0; i < lstMarker.size(); i++) {
            lstMarker.get(i).hideInfoWindow();

        }
    }

    public final float[] offsetMatrix = new float[] { 1, 0, 0, 0, -50, 0, 1, 0,
            0, -50, 0, 0, 1, 0, -50, 0, 0, 0, 1, 0 };


    /**
     * The static accessors below take the activity as an argument so listener and thread classes
     * can read and write its private fields.
     */
    public static String getTag(LocationMainActivity locationMainActivity) {
        return locationMainActivity.tag;
    }


    /**
     * Returns the dialog last created by locate, a search or loadEmployees, so callers can dismiss
     * it when work finishes.
     */
    public static CustomProgressDialog getProgressDialog(LocationMainActivity locationMainActivity) {
        return locationMainActivity.progressDialog;
    }

    public static CustomProgressDialog getLoadingDialog(LocationMainActivity locationMainActivity) {
        return locationMainActivity.loadingDialog;
    }

    public static UserInfo getCurrentUser(LocationMainActivity locationMainActivity) {
        return locationMainActivity.currentUser;
    }

    public static EditText getSearchEdit(LocationMainActivity locationMainActivity) {
        return locationMainActivity.searchEdit;
    }

    public static String getSearchText(LocationMainActivity locationMainActivity) {
        return locationMainActivity.searchText;
    }

    public static void setSearchText(LocationMainActivity locationMainActivity, String searchText) {
        locationMainActivity.searchText = searchText;
    }

    public static void setName(LocationMainActivity locationMainActivity, String name) {
        locationMainActivity.name = name;
    }

    public static void setTelephone(LocationMainActivity locationMainActivity, String telephone) {
        locationMainActivity.telephone = telephone;
    }

    public static String getTelephone(LocationMainActivity locationMainActivity) {
        return locationMainActivity.telephone;
    }

    public static String getName(LocationMainActivity locationMainActivity) {
        return locationMainActivity.name;
    }

    public static String getCompId(LocationMainActivity locationMainActivity) {
        return locationMainActivity.compId;
    }

    public static String getUserId(LocationMainActivity locationMainActivity) {
        return locationMainActivity.userId;
    }

    /**
     * Employee data arrives from background work through these setters and is read back through
     * the matching getters.
     */
    public static void setEmployeeList(LocationMainActivity locationMainActivity, EmployeeInfoList employeeInfoList) {
        locationMainActivity.employeeList = employeeInfoList;
    }

    public static EmployeeInfoList getEmployeeList(LocationMainActivity locationMainActivity) {
        return locationMainActivity.employeeList;
    }

    public static void setEmployees(LocationMainActivity locationMainActivity, List list) {
        locationMainActivity.employees = list;
    }

    public static List getEmployees(LocationMainActivity locationMainActivity) {
        return locationMainActivity.employees;
    }

    public static EmployeeInfoList getSearchResultList(LocationMainActivity locationMainActivity) {
        return locationMainActivity.searchResultList;
    }

    public static List getSearchResults(LocationMainActivity locationMainActivity) {
        return locationMainActivity.searchResults;
    }

    /**
     * Search results are stored here; EmployeeAdapter can render such a list into resultList.
     */
    public static void setSearchResults(LocationMainActivity locationMainActivity, List list) {
        locationMainActivity.searchResults = list;
    }

    public static LinearLayout getSearchResultLayout(LocationMainActivity locationMainActivity) {
        return locationMainActivity.searchResultLayout;
    }

    public static ImageButton getCloseButton(LocationMainActivity locationMainActivity) {
        return locationMainActivity.closeButton;
    }

    public static ListView getResultList(LocationMainActivity locationMainActivity) {
        return locationMainActivity.resultList;
    }

    /**
     * These setters change the stored coordinates directly without moving the map;
     * showLocationMarker overwrites them with the selected location.
     */
    public static void setLatitude(LocationMainActivity locationMainActivity, double latitude) {
        locationMainActivity.latitude = latitude;
    }

    public static void setLongitude(LocationMainActivity locationMainActivity, double longitude) {
        locationMainActivity.longitude = longitude;
    }

    public static double getLatitude(LocationMainActivity locationMainActivity) {
        return locationMainActivity.latitude;
    }

    public static double getLongitude(LocationMainActivity locationMainActivity) {
        return locationMainActivity.longitude;
    }

    public static int getSearchMode(LocationMainActivity locationMainActivity) {
        return locationMainActivity.searchMode;
    }

    public static int getSearchState(LocationMainActivity locationMainActivity) {
        return locationMainActivity.searchState;
    }

    public static void setSearchMode(LocationMainActivity locationMainActivity, int searchMode) {
        locationMainActivity.searchMode = searchMode;
    }

    public static void setSearchState(LocationMainActivity locationMainActivity, int searchState) {
        locationMainActivity.searchState = searchState;
    }

    public static LocationHelper getLocator(LocationMainActivity locationMainActivity) {
        return locationMainActivity.locator;
    }

    /**
     * Sets the locator field to null; the next locate call builds a new helper.
     */
    public static void clearLocator(LocationMainActivity locationMainActivity) {
        locationMainActivity.locator = null;
    }

    public static void setKeyword(LocationMainActivity locationMainActivity, String keyword) {
        locationMainActivity.keyword = keyword;
    }

    public static String getKeyword(LocationMainActivity locationMainActivity) {
        return locationMainActivity.keyword;
    }

    public static void setPhone(LocationMainActivity locationMainActivity, String phone) {
        locationMainActivity.phone = phone;
    }

    public static String getPhone(LocationMainActivity locationMainActivity) {
        return locationMainActivity.phone;
    }

    public static void setAddress(LocationMainActivity locationMainActivity, String address) {
        locationMainActivity.address = address;
    }

    public static String getAddress(LocationMainActivity locationMainActivity) {
        return locationMainActivity.address;
    }

    public static MapView getMapView(LocationMainActivity locationMainActivity) {
        return locationMainActivity.mapView;
    }

    public static AMap getMap(LocationMainActivity locationMainActivity) {
        return locationMainActivity.map;
    }

    public static PointF getTouchPoint(LocationMainActivity locationMainActivity) {
        return locationMainActivity.touchPoint;
    }

    public static void setTouchPoint(LocationMainActivity locationMainActivity, PointF pointF) {
        locationMainActivity.touchPoint = pointF;
    }

    /**
     * Must be called before showLocationMarker, which reads this location without a null check.
     */
    public static void setSelectedLocation(LocationMainActivity locationMainActivity, EmployeeLocationInfo locationInfo) {
        locationMainActivity.selectedLocation = locationInfo;
    }

    public static EmployeeLocationInfo getSelectedLocation(LocationMainActivity locationMainActivity) {
        return locationMainActivity.selectedLocation;
    }

    /**
     * markerText is stored and returned only through these accessors; no method in this class
     * reads it.
     */
    public static void setMarkerText(LocationMainActivity locationMainActivity, String markerText) {
        locationMainActivity.markerText = markerText;
    }

    public static String getMarkerText(LocationMainActivity locationMainActivity) {
        return locationMainActivity.markerText;
    }

    /**
     * Returns the same handler the location helper was built with, so other classes can post
     * messages to this screen.
     */
    public static Handler getHandler(LocationMainActivity locationMainActivity) {
        return locationMainActivity.handler;
    }
}
