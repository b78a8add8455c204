/*
 * Shows a user's sign-in history in three switchable lists and a filter dialog. onCreate reads the
 * user and company ids from AppDatabaseHelper, wires the three XListViews and starts background
 * threads for the first page of the all-records list and for the purpose items. The query threads,
 * the listeners and the handler are separate classes that get this activity instance and reach its
 * private state through the static getters and setters. Through them they share the paging values,
 * the filter values, the record lists and the progress dialog. bindLeftRecords turns the
 * accumulated all-records data into dated rows with header and spacer entries. Each
 * refresh*Adapter call creates its adapter on first use and afterwards only notifies it, because
 * the adapters read the activity's lists directly.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier.view.MyListViewForScorllView;
import com.android.orderlier.view.XListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.HistoryDateSetListener;
import unnamed.AbnormalHistoryThread;
import unnamed.NormalHistoryThread;
import unnamed.HistoryQueryClickListener;
import unnamed.HistoryItemClickListener;
import unnamed.HistoryDialogCancelListener;
import unnamed.HistoryStartDateClickListener;
import unnamed.HistoryEndDateClickListener;
import unnamed.HistoryHandler;
import unnamed.SignHistoryEntryClickListener;
import unnamed.SignHistoryItemClickListener;
import unnamed.SignHistoryRecordClickListener;
import unnamed.CloseClickListener4;
import unnamed.ReloadClickListener3;
import unnamed.PurposeLoadThread2;
import unnamed.SignHistoryLoadThread;
import unnamed.ActivityHelper;
import unnamed.AppUtils;
import unnamed.AppDatabaseHelper;

/**
 * Serves as the checked-change listener for two radio groups: the tab group in the main layout and
 * the sign-type group in the filter dialog. It is also the XListView listener that drives
 * load-more paging on all three lists.
 */
public class SignHistoryActivity extends Activity implements RadioGroup.OnCheckedChangeListener, XListView.IXListViewListener {
   /**
    * Created with Locale.CHINA at construction; showFilterPanel reads year, month and day from it
    * to build endDate.
    */
   public Calendar calendar;
   /**
    * Set from the stored UserInfo in onCreate and null before that, like userId.
    */
   private String compId;
   private String dayText;
   private int dayValue;
   private TextView endDateView;
   private String endDate;
   private String leftFilter;
   private Button backButton;
   private RadioGroup tabGroup;
   private String jobName;
   private TextView startDateView;
   private String startDate;
   private Button filterButton;
   private XListView leftList;
   /**
    * Page numbers are decimal strings that start at "1", one per list. In this class only
    * onLoadMore advances them; other classes can reset them through the setters.
    */
   private String leftPage;
   /**
    * Opened in onCreate and used there only to read the stored UserInfo.
    */
   private AppDatabaseHelper userSession;
   private String orgName;
   private MyListViewForScorllView purposeList;
   private String midPage;
   private XListView midList;
   private UserInfo userInfo;
   private LinearLayout sideLayout;
   private String midFilter;
   /**
    * This class never adds to this list; it only checks its size in onCheckedChanged and draws it
    * with AbnormalAdapter. It is handed out live through getAbnormalRecords.
    */
   private List<Map<String, Object>> abnormalRecords;
   private String locName;
   private String yearText;
   private String monthText;
   /**
    * Starts at -1; in this class only its accessors touch it.
    */
   private int selectedIndex;
   /**
    * Holds every record fetched for the all-records list so far, across pages. bindLeftRecords
    * appends to it and derives leftRows from it.
    */
   private List<Map<String, Object>> leftRecords;
   private XListView rightList;
   private String rightFilter;
   private String rightPage;
   private CustomProgressDialog progressDialog;
   private TextView titleText;
   private View titleView;
   /**
    * PurposeAdapter reads this field on every call, so replacing the list through setPurposeItems
    * takes effect at the next redraw.
    */
   private List<Map<String, Object>> purposeItems;
   public DatePickerDialog.OnDateSetListener dateSetListener;
   private String queryKeyword;
   /**
    * Position that PurposeAdapter highlights; -1 matches no position, so nothing is highlighted at
    * first.
    */
   private int selectedPurpose;
   private AllRecordAdapter leftAdapter;
   /**
    * Drawn by NormalAdapter and only size-checked here, like abnormalRecords.
    */
   private List<Map<String, Object>> normalRecords;
   private String userId;
   /**
    * Holds the display rows for the all-records list, each carrying a "flag" value.
    * bindLeftRecords rebuilds it from scratch and AllRecordAdapter reads it.
    */
   private List<Map<String, Object>> leftRows;
   private AbnormalAdapter midAdapter;
   private NormalAdapter rightAdapter;
   private Handler handler;
   private int monthValue;
   /**
    * Value 0 means the all-records list, 1 the middle list and 2 the right list. onCheckedChanged
    * sets it, and onLoadMore uses it to pick which page to advance.
    */
   private int tabIndex;
   /**
    * Stays empty until a sign-type radio button sets it to "1", "2" or "3"; it is passed unchanged
    * to every query.
    */
   private String signType;
   private int yearValue;

   /**
    * Sets every list page to "1" and clears the keyword and sign type. It uses -1 for "nothing
    * selected" in both selectedPurpose and selectedIndex, and starts the date range at an
    * eight-digit start value and AppUtils.getCurrentDate().
    */
   public SignHistoryActivity() {
      tabIndex = 0;
      titleView = null;
      leftPage = "1";
      midPage = "1";
      rightPage = "1";
      purposeItems = new ArrayList<Map<String, Object>>();
      progressDialog = null;
      leftAdapter = null;
      startDate = "20110101";
      endDate = AppUtils.getCurrentDate();
      queryKeyword = "";
      signType = "";
      selectedPurpose = -1;
      leftRows = new ArrayList<Map<String, Object>>();
      leftRecords = new ArrayList<Map<String, Object>>();
      abnormalRecords = new ArrayList<Map<String, Object>>();
      normalRecords = new ArrayList<Map<String, Object>>();
      selectedIndex = -1;
      calendar = Calendar.getInstance(Locale.CHINA);
      // The date listener and the handler both receive this instance, so they can use the static
      // accessors below.
      dateSetListener = new HistoryDateSetListener(this);
      handler = new HistoryHandler(this);
   }

