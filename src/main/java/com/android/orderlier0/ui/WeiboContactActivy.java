/*
 * Shows a checkable contact list in which marker rows (emptel equal to the fixed marker value)
 * head groups and the other rows are members, plus a search box, a mode button and a side letter
 * bar. onCreate wires the views and listeners, reads any earlier selection from the intent and
 * starts a background load with an empty key. Search input and side-bar touches start their own
 * worker threads. refreshAdapter rebuilds the list from persons when listType is 1 or from
 * contacts when it is 2. The adapter keeps check state in each row map's "ischeck" entry, so the
 * selection lives in the shared lists rather than in the views.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.SideBar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.ContactItemClickListener;
import unnamed.ContactLoadHandler;
import unnamed.ContactLoadThread;
import unnamed.ContactModeSwitchListener;
import unnamed.ContactSearchClickListener;
import unnamed.ContactSearchEditorActionListener;
import unnamed.ContactSearchThread;
import unnamed.ContactSelectionHandler;
import unnamed.ContactSortThread;
import unnamed.CheckGroupClickListener;
import unnamed.CheckItemClickListener;
import unnamed.ConfirmSelectionListener;
import unnamed.ContactFinishClickListener;
import unnamed.HideViewRunnable;
import unnamed.PinyinUtils;

public class WeiboContactActivy extends Activity implements
        SideBar.OnTouchingLetterChangedListener {

    private AppDatabaseHelper session;
    private String compId;
    private View titleView;
    private Button nextButton, backButton;
    private ImageButton searchButton;
    private EditText searchEditText;
    private ImageButton stateButton;
    private ListView departmentList;
    private ContactAdapter adapter;
    private TextView letterView;
    private SideBar sideBar;
    /**
     * Chooses the list source in refreshAdapter and getView: 2 uses contacts and shows marker
     * rows, 1 uses persons and hides them; other values make refreshAdapter do nothing.
     */
    private int listType = 2;
    /**
     * Set here and only read through getDefaultType.
     */
    private int defaultType = 1;

    private CustomProgressDialog progressDialog = null;
    /**
     * Each row is a map read by key: name, workposition, emptel, fid, show and ischeck.
     */
    private List<Map<String, Object>> contacts = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> selectedList = new ArrayList<Map<String, Object>>();
    private List<Map<String, Object>> persons = new ArrayList<Map<String, Object>>();
    private Handler handler = new ContactLoadHandler(this);
    private Handler delayHandler = new ContactSelectionHandler(this);

    /**
     * Posted on delayHandler to hide the letter overlay after a side-bar touch.
     */
    private Runnable hideLetterTask = new HideViewRunnable(this);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_contact);
        // Registers this activity with the shared ActivityHelper instance.
        ActivityHelper.getInstance().addActivity(this);

        this.titleView=findViewById(R.id.title_view);
        this.nextButton=(Button)titleView.findViewById(R.id.btn_next);
        this.backButton=(Button)titleView.findViewById(R.id.btn_back);

        backButton.setOnClickListener(new ContactFinishClickListener(this));
        nextButton.setText("确定");
        nextButton.setOnClickListener(new ConfirmSelectionListener(this));
        backButton.setText("选择提醒的人");

        Intent intent = getIntent();
        // getSerializableExtra returns null when the "name" extra is absent, so selectedList is
        // null in that case, not the empty list made above.
        selectedList = (List<Map<String, Object>>) intent.getSerializableExtra("name");

        departmentList = (ListView) findViewById(R.id.departmentlist);
        searchEditText = (EditText) findViewById(R.id.editText_key);
        searchButton = (ImageButton) findViewById(R.id.searchbtn);
        stateButton = (ImageButton) findViewById(R.id.state_btn);
        letterView = (TextView) findViewById(R.id.letterTv);
        sideBar = (SideBar) findViewById(R.id.mySideBar);
        sideBar.setOnTouchingLetterChangedListener(this);
        session = new AppDatabaseHelper(this);
        // compId is assigned here, before the first load is started below.
        compId = session.getUserInfo().getCompId();

        searchButton.setOnClickListener(new ContactSearchClickListener(this));

        searchEditText.setOnEditorActionListener(new ContactSearchEditorActionListener(this));

        stateButton.setOnClickListener(new ContactModeSwitchListener(this));

        departmentList.setOnItemClickListener(new ContactItemClickListener(this));

        // An empty key starts the first load when the screen opens.
        loadContacts("");
    }


    /**
     * Static entry point for code that holds only an activity reference; it starts a new load with
     * the given key.
     */
    public static void search(WeiboContactActivy activity, String searchKey) {
        activity.loadContacts(searchKey);
    }

    // 在后台线程中加载联系人
    private void loadContacts(final String searchKey)
    {
        // A new thread is started for every call, so several loads can run at once if calls come
        // quickly.
        ContactLoadThread loadThread = new ContactLoadThread(this, searchKey);
        loadThread.start();

    }

    /**
     * Starts a ContactSortThread on the given activity; each call starts a fresh thread.
     */
    public static void syncData(WeiboContactActivy activity)
    {
        ContactSortThread sortThread = new ContactSortThread(activity);
        sortThread.start();
    }


    @Override
    public void onTouchingLetterChanged(String s) {

        // Shows the touched letter in the overlay straight away.
        letterView.setText(s);
        letterView.setVisibility(View.VISIBLE);
        // Removing the pending hide first means quick letter changes hide the overlay once, 1000
        // ms after the last touch, not 1000 ms after the first.
        delayHandler.removeCallbacks(hideLetterTask);
        delayHandler.postDelayed(hideLetterTask, 1000);


        // Each letter change starts its own search thread with the letter as the key.
        ContactSearchThread searchThread = new ContactSearchThread(this, s);
        searchThread.start();

    }

    /**
     * 为ListView填充数据
     */
    public static final class ContactAdapter extends BaseAdapter {

        /**
         * Shared field reused by every getView call; it is reassigned on each call before use.
         */
        ViewHolder holder = null;
        private List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

        private Context context;
        private final WeiboContactActivy outer;

        public ContactAdapter(Context context, List<Map<String, Object>> data) {
            this.context = context;
            // The context must be a WeiboContactActivy; any other context throws
            // ClassCastException here.
            this.outer = (WeiboContactActivy) context;
            this.data = data;
        }

        /**
         * Returns the adapter's own list, so changes made to it also show up in the adapter.
         */
        public static List<Map<String, Object>> getData(ContactAdapter adapter) {
            return adapter.data;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list shows no rows instead of failing.
            if (data != null && !data.isEmpty()) {
                return data.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = LayoutInflater.from(context);

            // Views are recycled: a new row is inflated and its holder stored as the tag only when
            // no old view is passed in.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.weibo_contactitem, null);
                holder = new ViewHolder();

                holder.departName = (TextView) convertView.findViewById(R.id.departname);
                holder.personName = (TextView) convertView.findViewById(R.id.personname);
                holder.positionText = (TextView) convertView.findViewById(R.id.workposition);
                holder.departItem = (RelativeLayout) convertView.findViewById(R.id.departitem);
                holder.personItem = (RelativeLayout) convertView.findViewById(R.id.personitem);
                holder.departCheck = (CheckBox) convertView.findViewById(R.id.check_dep);
                holder.personCheck = (CheckBox) convertView.findViewById(R.id.check_emp);
                holder.arrowView = (ImageView) convertView.findViewById(R.id.shift_up);
                holder.topLine = convertView.findViewById(R.id.line_top);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Member row case: emptel is not the marker and show is "0" or missing. A member row
            // with show "1" fails this test and the next one, so all its parts are hidden below.
            if (!"00000000000".equals((String) data.get(position).get("emptel"))
                    &&("0".equals((String) data.get(position).get("show"))||data.get(position).get("show")==null))
            {
                holder.departItem.setVisibility(View.GONE);
                holder.departCheck.setVisibility(View.GONE);
                holder.personCheck.setVisibility(View.VISIBLE);
                holder.personItem.setVisibility(View.VISIBLE);
                holder.personName.setText((String) data.get(position).get("name"));
                holder.positionText.setText((String) data.get(position)
                        .get("workposition") == null ? "" : (String) data
                        .get(position).get("workposition"));
            } else if (("00000000000".equals((String) data.get(position).get(
                    "emptel")) || !"1".equals((String) data.get(position)
                    .get("show"))) && outer.listType == 2)
            {
                holder.departItem.setVisibility(View.VISIBLE);
                holder.departCheck.setVisibility(View.VISIBLE);
                holder.personItem.setVisibility(View.GONE);
                holder.personCheck.setVisibility(View.GONE);
                holder.departName.setText((String) data.get(position).get("name"));

                if("0".equals((String) data.get(position).get("show"))||data.get(position).get("show")==null){
                    holder.arrowView.setImageResource(R.drawable.btn_up);//向上
                }else {
                    holder.arrowView.setImageResource(R.drawable.btn_down);//向下
                }

                // Only the first row shows the top divider; recycled views must reset it because
                // they may come from position 0.
                if(position==0){
                    holder.topLine.setVisibility(View.VISIBLE);
                }else{
                    holder.topLine.setVisibility(View.GONE);
                }

            } else {
                holder.departItem.setVisibility(View.GONE);
                holder.departCheck.setVisibility(View.GONE);
                holder.personCheck.setVisibility(View.GONE);
                holder.personItem.setVisibility(View.GONE);
            }
            int checkFlag = 0;
            // A missing ischeck counts as unchecked; any value that is present must be an Integer,
            // or the cast throws.
            if(data.get(position).get("ischeck")==null){
                checkFlag = 0;
            }else{
                checkFlag = (Integer)data.get(position).get("ischeck");
            }
            System.out.println("jjjjjjjjjjj check=" + position + " " + checkFlag);
            // Member rows set the person box and marker rows set the group box; the other box is
            // hidden again in both cases.
            if(!"00000000000".equals((String) data.get(position).get("emptel"))){
                if(checkFlag==0)
                {
                    holder.personCheck.setChecked(false);
                    holder.departCheck.setVisibility(View.GONE);
                }else {
                    holder.personCheck.setChecked(true);
                    holder.departCheck.setVisibility(View.GONE);
                }
            }else {
                if(checkFlag==0)
                {
                    holder.departCheck.setChecked(false);
                    holder.personCheck.setVisibility(View.GONE);
                }else {
                    holder.departCheck.setChecked(true);
                    holder.personCheck.setVisibility(View.GONE);
                }
            }




            // Listeners are made again on every call so a recycled view reports its current
            // position, not the one it was first made for.
            holder.departCheck.setOnClickListener(new CheckItemClickListener(this, position));
            holder.personCheck.setOnClickListener(new CheckGroupClickListener(this, position));

            return convertView;
        }

        final class ViewHolder {
            TextView departName;
            TextView personName;
            TextView positionText;
            RelativeLayout departItem;
            RelativeLayout personItem;
            ImageView arrowView;
            CheckBox departCheck;
            CheckBox personCheck;
            View topLine;
        }

        /**
         * Sets ischeck on every member row whose fid matches, duplicates included, and leaves
         * marker rows alone. A null fid throws on the equals call.
         */
        public void setCheckedByFid(String fid, boolean checked) {
            for (int i = 0; i < data.size(); i++) {
                // The marker test reads outer.contacts at index i, not data, so it depends on
                // which list sits at that index.
                if ((fid.equals((String) data.get(i).get("fid"))) && !"00000000000".equals(((String) outer.contacts.get(i).get("emptel")))) {
                    if (checked == true) {
                        data.get(i).put("ischeck", 1);
                    }else {
                        data.get(i).put("ischeck", 0);
                    }
                }

            }
        }

        /**
         * The group row changes only after all of its member rows already match checked. Example with
         * checked true: members with ischeck 1,1,0 leave the group row untouched, while 1,1,1 sets
         * the first marker row with this fid to 1. A fid with no member rows also sets the group
         * row.
         */
        public void setGroupChecked(String fid, boolean checked) {
            // Becomes true as soon as one member row with this fid does not yet match checked; a
            // missing ischeck counts as 0.
            boolean canSetGroupChecked = false;
            for (int i = 0; i < data.size(); i++) {
                if ((fid.equals((String) data.get(i).get("fid")))&& !"00000000000".equals(((String) outer.contacts.get(i).get("emptel")))) {
                    int checkFlag= 0;
                    if(data.get(i).get("ischeck")==null)
                    {
                        checkFlag = 0;
                    }else{
                        checkFlag = (Integer)data.get(i).get("ischeck");
                    }
                    if (checked == true && checkFlag == 0) {
                        canSetGroupChecked = true;
                        break;
                    }else if(checked == false && checkFlag == 1){
                        canSetGroupChecked = true;
                        break;
                    }
                }
            }
            if (!canSetGroupChecked) {
                // Only the first marker row with this fid is updated; the break stops the search
                // there.
                for (int i = 0; i < data.size(); i++) {
                    if (fid.equals((String) data.get(i).get("fid")) && "00000000000".equals(((String) outer.contacts.get(i).get("emptel")))) {
                        if (checked == true) {
                            data.get(i).put("ischeck", 1);
                        }else if(checked == false){
                            data.get(i).put("ischeck", 0);
                        }
                        break;
                    }
                }
            }

        }
    }

    /**
     * Orders row maps by the pinyin form of their name values, so Chinese names sort by spelling;
     * a raw Comparator, so it accepts any objects and casts them to maps.
     */
    public final class NameComparator implements Comparator {
        public int compare(Object o1, Object o2) {
            String name1 = PinyinUtils.convertChineseToPinyin((String) ((Map<String, Object>)o1).get("name"));
            String name2 = PinyinUtils.convertChineseToPinyin((String) ((Map<String, Object>)o2).get("name"));
            return name1.compareTo(name2);

        }
    }


    /**
     * Back closes the screen directly, and returning true stops the default back handling from
     * also running.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //事件处理完毕后返回true，表示消费掉了，不再继续进行事件传播
            WeiboContactActivy.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    /**
     * These static accessors give code that holds an activity reference access to its private
     * fields and lists.
     */
    public static ImageButton getStateButton(WeiboContactActivy activity) {
        return activity.stateButton;
    }

    public static EditText getSearchEditText(WeiboContactActivy activity) {
        return activity.searchEditText;
    }

    public static ListView getDepartmentList(WeiboContactActivy activity) {
        return activity.departmentList;
    }

    /**
     * Makes a fresh adapter over the current list each time, so a list swapped in by setContacts
     * or setPersons shows after this call.
     */
    public static void refreshAdapter(WeiboContactActivy activity)
    {
        if (activity.listType == 1) {
            activity.adapter = new ContactAdapter(activity, activity.persons);
            activity.departmentList.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();
        } else if (activity.listType == 2) {
            activity.adapter = new ContactAdapter(activity, activity.contacts);
            activity.departmentList.setAdapter(activity.adapter);
            activity.adapter.notifyDataSetChanged();

        }
    }

    public static TextView getLetterView(WeiboContactActivy activity) {
        return activity.letterView;
    }

    public static SideBar getSideBar(WeiboContactActivy activity) {
        return activity.sideBar;
    }


    public static Handler getDelayHandler(WeiboContactActivy activity) {
        return activity.delayHandler;
    }


    public static int getListType(WeiboContactActivy activity) {
        return activity.listType;
    }

    public static void setListType(WeiboContactActivy activity, int listType) {
        activity.listType = listType;
    }

    public static int getDefaultType(WeiboContactActivy activity) {
        return activity.defaultType;
    }

    public static void setAdapter(WeiboContactActivy activity, ContactAdapter adapter) {
        activity.adapter = adapter;
    }

    public static ContactAdapter getAdapter(WeiboContactActivy activity) {
        return activity.adapter;
    }

    public static CustomProgressDialog getProgressDialog(WeiboContactActivy activity) {
        return activity.progressDialog;
    }

    public static void setProgressDialog(WeiboContactActivy activity, CustomProgressDialog dialog) {
        activity.progressDialog = dialog;
    }

    public static String getCompId(WeiboContactActivy activity) {
        return activity.compId;
    }

    public static List<Map<String, Object>> getContacts(WeiboContactActivy activity) {
        return activity.contacts;
    }

    public static List<Map<String, Object>> getSelectedList(WeiboContactActivy activity) {
        return activity.selectedList;
    }

    /**
     * Raw List parameter: the elements are not checked to be maps when stored, so a wrong type
     * fails later when a row is read.
     */
    public static void setContacts(WeiboContactActivy activity, List contacts) {
        activity.contacts = contacts;
    }

    /**
     * Like setContacts, the new list is shown only after refreshAdapter runs with listType 1.
     */
    public static void setPersons(WeiboContactActivy activity, List persons) {
        activity.persons = persons;
    }

    public static List<Map<String, Object>> getPersons(WeiboContactActivy activity) {
        return activity.persons;
    }

    /**
     * Returns the ContactLoadHandler made for this activity when it was constructed.
     */
    public static Handler getHandler(WeiboContactActivy activity) {
        return activity.handler;
    }
}