   // Static accessors for the activity's state
   public static int getTabIndex(SignHistoryActivity activity) {
      return activity.tabIndex;
   }

   public static String getCompId(SignHistoryActivity activity) {
      return activity.compId;
   }

   public static String getUserId(SignHistoryActivity activity) {
      return activity.userId;
   }

   /**
    * Setters here let other classes reset a list's page; onLoadMore expects whatever is stored to
    * parse as an int.
    */
   public static void setLeftPage(SignHistoryActivity activity, String leftPage) {
      activity.leftPage = leftPage;
   }

   public static void setLeftFilter(SignHistoryActivity activity, String leftFilter) {
      activity.leftFilter = leftFilter;
   }

   public static void setMidPage(SignHistoryActivity activity, String midPage) {
      activity.midPage = midPage;
   }

   public static void setMidFilter(SignHistoryActivity activity, String midFilter) {
      activity.midFilter = midFilter;
   }

   public static void setRightPage(SignHistoryActivity activity, String rightPage) {
      activity.rightPage = rightPage;
   }

   public static void setRightFilter(SignHistoryActivity activity, String rightFilter) {
      activity.rightFilter = rightFilter;
   }

   public static String getLeftPage(SignHistoryActivity activity) {
      return activity.leftPage;
   }

   public static String getLeftFilter(SignHistoryActivity activity) {
      return activity.leftFilter;
   }

   public static String getMidPage(SignHistoryActivity activity) {
      return activity.midPage;
   }

   public static String getMidFilter(SignHistoryActivity activity) {
      return activity.midFilter;
   }

   public static String getRightPage(SignHistoryActivity activity) {
      return activity.rightPage;
   }

   public static String getRightFilter(SignHistoryActivity activity) {
      return activity.rightFilter;
   }

   public static XListView getLeftList(SignHistoryActivity activity) {
      return activity.leftList;
   }

   public static XListView getMidList(SignHistoryActivity activity) {
      return activity.midList;
   }

   public static XListView getRightList(SignHistoryActivity activity) {
      return activity.rightList;
   }

   public static Button getFilterButton(SignHistoryActivity activity) {
      return activity.filterButton;
   }

   /**
    * Takes a raw List. PurposeAdapter later casts each element to Map and its PURPOSE value to
    * String, so other element types fail there with ClassCastException.
    */
   public static void setPurposeItems(SignHistoryActivity activity, List purposeItems) {
      activity.purposeItems = purposeItems;
   }

   public static List getPurposeItems(SignHistoryActivity activity) {
      return activity.purposeItems;
   }

   /**
    * onCreate and each first tab switch store a newly created dialog here, so the getter returns
    * only the latest one.
    */
   public static void setProgressDialog(SignHistoryActivity activity, CustomProgressDialog progressDialog) {
      activity.progressDialog = progressDialog;
   }

   public static CustomProgressDialog getProgressDialog(SignHistoryActivity activity) {
      return activity.progressDialog;
   }

   public static String getQueryKeyword(SignHistoryActivity activity) {
      return activity.queryKeyword;
   }

   public static String getSignType(SignHistoryActivity activity) {
      return activity.signType;
   }

   public static void setStartDate(SignHistoryActivity activity, String startDate) {
      activity.startDate = startDate;
   }

   public static void setEndDate(SignHistoryActivity activity, String endDate) {
      activity.endDate = endDate;
   }

   public static String getStartDate(SignHistoryActivity activity) {
      return activity.startDate;
   }

   public static String getEndDate(SignHistoryActivity activity) {
      return activity.endDate;
   }

   public static void setQueryKeyword(SignHistoryActivity activity, String queryKeyword) {
      activity.queryKeyword = queryKeyword;
   }

   public static int getSelectedPurpose(SignHistoryActivity activity) {
      return activity.selectedPurpose;
   }

   public static void setSelectedPurpose(SignHistoryActivity activity, int selectedPurpose) {
      activity.selectedPurpose = selectedPurpose;
   }

   /**
    * These return the live lists, not copies. Changes made through them show up in the adapters
    * after the matching refresh call.
    */
   public static List getLeftRows(SignHistoryActivity activity) {
      return activity.leftRows;
   }

   public static List getLeftRecords(SignHistoryActivity activity) {
      return activity.leftRecords;
   }

   public static List getAbnormalRecords(SignHistoryActivity activity) {
      return activity.abnormalRecords;
   }

   public static List getNormalRecords(SignHistoryActivity activity) {
      return activity.normalRecords;
   }

   public static void setYearText(SignHistoryActivity activity, String yearText) {
      activity.yearText = yearText;
   }

   public static void setMonthText(SignHistoryActivity activity, String monthText) {
      activity.monthText = monthText;
   }

   public static String getYearText(SignHistoryActivity activity) {
      return activity.yearText;
   }

   public static void setDayText(SignHistoryActivity activity, String dayText) {
      activity.dayText = dayText;
   }

   public static String getMonthText(SignHistoryActivity activity) {
      return activity.monthText;
   }

   public static String getDayText(SignHistoryActivity activity) {
      return activity.dayText;
   }

   public static void setJobName(SignHistoryActivity activity, String jobName) {
      activity.jobName = jobName;
   }

   public static void setOrgName(SignHistoryActivity activity, String orgName) {
      activity.orgName = orgName;
   }

   public static String getJobName(SignHistoryActivity activity) {
      return activity.jobName;
   }

   public static void setLocName(SignHistoryActivity activity, String locName) {
      activity.locName = locName;
   }

   public static String getOrgName(SignHistoryActivity activity) {
      return activity.orgName;
   }

   public static String getLocName(SignHistoryActivity activity) {
      return activity.locName;
   }

   public static int getSelectedIndex(SignHistoryActivity activity) {
      return activity.selectedIndex;
   }

   public static void setSelectedIndex(SignHistoryActivity activity, int selectedIndex) {
      activity.selectedIndex = selectedIndex;
   }

   public static TextView getStartDateView(SignHistoryActivity activity) {
      return activity.startDateView;
   }

   public static TextView getEndDateView(SignHistoryActivity activity) {
      return activity.endDateView;
   }

   public static LinearLayout getSideLayout(SignHistoryActivity activity) {
      return activity.sideLayout;
   }

   public static void setSideLayout(SignHistoryActivity activity, LinearLayout sideLayout) {
      activity.sideLayout = sideLayout;
   }

   /**
    * HistoryHandler is assigned in the constructor, so this does not return null.
    */
   public static Handler getHandler(SignHistoryActivity activity) {
      return activity.handler;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      setContentView(R.layout.sign_history);
      ActivityHelper.getInstance();
      ActivityHelper.addActivity(this);
      // The ids are stored before any query thread starts and are exposed through getUserId and
      // getCompId.
      this.userSession = new AppDatabaseHelper(this);
      this.userInfo = this.userSession.getUserInfo();
      this.userId = this.userInfo.getUserId();
      this.compId = this.userInfo.getCompId();
      this.titleView = this.findViewById(R.id.title_view);
      this.titleText = ((TextView)this.titleView.findViewById(R.id.title_text));
      this.backButton = ((Button)this.titleView.findViewById(R.id.btn_back));
      // The back button is relabelled with the screen title, and the right-hand title button is
      // made visible and labelled as the filter button.
      this.backButton.setText("签到查询");
      this.filterButton = ((Button)this.titleView.findViewById(R.id.btn_next));
      this.filterButton.setVisibility(View.VISIBLE);
      this.filterButton.setText("筛选");
      this.tabGroup = ((RadioGroup)this.findViewById(R.id.radiogroup));
      this.tabGroup.setOnCheckedChangeListener(this);
      this.leftList = ((XListView)this.findViewById(R.id.list_left));
      this.midList = ((XListView)this.findViewById(R.id.list_mid));
      this.rightList = ((XListView)this.findViewById(R.id.list_right));
      // All three lists allow load-more only. Pull-to-refresh stays off, which is why onRefresh
      // does nothing.
      this.leftList.setPullLoadEnable(true);
      this.leftList.setPullRefreshEnable(false);
      this.leftList.setXListViewListener(this);
      this.midList.setPullLoadEnable(true);
      this.midList.setPullRefreshEnable(false);
      this.midList.setXListViewListener(this);
      this.rightList.setPullLoadEnable(true);
      this.rightList.setPullRefreshEnable(false);
      this.rightList.setXListViewListener(this);
      // Each list gets its own item-click listener class, each built with this activity.
      this.leftList.setOnItemClickListener(new SignHistoryEntryClickListener(this));
      this.midList.setOnItemClickListener(new SignHistoryItemClickListener(this));
      this.rightList.setOnItemClickListener(new SignHistoryRecordClickListener(this));
      this.backButton.setOnClickListener(new CloseClickListener4(this));
      this.filterButton.setOnClickListener(new ReloadClickListener3(this));
      // The dialog is shown before the first query starts; the getter and setter let other classes
      // reach or replace it.
      this.progressDialog = CustomProgressDialog.createDialog(this);
      this.progressDialog.show();
      // Only the all-records list is queried at start, which matches tabIndex 0. The other lists
      // are fetched the first time their tab is chosen, and the purpose items load on their own
      // thread in parallel.
      this.queryAllRecords(this.queryKeyword, this.signType, this.startDate, this.endDate);
      (new PurposeLoadThread2(this)).start();
   }

   /**
    * Starts a new thread on each call and returns at once. The filter values are passed as
    * arguments, while the page number is not passed and lives only in leftPage.
    */
   public final void queryAllRecords(String queryKeyword, String signType, String startDate, String endDate) {
      (new SignHistoryLoadThread(this, queryKeyword, signType, startDate, endDate)).start();
   }

   /**
    * Appends the records and rebuilds the rows of the "all" list. Row flags:
    * "1" date header, "2" record followed by another of the same date,
    * "3" last record of a date, "4" spacer before a new date.
    */
   public final void bindLeftRecords(List<Map<String, Object>> records) {
      // Records accumulate across pages and the rows are rebuilt over the whole list. The flag of
      // the last record of one page depends on the first record of the next page.
      this.leftRecords.addAll(records);
      int i = 0;
      // This loop only logs each accumulated SIGNDATE; it changes no state.
      while(i < this.leftRecords.size()) {
         Log.e("time》》》》》》》》》》》》》》》》", this.leftRecords.get(i).get("SIGNDATE") + "");
         ++i;
      }

      // Rows are cleared rather than appended. Example: dates A, A, B give header A (1), record 0
      // (2), record 1 (3), spacer (4), header B (1) and record 2 (3), six rows in all.
      this.leftRows.clear();
      i = 0;
      while(i < this.leftRecords.size()) {
         Map<String, Object> item;
         this.leftRecords.get(i).get("SIGNTIME");
         // SIGNDATE is compared only with the neighbouring records, so same-date records must be
         // adjacent. A date interrupted by another gets a second header and spacer.
         String dateStr = (String) this.leftRecords.get(i).get("SIGNDATE");
         String locType = (String) this.leftRecords.get(i).get("LOCTYPE");
         // The first record always opens with a header row. Its own flag depends only on whether
         // record 1 shares its date, and a lone record gets flag 3.
         if(i == 0) {
            System.out.println("aaa");
            item = new HashMap<String, Object>();
            item.put("SIGNDATE", dateStr);
            item.put("flag", "1");
            item.put("locType", locType);
            this.leftRows.add(item);
            System.out.println("listall[0]=" + ((Map) this.leftRows.get(0)).get("flag"));
            if(this.leftRecords.size() > 1) {
               if(((String) this.leftRecords.get(i + 1).get("SIGNDATE")).equals(dateStr)) {
                  item = new HashMap<String, Object>();
                  // The record map itself is added, not a copy, so "flag" and "locType" are
                  // written into leftRecords' entries and overwritten on the next rebuild.
                  item = this.leftRecords.get(i);
                  item.put("flag", "2");
                  item.put("locType", locType);
                  this.leftRows.add(item);
               } else {
                  item = new HashMap<String, Object>();
                  item = this.leftRecords.get(i);
                  item.put("flag", "3");
                  item.put("locType", locType);
                  this.leftRows.add(item);
               }
            } else {
               item = new HashMap<String, Object>();
               item = this.leftRecords.get(i);
               item.put("flag", "3");
               item.put("locType", locType);
               this.leftRows.add(item);
            }
         } else if(i > 0) {
            System.out.println("bbb");
            int prevIndex;
            // A middle record checks both neighbours, giving four cases from whether the previous
            // and the next date equal its own.
            if(i != this.leftRecords.size() - 1) {
               prevIndex = i - 1;
               String bS = (String) this.leftRecords.get(prevIndex).get("SIGNDATE");
               String aS = (String) this.leftRecords.get(i + 1).get("SIGNDATE");
               if(bS.equals(dateStr) && aS.equals(dateStr)) {
                  // Same date on both sides: the record continues its date group with flag 2.
                  item = new HashMap<String, Object>();
                  item = this.leftRecords.get(i);
                  item.put("SIGNDATE", dateStr);
                  item.put("flag", "2");
                  item.put("locType", locType);
                  this.leftRows.add(item);
               } else if(!bS.equals(dateStr) && aS.equals(dateStr)) {
                  // New date that the next record continues: spacer, header, then this record as
                  // flag 2. Spacer and header are fresh maps carrying locType (and SIGNDATE for
                  // the header), so getView's icon check applies to them too.
                  item = new HashMap<String, Object>();
                  item.put("flag", "4");
                  item.put("locType", locType);
                  this.leftRows.add(item);
                  item = new HashMap<String, Object>();
                  item.put("SIGNDATE", dateStr);
                  item.put("flag", "1");
                  item.put("locType", locType);
                  this.leftRows.add(item);
                  item = new HashMap<String, Object>();
                  item = this.leftRecords.get(i);
                  item.put("flag", "2");
                  item.put("locType", locType);
                  this.leftRows.add(item);
               } else if(!aS.equals(dateStr) && bS.equals(dateStr)) {
                  // Ends a date group that began earlier, so only the record itself is added, with
                  // flag 3.
                  item = new HashMap<String, Object>();
                  item = this.leftRecords.get(i);
                  item.put("flag", "3");
                  item.put("locType", locType);
                  this.leftRows.add(item);
               } else if(!aS.equals(dateStr) && !bS.equals(dateStr)) {
                  // Date held by this record alone: spacer, header, then the record with flag 3.
                  item = new HashMap<String, Object>();
                  item.put("flag", "4");
                  item.put("locType", locType);
                  this.leftRows.add(item);
                  item = new HashMap<String, Object>();
                  item.put("SIGNDATE", dateStr);
                  item.put("flag", "1");
                  item.put("locType", locType);
                  this.leftRows.add(item);
                  item = new HashMap<String, Object>();
                  item = this.leftRecords.get(i);
                  item.put("flag", "3");
                  item.put("locType", locType);
                  this.leftRows.add(item);
               }
            } else {
               // The last record has no successor, so it ends its date with flag 3. A spacer and
               // header come first only when its date differs from the previous one; dates A, B
               // give spacer, header B, record 1 (3) for the last step.
               prevIndex = i - 1;
               String bS = (String) this.leftRecords.get(prevIndex).get("SIGNDATE");
               item = new HashMap<String, Object>();
               if(!bS.equals(dateStr)) {
                  item.put("flag", "4");
                  item.put("locType", locType);
                  this.leftRows.add(item);
                  item = new HashMap<String, Object>();
                  item.put("SIGNDATE", dateStr);
                  item.put("flag", "1");
                  item.put("locType", locType);
                  this.leftRows.add(item);
                  item = new HashMap<String, Object>();
               }

               item = this.leftRecords.get(i);
               item.put("flag", "3");
               item.put("locType", locType);
               this.leftRows.add(item);
            }
         }

         ++i;
      }

      Log.e("listall.size()>>>>>>>>>>>>>>>>", this.leftRows.size() + "");
      // AllRecordAdapter reads leftRows directly, so refreshing after the rebuild is enough to
      // show the new rows.
      this.refreshLeftAdapter();
   }

   /**
    * Creates and attaches the adapter on the first call and afterwards only notifies it.
    * Pull-to-refresh is switched off again on each call.
    */
   public final void refreshLeftAdapter() {
      if(this.leftAdapter == null) {
         this.leftAdapter = new AllRecordAdapter(this);
         this.leftList.setAdapter(this.leftAdapter);
      } else {
         this.leftAdapter.notifyDataSetChanged();
      }

      this.leftList.setPullRefreshEnable(false);
   }

   /**
    * Follows the same create-once-then-notify pattern for the middle list and abnormalRecords.
    */
   public final void refreshMidAdapter() {
      if(this.midAdapter == null) {
         this.midAdapter = new AbnormalAdapter(this);
         this.midList.setAdapter(this.midAdapter);
      } else {
         this.midAdapter.notifyDataSetChanged();
      }

      this.midList.setPullRefreshEnable(false);
   }

   /**
    * Follows the same pattern for the right list and normalRecords.
    */
   public final void refreshRightAdapter() {
      if(this.rightAdapter == null) {
         this.rightAdapter = new NormalAdapter(this);
         this.rightList.setAdapter(this.rightAdapter);
      } else {
         this.rightAdapter.notifyDataSetChanged();
      }

      this.rightList.setPullRefreshEnable(false);
   }

   @Override
   public void onRefresh() {
   }

   @Override
   public void onLoadMore() {
      if(this.tabIndex == 0) {
         int page = Integer.parseInt(this.leftPage);
         ++page;
         this.leftPage = String.valueOf(page);
         this.queryAllRecords(this.queryKeyword, this.signType, this.startDate, this.endDate);
      } else if(this.tabIndex == 1) {
         int page = Integer.parseInt(this.midPage);
         ++page;
         this.midPage = String.valueOf(page);
         this.queryAbnormalRecords(this.queryKeyword, this.signType, this.startDate, this.endDate);
      } else if(this.tabIndex == 2) {
         int page = Integer.parseInt(this.rightPage);
         ++page;
         this.rightPage = String.valueOf(page);
         this.queryNormalRecords(this.queryKeyword, this.signType, this.startDate, this.endDate);
      }

      this.leftList.stopLoadMore();
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      switch(checkedId) {
      case R.id.gowork:
         this.signType = "1";
         return;
      case R.id.breakwork:
         this.signType = "2";
         return;
      case R.id.freework:
         this.signType = "3";
         return;
      case R.id.tab_left:
         // A tab's first query runs only while its list is still empty. Returning to the tab later
         // reuses the loaded data and its current page, and the new progress dialog replaces the
         // stored reference.
         if(this.leftRecords.size() == 0) {
            this.progressDialog = CustomProgressDialog.createDialog(this);
            this.progressDialog.show();
            this.queryAllRecords(this.queryKeyword, this.signType, this.startDate, this.endDate);
         }

         this.leftList.setVisibility(View.VISIBLE);
         this.midList.setVisibility(View.GONE);
         this.rightList.setVisibility(View.GONE);
         this.tabIndex = 0;
         return;
      // The case order does not follow the tabs: tab_right sets tabIndex 2 and tab_mid sets 1,
      // matching the branches in onLoadMore.
      case R.id.tab_right:
         if(this.normalRecords.size() == 0) {
            this.progressDialog = CustomProgressDialog.createDialog(this);
            this.progressDialog.show();
            this.queryNormalRecords(this.queryKeyword, this.signType, this.startDate, this.endDate);
         }

         this.leftList.setVisibility(View.GONE);
         this.midList.setVisibility(View.GONE);
         this.rightList.setVisibility(View.VISIBLE);
         this.tabIndex = 2;
         return;
      case R.id.tab_mid:
         if(this.abnormalRecords.size() == 0) {
            this.progressDialog = CustomProgressDialog.createDialog(this);
            this.progressDialog.show();
            this.queryAbnormalRecords(this.queryKeyword, this.signType, this.startDate, this.endDate);
         }

         this.midList.setVisibility(View.VISIBLE);
         this.rightList.setVisibility(View.GONE);
         this.leftList.setVisibility(View.GONE);
         this.tabIndex = 1;
         return;
      default:
         return;
      }
   }

   /**
    * Works like queryAllRecords, but for the middle list, whose page is in midPage.
    */
   public final void queryAbnormalRecords(String queryKeyword, String signType, String startDate, String endDate) {
      (new AbnormalHistoryThread(this, queryKeyword, signType, startDate, endDate)).start();
   }

   /**
    * Works like queryAllRecords, but for the right list, whose page is in rightPage.
    */
   public final void queryNormalRecords(String queryKeyword, String signType, String startDate, String endDate) {
      (new NormalHistoryThread(this, queryKeyword, signType, startDate, endDate)).start();
   }

   /**
    * Builds a fresh filter dialog on each call: the side layout goes into a full-width transparent
    * Dialog that closes on an outside touch. It then binds the purpose list, the two date views,
    * the sign-type radio group and the search button back to the activity.
    */
   public static void showFilterPanel(SignHistoryActivity activity) {
      View panelView = activity.getLayoutInflater().inflate(R.layout.sign_history_side, (ViewGroup)null);
      Dialog dialog = new Dialog(activity, R.style.transparentFrameWindowStyle);
      ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      dialog.setContentView(panelView, contentParams);
      Window window = dialog.getWindow();
      window.setWindowAnimations(R.style.main_menu_animstyle);
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.x = 0;
      // The window's y offset is set to the display height and its width to MATCH_PARENT;
      // onWindowAttributesChanged applies these values.
      attributes.y = activity.getWindowManager().getDefaultDisplay().getHeight();
      attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
      attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
      dialog.onWindowAttributesChanged(attributes);
      dialog.setCanceledOnTouchOutside(true);
      dialog.show();
      LinearLayout layout = (LinearLayout)panelView.findViewById(R.id.layout);
      activity.purposeList = (MyListViewForScorllView)panelView.findViewById(R.id.purposelist);
      // A new PurposeAdapter is made per dialog. It reads purposeItems and selectedPurpose from
      // the activity at every redraw.
      PurposeAdapter adapter = activity.new PurposeAdapter(activity);
      activity.purposeList.setAdapter(adapter);
      activity.startDateView = (TextView)panelView.findViewById(R.id.startdate);
      activity.endDateView = (TextView)panelView.findViewById(R.id.enddate);
      // MONTH is zero-based, hence
      // the +1 below.
      activity.yearValue = activity.calendar.get(Calendar.YEAR);
      activity.monthValue = activity.calendar.get(Calendar.MONTH);
      activity.dayValue = activity.calendar.get(Calendar.DAY_OF_MONTH);
      // Each part is padded with padTwoDigits: MONTH 2 gives "03" and day 7 gives "07", while a
      // four-digit year is unchanged.
      activity.yearText = padTwoDigits(activity.yearValue);
      activity.monthText = padTwoDigits(activity.monthValue + 1);
      activity.dayText = padTwoDigits(activity.dayValue);
      StringBuilder builder = new StringBuilder(String.valueOf(activity.yearText));
      // Opening the panel resets endDate to the calendar's day plus "235959", fourteen characters,
      // replacing any earlier choice; startDate is left as it was.
      activity.endDate = builder.append(activity.monthText).append(activity.dayText).append("235959").toString();
      activity.startDateView.setOnClickListener(new HistoryStartDateClickListener(activity));
      activity.endDateView.setOnClickListener(new HistoryEndDateClickListener(activity));
      // tabGroup now points at the dialog's radio group instead of the main layout's. Both groups
      // share this activity as listener, so onCheckedChanged tells them apart by id.
      activity.tabGroup = (RadioGroup)panelView.findViewById(R.id.radiogroup);
      activity.tabGroup.setOnCheckedChangeListener(activity);
      ((Button)panelView.findViewById(R.id.search)).setOnClickListener(new HistoryQueryClickListener(activity, dialog));
      activity.purposeList.setOnItemClickListener(new HistoryItemClickListener(activity));
      layout.setOnClickListener(new HistoryDialogCancelListener(activity, dialog));
   }

   /**
    * Adds a leading zero below 10: 5 gives "05", and 12 gives "12".
    */
   public static String padTwoDigits(int value) {
      return value < 10 ? "0" + value : "" + value;
   }

   /**
    * Draws leftRows. Each row's flag picks one part of the shared item layout to show: the date
    * header (1), the record body (2 and 3) or the transparent spacer (4).
    */
   final class AllRecordAdapter extends BaseAdapter {
      /**
       * Refers to the holder of the view bound last and is reassigned on each getView call.
       */
      AllRecordHolder holder = null;
      private Context context;

      public AllRecordAdapter(Context context) {
         this.context = context;
      }

      @Override
      public final int getCount() {
         // Counts leftRows, not leftRecords, so header and spacer rows take list positions too.
         return SignHistoryActivity.this.leftRows != null && !SignHistoryActivity.this.leftRows.isEmpty() ? SignHistoryActivity.this.leftRows.size() : 0;
      }

      @Override
      public final Object getItem(int position) {
         return null;
      }

      @Override
      public final long getItemId(int position) {
         return (long)position;
      }

      @Override
      public final View getView(int position, View convertView, ViewGroup parent) {
         LayoutInflater inflater = LayoutInflater.from(this.context);
         // Views are reused through the holder kept as the view tag. Any row type can get any
         // recycled view, so each flag branch sets the visibility of all three parts.
         if(convertView == null) {
            convertView = inflater.inflate(R.layout.sign_history_all_item, (ViewGroup)null);
            this.holder = new AllRecordHolder();
            System.out.println("holder1=" + this.holder);
            this.holder.signDate = (TextView)convertView.findViewById(R.id.signdate);
            this.holder.signTime = (TextView)convertView.findViewById(R.id.signtime);
            this.holder.signType = (TextView)convertView.findViewById(R.id.signtype);
            this.holder.applicateStatus = (TextView)convertView.findViewById(R.id.applicate_status);
            this.holder.signResultBtn = (Button)convertView.findViewById(R.id.signresult_btn);
            this.holder.topItem = (LinearLayout)convertView.findViewById(R.id.topitem);
            this.holder.midItem = (RelativeLayout)convertView.findViewById(R.id.miditem);
            this.holder.transparentItem = (LinearLayout)convertView.findViewById(R.id.transparent);
            this.holder.wifiNfc = (ImageView)convertView.findViewById(R.id.wifi_nfc);
            convertView.setTag(this.holder);
         } else {
            this.holder = (AllRecordHolder)convertView.getTag();
            System.out.println("holder2=" + this.holder);
         }

         // A locType of "7" shows the NFC logo and "8" the WiFi logo; a missing, empty or other
         // value hides the icon.
         Object locTypeValue = ((Map)SignHistoryActivity.this.leftRows.get(position)).get("locType");
         if(locTypeValue != null) {
            String locType = locTypeValue.toString();
            if(locType.length() > 0) {
               if(locType.equals("7")) {
                  this.holder.wifiNfc.setVisibility(View.VISIBLE);
                  this.holder.wifiNfc.setImageResource(R.drawable.nfc_logo);
               } else if(locType.equals("8")) {
                  this.holder.wifiNfc.setImageResource(R.drawable.wifi_logo);
                  this.holder.wifiNfc.setVisibility(View.VISIBLE);
               } else {
                  this.holder.wifiNfc.setVisibility(View.GONE);
               }
            } else {
               this.holder.wifiNfc.setVisibility(View.GONE);
            }
         } else {
            this.holder.wifiNfc.setVisibility(View.GONE);
         }

         if(((Map)SignHistoryActivity.this.leftRows.get(position)).get("flag").equals("1")) {
            System.out.println("holder=" + this.holder);
            System.out.println("topitem=" + this.holder.topItem);
            String signDate = (String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNDATE");
            // SIGNDATE needs at least eight characters, read as year, month and day: "YYYYMMDD"
            // becomes "YYYY年MM月DD日".
            String dateText = new StringBuilder(String.valueOf(signDate.substring(0, 4))).append("年").append(signDate.substring(4, 6)).append("月").append(signDate.substring(6, 8)).append("日").toString();
            this.holder.signDate.setText(dateText);
            this.holder.topItem.setVisibility(View.VISIBLE);
            this.holder.midItem.setVisibility(View.GONE);
            this.holder.transparentItem.setVisibility(View.GONE);
         } else {
            String signTypeText;
            String signTime;
            // SIGNTYPE "1" and "2" get their own labels and any other value gets the general sign
            // label. Record rows need SIGNTYPE and SIGNRESULT present, since equals is called on
            // them.
            if(((Map)SignHistoryActivity.this.leftRows.get(position)).get("flag").equals("2")) {
               this.holder.topItem.setVisibility(View.GONE);
               this.holder.midItem.setVisibility(View.VISIBLE);
               this.holder.transparentItem.setVisibility(View.GONE);
               if(((String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNTYPE")).equals("1")) {
                  signTypeText = "上班";
               } else if(((String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNTYPE")).equals("2")) {
                  signTypeText = "下班";
               } else {
                  signTypeText = "签到";
               }

               // SIGNRESULT picks the button's background drawable and text. Codes 1, 2, 3, 0, 5
               // and 6 are handled, with 3 and 6 sharing the check_ok background.
               if(((String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNRESULT")).equals("1")) {
                  this.holder.signResultBtn.setBackgroundResource(R.drawable.check_delay);
                  this.holder.signResultBtn.setText("迟    到");
               } else if(((String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNRESULT")).equals("2")) {
                  this.holder.signResultBtn.setBackgroundResource(R.drawable.check_early);
                  this.holder.signResultBtn.setText("早    退");
               } else if(((String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNRESULT")).equals("3")) {
                  this.holder.signResultBtn.setBackgroundResource(R.drawable.check_ok);
                  this.holder.signResultBtn.setText("正    常");
               } else if(((String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNRESULT")).equals("0")) {
                  this.holder.signResultBtn.setBackgroundResource(R.drawable.check_sb);
                  this.holder.signResultBtn.setText("未签到");
               } else if(((String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNRESULT")).equals("5")) {
                  this.holder.signResultBtn.setBackgroundResource(R.drawable.check_vacation);
                  this.holder.signResultBtn.setText("请    假");
               } else if(((String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNRESULT")).equals("6")) {
                  this.holder.signResultBtn.setBackgroundResource(R.drawable.check_ok);
                  this.holder.signResultBtn.setText("自由签");
               }

               signTime = (String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNTIME");
               this.holder.signTime.setText(signTime);
               this.holder.signType.setText(signTypeText);
            } else if(((Map)SignHistoryActivity.this.leftRows.get(position)).get("flag").equals("4")) {
               this.holder.topItem.setVisibility(View.GONE);
               this.holder.midItem.setVisibility(View.GONE);
               this.holder.transparentItem.setVisibility(View.VISIBLE);
            } else if(((Map)SignHistoryActivity.this.leftRows.get(position)).get("flag").equals("3")) {
               this.holder.topItem.setVisibility(View.GONE);
               this.holder.midItem.setVisibility(View.VISIBLE);
               this.holder.transparentItem.setVisibility(View.GONE);
               if(((String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNTYPE")).equals("1")) {
                  signTypeText = "上班";
               } else if(((String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNTYPE")).equals("2")) {
                  signTypeText = "下班";
               } else {
                  signTypeText = "签到";
               }

               if(((String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNRESULT")).equals("1")) {
                  this.holder.signResultBtn.setBackgroundResource(R.drawable.check_delay);
                  this.holder.signResultBtn.setText("迟    到");
               } else if(((String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNRESULT")).equals("2")) {
                  this.holder.signResultBtn.setBackgroundResource(R.drawable.check_early);
                  this.holder.signResultBtn.setText("早    退");
               } else if(((String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNRESULT")).equals("3")) {
                  this.holder.signResultBtn.setBackgroundResource(R.drawable.check_ok);
                  this.holder.signResultBtn.setText("正    常");
               } else if(((String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNRESULT")).equals("0")) {
                  this.holder.signResultBtn.setBackgroundResource(R.drawable.check_sb);
                  this.holder.signResultBtn.setText("未签到");
               } else if(((String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNRESULT")).equals("5")) {
                  this.holder.signResultBtn.setBackgroundResource(R.drawable.check_vacation);
                  this.holder.signResultBtn.setText("请    假");
               } else if(((String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNRESULT")).equals("6")) {
                  this.holder.signResultBtn.setBackgroundResource(R.drawable.check_ok);
                  this.holder.signResultBtn.setText("自由签");
               }

               if((String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNTIME") == null) {
                  signTime = "";
               } else {
                  signTime = (String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("SIGNTIME");
               }

               this.holder.signTime.setText(signTime);
               this.holder.signType.setText(signTypeText);
            }
         }

         String status;
         // APPLICATE_STATUS is optional and null becomes empty text. The text is set for every
         // row, so a recycled view does not keep an old status.
         if(((Map)SignHistoryActivity.this.leftRows.get(position)).get("APPLICATE_STATUS") == null) {
            status = "";
         } else {
            status = (String)((Map)SignHistoryActivity.this.leftRows.get(position)).get("APPLICATE_STATUS");
         }

         if(!"".equals(status)) {
            this.holder.applicateStatus.setText(status);
         } else {
            this.holder.applicateStatus.setText("");
         }

         return convertView;
      }
   }

   /**
    * Draws abnormalRecords with one row per record and no headers or spacers.
    */
   final class AbnormalAdapter extends BaseAdapter {
      AbnormalHolder holder = null;
      private Context context;

      public AbnormalAdapter(Context context) {
         this.context = context;
      }

      @Override
      public final int getCount() {
         return SignHistoryActivity.this.abnormalRecords != null && !SignHistoryActivity.this.abnormalRecords.isEmpty()?SignHistoryActivity.this.abnormalRecords.size():0;
      }

      @Override
      public final Object getItem(int position) {
         return null;
      }

      @Override
      public final long getItemId(int position) {
         return (long)position;
      }

      @Override
      public final View getView(int position, View convertView, ViewGroup parent) {
         LayoutInflater inflater = LayoutInflater.from(this.context);
         if(convertView == null) {
            convertView = inflater.inflate(R.layout.signabnormalhistory, (ViewGroup)null);
            this.holder = new AbnormalHolder();
            this.holder.signDate = (TextView)convertView.findViewById(R.id.signdate);
            this.holder.signTime = (TextView)convertView.findViewById(R.id.signtime);
            this.holder.signResultBtn = (Button)convertView.findViewById(R.id.signresult);
            this.holder.midItem = (RelativeLayout)convertView.findViewById(R.id.miditem);
            this.holder.applicateStatus = (TextView)convertView.findViewById(R.id.applicate_status);
            convertView.setTag(this.holder);
         } else {
            this.holder = (AbnormalHolder)convertView.getTag();
         }

         String signTime;
         // A null SIGNTIME is shown as empty text; SIGNDATE and SIGNRESULT must be present.
         if((String)((Map)SignHistoryActivity.this.abnormalRecords.get(position)).get("SIGNTIME") == null) {
            signTime = "";
         } else {
            signTime = (String)((Map)SignHistoryActivity.this.abnormalRecords.get(position)).get("SIGNTIME");
         }

         String signDate = (String)((Map)SignHistoryActivity.this.abnormalRecords.get(position)).get("SIGNDATE");
         String dateText = new StringBuilder(String.valueOf(signDate.substring(0, 4))).append("年").append(signDate.substring(4, 6)).append("月").append(signDate.substring(6, 8)).append("日").toString();
         // Only result codes 1, 2, 0 and 5 are mapped in this list.
         if(((String)((Map)SignHistoryActivity.this.abnormalRecords.get(position)).get("SIGNRESULT")).equals("1")) {
            this.holder.signResultBtn.setBackgroundResource(R.drawable.check_delay);
            this.holder.signResultBtn.setText("迟    到");
         } else if(((String)((Map)SignHistoryActivity.this.abnormalRecords.get(position)).get("SIGNRESULT")).equals("2")) {
            this.holder.signResultBtn.setBackgroundResource(R.drawable.check_early);
            this.holder.signResultBtn.setText("早    退");
         } else if(((String)((Map)SignHistoryActivity.this.abnormalRecords.get(position)).get("SIGNRESULT")).equals("0")) {
            this.holder.signResultBtn.setBackgroundResource(R.drawable.check_sb);
            this.holder.signResultBtn.setText("未签到");
         } else if(((String)((Map)SignHistoryActivity.this.abnormalRecords.get(position)).get("SIGNRESULT")).equals("5")) {
            this.holder.signResultBtn.setBackgroundResource(R.drawable.check_vacation);
            this.holder.signResultBtn.setText("请    假");
         }

         this.holder.signTime.setText(signTime);
         this.holder.signDate.setText(dateText);
         String status;
         if(((Map)SignHistoryActivity.this.abnormalRecords.get(position)).get("APPLICATE_STATUS") == null) {
            status = "";
         } else {
            status = (String)((Map)SignHistoryActivity.this.abnormalRecords.get(position)).get("APPLICATE_STATUS");
         }

         if(!"".equals(status)) {
            this.holder.applicateStatus.setText(status);
         } else {
            this.holder.applicateStatus.setText("");
         }

         return convertView;
      }
   }

   /**
    * Draws normalRecords with just the formatted date and the time on each row.
    */
   final class NormalAdapter extends BaseAdapter {
      NormalHolder holder = null;
      private Context context;

      public NormalAdapter(Context context) {
         this.context = context;
      }

      @Override
      public final int getCount() {
         return SignHistoryActivity.this.normalRecords != null && !SignHistoryActivity.this.normalRecords.isEmpty()?SignHistoryActivity.this.normalRecords.size():0;
      }

      @Override
      public final Object getItem(int position) {
         return null;
      }

      @Override
      public final long getItemId(int position) {
         return (long)position;
      }

      @Override
      public final View getView(int position, View convertView, ViewGroup parent) {
         LayoutInflater inflater = LayoutInflater.from(this.context);
         if(convertView == null) {
            convertView = inflater.inflate(R.layout.signnormalhistory, (ViewGroup)null);
            this.holder = new NormalHolder();
            this.holder.signDate = (TextView)convertView.findViewById(R.id.signdate);
            this.holder.signTime = (TextView)convertView.findViewById(R.id.signtime);
            this.holder.midItem = (RelativeLayout)convertView.findViewById(R.id.miditem);
            convertView.setTag(this.holder);
         } else {
            this.holder = (NormalHolder)convertView.getTag();
         }

         String signTime;
         if((String)((Map)SignHistoryActivity.this.normalRecords.get(position)).get("SIGNTIME") == null) {
            signTime = "";
         } else {
            signTime = (String)((Map)SignHistoryActivity.this.normalRecords.get(position)).get("SIGNTIME");
         }

         // Uses the same eight-character date rule as the other adapters.
         String signDate = (String)((Map)SignHistoryActivity.this.normalRecords.get(position)).get("SIGNDATE");
         String dateText = new StringBuilder(String.valueOf(signDate.substring(0, 4))).append("年").append(signDate.substring(4, 6)).append("月").append(signDate.substring(6, 8)).append("日").toString();
         this.holder.signTime.setText(signTime);
         this.holder.signDate.setText(dateText);
         return convertView;
      }
   }

   /**
    * Lists purposeItems in the filter dialog. getCount calls size() directly, so purposeItems has
    * to be non-null whenever the list is drawn.
    */
   final class PurposeAdapter extends BaseAdapter {
      PurposeHolder holder = null;
      private Context context;

      public PurposeAdapter(Context context) {
         this.context = context;
      }

      @Override
      public final int getCount() {
         return SignHistoryActivity.this.purposeItems.size();
      }

      @Override
      public final Object getItem(int position) {
         return null;
      }

      @Override
      public final long getItemId(int position) {
         return (long)position;
      }

      @Override
      public final View getView(int position, View convertView, ViewGroup parent) {
         LayoutInflater inflater = LayoutInflater.from(this.context);
         if(convertView == null) {
            convertView = inflater.inflate(R.layout.user_sign_history_side_item, (ViewGroup)null);
            this.holder = new PurposeHolder();
            this.holder.purposeText = (TextView)convertView.findViewById(R.id.purposeitem);
            this.holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.sign_history_side_item);
            convertView.setTag(this.holder);
         } else {
            this.holder = (PurposeHolder)convertView.getTag();
         }

         // The selected position gets the touch background and every other one gets item_no_line.
         // Both are set on each call because views are recycled.
         if(SignHistoryActivity.this.selectedPurpose == position) {
            this.holder.itemLayout.setBackgroundResource(R.drawable.list_bg_touch);
         } else {
            this.holder.itemLayout.setBackgroundResource(R.drawable.item_no_line);
         }

         this.holder.purposeText.setText((String)((Map)SignHistoryActivity.this.purposeItems.get(position)).get("PURPOSE"));
         return convertView;
      }
   }

   /**
    * Caches the child views of one recycled purpose row, stored as the view's tag.
    */
   final class PurposeHolder {
      TextView purposeText;
      LinearLayout itemLayout;
   }

   /**
    * Caches every part that AllRecordAdapter toggles between flags, including the header, body,
    * spacer and icon.
    */
   final class AllRecordHolder {
      TextView signDate;
      TextView signType;
      TextView signTime;
      TextView applicateStatus;
      Button signResultBtn;
      LinearLayout topItem;
      LinearLayout transparentItem;
      RelativeLayout midItem;
      ImageView wifiNfc;
   }

   /**
    * Caches the views that AbnormalAdapter fills, stored as the row view's tag.
    */
   final class AbnormalHolder {
      TextView signDate;
      TextView signTime;
      TextView applicateStatus;
      Button signResultBtn;
      RelativeLayout midItem;
   }

   /**
    * Caches the date and time views that NormalAdapter fills.
    */
   final class NormalHolder {
      TextView signDate;
      TextView signTime;
      RelativeLayout midItem;
   }

}
