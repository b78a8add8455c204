/*
 * Hosts the main screen: a title bar, five bottom buttons, left and right sliding menus, and a
 * center frame whose fragment navigate swaps according to a src code. onCreate shows a guide
 * overlay on first launch and starts background threads. It then builds the title bar, buttons and
 * menus, and picks the first fragment from the intent's "type" and "src" extras or restores the
 * saved title. fragmentType and currentFragment are shared state: values 1 and 2 make navigate
 * hand the request to the current fragment, and 3 marks a video list that must be stopped before
 * leaving. navigateByType maps numeric type codes to sections.
 */
package com.android.orderlier0.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.jxtii.localizer.utils.ConstantUtil;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.service.FloatingService;
import com.android.orderlier.util.CrashApplication;
import com.android.orderlier.view.MyDialog;
import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityHelper;
import unnamed.AppDatabaseHelper;
import unnamed.AppUtils;
import unnamed.BindFlagStore;
import unnamed.BottomIdListThread;
import unnamed.CacheCheckRunnable;
import unnamed.ContactClickListener;
import unnamed.ContactFragment;
import unnamed.CustomerListFragment;
import unnamed.CustomerManageFragment;
import unnamed.DateUtils;
import unnamed.ExplainCheckFragment;
import unnamed.FirstButtonListener;
import unnamed.InsertScoreThread;
import unnamed.IllegalListThread;
import unnamed.KnowledgeShareClickListener;
import unnamed.LocationMainFragment;
import unnamed.MeetingListFragment;
import unnamed.MessageListFragment;
import unnamed.ModelListFragment;
import unnamed.ModelListFragment2;
import unnamed.MySignClickListener;
import unnamed.NetworkUtils;
import unnamed.NfcManageFragment;
import unnamed.NoticeClickListener;
import unnamed.PopAnimationListener;
import unnamed.RemoveViewClickListener2;
import unnamed.ReportInfoClickListener;
import unnamed.SecondButtonListener;
import unnamed.ShareInfoFragment;
import unnamed.SignInFragment;
import unnamed.SplashDelayThread;
import unnamed.SplashMessageThread;
import unnamed.StatisticCheckFragment;
import unnamed.StatisticDailyFragment;
import unnamed.SurveyListFragment;
import unnamed.LeaveApplyFragment;
import unnamed.UploadInfoFragment;
import unnamed.VacationCheckFragment;
import unnamed.WeiboListFragment;
import unnamed.WelcomeHandler;

/**
 * 应用程序欢迎界面
 */
public class WelcomeActivity extends SlidingFragmentActivity implements
        MyDialog.Receive {
    private View titleView;
    private TextView titleText;
    private LeftFragment leftFragment;
    private UploadInfoFragment rightMenuFragment;
    private ImageButton backButton;
    private ImageButton titlebarButton;

    /**
     * Set only for the sign-in, report and video fragments. navigate casts it according to
     * fragmentType, so the two must be changed together.
     */
    private Fragment currentFragment;
    /**
     * Default version string; setVersion replaces it.
     */
    public String versionCode = "009";
    public String stringValueR;
    public String stringValueS;
    public String stringValueT;
    public String stringValueU;
    public String stringValueV;
    public boolean stateFlag = false;
    /**
     * Written only through setTypeCode.
     */
    public String typeCode = "0";
    /**
     * Taken from the base activity in initSlidingMenu; navigate and the toggle methods use it, so
     * it is null before that call.
     */
    public SlidingMenu slidingMenu;
    private ImageButton mySignButton;
    private ImageButton contactButton;
    private ImageButton noticeButton;
    private ImageButton shareButton;
    private ImageButton uploadButton;

    /**
     * Badge containers over the bottom buttons; the set…Tip methods show or hide the upload,
     * notice and share ones.
     */
    private RelativeLayout mySignTip;
    private RelativeLayout contactTip;
    private RelativeLayout noticeTip;
    private RelativeLayout shareTip;
    private RelativeLayout uploadTip;

    private TextView mySignText;
    private TextView contactText;
    private TextView noticeText;
    private TextView shareText;
    private TextView uploadText;
    private ImageView popView;

    /**
     * -1 means no tracked fragment yet; 1 is SignInFragment, 2 ReportInfoFragment, 3
     * HIKVideoListFragment. It is assigned in navigate and recClick.
     */
    public int fragmentType = -1;
    /**
     * Non-null only after the first-launch guide overlay was added; clearWindowManager or
     * onDestroy sets it back to null.
     */
    private WindowManager windowManager;
    private View guideView;

    private LinearLayout flowingLayout;
    private TextView flowingText;

    /**
     * Copied from the launching intent's "score" extra in onCreate and read through getScore.
     */
    private String score;

    /**
     * Created with this activity, so the handler object and the activity refer to each other.
     */
    private Handler handler = new WelcomeHandler(this);

    private String pendingTitle="";

    /**
     * Static accessors read or write private fields of the given activity at call time. Fields
     * filled in onCreate, such as leftFragment, buttons and userInfo, are null until onCreate has
     * run.
     */
    public static LeftFragment getLeftFragment(WelcomeActivity welcomeActivity) {
        return welcomeActivity.leftFragment;
    }

    public static UploadInfoFragment getRightMenuFragment(WelcomeActivity welcomeActivity) {
        return welcomeActivity.rightMenuFragment;
    }

    public static Handler getHandler(WelcomeActivity welcomeActivity) {
        return welcomeActivity.handler;
    }

    public static TextView getTitleText(WelcomeActivity welcomeActivity) {
        return welcomeActivity.titleText;
    }

    public static ImageButton getMySignButton(WelcomeActivity welcomeActivity) {
        return welcomeActivity.mySignButton;
    }

    public static ImageButton getContactButton(WelcomeActivity welcomeActivity) {
        return welcomeActivity.contactButton;
    }

    public static ImageButton getNoticeButton(WelcomeActivity welcomeActivity) {
        return welcomeActivity.noticeButton;
    }

    public static ImageButton getUploadButton(WelcomeActivity welcomeActivity) {
        return welcomeActivity.uploadButton;
    }

    public static ImageButton getShareButton(WelcomeActivity welcomeActivity) {
        return welcomeActivity.shareButton;
    }

    public static WindowManager getActivityWindowManager(WelcomeActivity welcomeActivity) {
        return welcomeActivity.windowManager;
    }

    /**
     * Only drops the reference and does not remove the overlay view; onDestroy then skips
     * removeView because windowManager is null.
     */
    public static void clearWindowManager(WelcomeActivity welcomeActivity) {
        welcomeActivity.windowManager = null;
    }

    public static View getGuideView(WelcomeActivity welcomeActivity) {
        return welcomeActivity.guideView;
    }

    public static UserInfo getUserInfo(WelcomeActivity welcomeActivity) {
        return welcomeActivity.userInfo;
    }

    /**
     * Loads userInfo once in initUserInfoAndView. Nothing here reloads it, so refreshLeftMenu
     * passes that same object.
     */
    private AppDatabaseHelper userInfoLoader;
    private UserInfo userInfo;

    public static void setCurrentFragment(WelcomeActivity welcomeActivity, Fragment fragment) {
        welcomeActivity.currentFragment = fragment;
    }

    public static Fragment getCurrentFragment(WelcomeActivity welcomeActivity) {
        return welcomeActivity.currentFragment;
    }

    public static LinearLayout getFlowingLayout(WelcomeActivity welcomeActivity) {
        return welcomeActivity.flowingLayout;
    }

    public static String getScore(WelcomeActivity welcomeActivity) {
        return welcomeActivity.score;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the branch below can tell a fresh start (null) from a re-creation that restores
        // the saved title.
        savedState = savedInstanceState;
        setContentView(R.layout.activity_main);
        // A missing "prompt" value reads as "0", meaning the guide was never shown. It is set to
        // "1" before the overlay is added, so the overlay appears only once for this preference
        // store.
        SharedPreferences promptSp =getSharedPreferences("typeoption", Context.MODE_PRIVATE);
        String isPrompt =promptSp.getString("prompt", "0");
        if ("0".equals(isPrompt)) {
            SharedPreferences.Editor editor = promptSp.edit();
            editor.putString("prompt", "1");
            editor.commit();
            // The guide is added straight to the window manager as a system alert window, outside
            // the activity's own layout. onDestroy must therefore remove it.
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            // FLAG_NOT_FOCUSABLE不能获得按键输入焦点 FLAG_NOT_TOUCH_MODAL不影响后面的事件
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            // 指定窗口的宽高
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            // 指定位图的格式
            params.format = PixelFormat.RGBA_8888;
            // 设置引导View
            guideView = LayoutInflater.from(this).inflate(R.layout.yindao,null);
            LinearLayout layout = (LinearLayout) guideView.findViewById(R.id.layout);
            layout.setOnClickListener(new RemoveViewClickListener2(this));
            // From here guideView stays attached until it is removed through windowManager.
            windowManager.addView(guideView, params);
        }
        // Runs on its own thread, so it runs alongside the setup below.
        new Thread(new CacheCheckRunnable(this)).start();
        // 初始化标题
        initTitleBar();
        new BottomIdListThread(this).start();
        // 记录屏幕尺寸并重置视频状态
        initScreenInfo();
        // The order of these calls is required: the intent handling below writes titleText, the
        // five buttons and leftFragment, which exist only after initTitleBar, initUserInfoAndView
        // and initSlidingMenu.
        initUserInfoAndView();
        initSlidingMenu();
        String src = getIntent().getStringExtra("src");
        String id = getIntent().getStringExtra("id");
        System.out.println("src=====" + src);
        // May be null when the intent has no "score" extra.
        score = getIntent().getStringExtra("score");
        new SplashMessageThread(this).start();
        // A fresh start picks the first screen from the intent. A re-created activity keeps the
        // fragments the system restores and only puts the title back.
        if (savedState == null) {
            String type;
            // A missing "type" extra is treated as "0", the plain launch case.
            if (getIntent().getStringExtra("type") == null) {
                type = "0";
            } else {
                type = getIntent().getStringExtra("type");
            }
            System.out.println("object_type====" + type);
            // For type "0", a non-empty src opens that section with type "1", so navigate does not
            // toggle the left menu. Otherwise the sign-in fragment is shown directly, with its
            // button pressed and the matching left-menu item opened.
            if ("0".equals(type)) {
                if (src != null && !"".equals(src)) {
                    navigate(getIntent().getStringExtra("name"), src, "1", id);
                } else {
                    SignInFragment signInFragment = new SignInFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, signInFragment).commit();
                    mySignButton.setImageResource(R.drawable.icon_mysign_press);
                    contactButton.setImageResource(R.drawable.icon_contact);
                    noticeButton.setImageResource(R.drawable.icon_notice);
                    shareButton.setImageResource(R.drawable.icon_share);
                    uploadButton.setImageResource(R.drawable.icon_upload);
                    leftFragment.openMenuItem("sign", "我的签到");
                }
            } else {
                // Any other type goes through the numeric code table. A code with no entry leaves
                // the center frame without a fragment from this method.
                navigateByType(type);
            }
        } else {
            System.out.println("getFragmentManager().findFragmentByTag=="
                    + getFragmentManager().findFragmentByTag("right"));
            // Reads the "title" key written by onSaveInstanceState.
            String title = savedState.getString("title");
            titleText.setText(title);
            // Uses the platform fragment manager, not the support manager that holds the center
            // and menu fragments.
            getFragmentManager().popBackStack();
        }

        // 必须使用startWork来启动push服务
        if (AppUtils.getImsi(this) == null) {
            // The push service is started only when AppUtils.getImsi returns null and
            // BindFlagStore reports no binding.
            if(!BindFlagStore.isBound(getApplicationContext())){
                PushManager.startWork(getApplicationContext(),
                        PushConstants.LOGIN_TYPE_API_KEY, ConstantUtil.getPushStr());
            }

        }

        // A missing "date" reads as "0". The illegal-list thread then runs when nothing is stored
        // or the stored code sorts before the day-before-yesterday code. This is a string
        // comparison, so it follows date order only while both values share one fixed-width digit
        // layout.
        String dateCode = getSharedPreferences("url_backups",Context.MODE_PRIVATE).getString("date", "0");
        if ("0".equals(dateCode) || DateUtils.getDayBeforeYesterdayCompact().compareTo(dateCode) > 0) {
            IllegalListThread illegalListThread = new IllegalListThread(this);
            illegalListThread.start();
        }
    }

    /**
     * Finds the title bar views and sets the default title that matches the default sign-in
     * screen. The two title buttons get their listeners here.
     */
    private void initTitleBar() {
        titleView = findViewById(R.id.title_view);
        backButton = (ImageButton) titleView.findViewById(R.id.btn_back);
        titlebarButton = (ImageButton) titleView.findViewById(R.id.btn_titlebar_activity);
        titleText = (TextView) titleView.findViewById(R.id.title_text);
        titleText.setText("我的签到");
        popView = (ImageView) titleView.findViewById(R.id.pop);

        backButton.setOnClickListener(new FirstButtonListener(this));
        titlebarButton.setOnClickListener(new SecondButtonListener(this));

    }

    /**
     * Stores the display width and height in pixels in static CrashApplication fields. It also
     * writes "videostatue" as false, so the video flag starts false on every launch.
     */
    private void initScreenInfo() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float widthpx = metrics.widthPixels;
        float heightpx = metrics.heightPixels;
        CrashApplication.width = widthpx;
        CrashApplication.height = heightpx;
        SharedPreferences vdSharedPreferences = getSharedPreferences("videooption", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = vdSharedPreferences.edit();
        editor.putBoolean("videostatue", false);
        editor.commit();

    }

    /**
     * Loads the user record and binds the bottom bar views. The ids are used as spelled, for
     * example "btn_upoad". Each button gets its own click listener holding this activity.
     */
    private void initUserInfoAndView() {

        userInfoLoader = new AppDatabaseHelper(this);
        userInfo = userInfoLoader.getUserInfo();
        flowingLayout = (LinearLayout) this.findViewById(R.id.linear);
        flowingText = (TextView) this.findViewById(R.id.flowing);

        mySignButton = (ImageButton) findViewById(R.id.btn_mysign);
        contactButton = (ImageButton) findViewById(R.id.btn_contact);
        noticeButton = (ImageButton) findViewById(R.id.btn_notice);
        shareButton = (ImageButton) findViewById(R.id.btn_share);
        uploadButton = (ImageButton) findViewById(R.id.btn_upoad);

        mySignTip = (RelativeLayout) findViewById(R.id.mysign_tip);
        uploadTip = (RelativeLayout) findViewById(R.id.upoad_tip);
        contactTip = (RelativeLayout) findViewById(R.id.contact_tip);
        noticeTip = (RelativeLayout) findViewById(R.id.notice_tip);
        shareTip = (RelativeLayout) findViewById(R.id.share_tip);

        mySignText = (TextView) findViewById(R.id.mysign_text);
        uploadText = (TextView) findViewById(R.id.upoad_text);
        contactText = (TextView) findViewById(R.id.contact_text);
        noticeText = (TextView) findViewById(R.id.notice_text);
        shareText = (TextView) findViewById(R.id.share_text);

        mySignButton.setOnClickListener(new MySignClickListener(this));
        contactButton.setOnClickListener(new ContactClickListener(this));
        noticeButton.setOnClickListener(new NoticeClickListener(this));
        shareButton.setOnClickListener(new KnowledgeShareClickListener(this));
        uploadButton.setOnClickListener(new ReportInfoClickListener(this));
    }

    /**
     * LEFT_RIGHT mode enables both menus. Each menu layout must be set before the fragment is
     * committed into its container (leftMenu, rightMenu), because those ids live in those layouts.
     */
    private void initSlidingMenu() {
        leftFragment = new LeftFragment();
        rightMenuFragment = new UploadInfoFragment();
        slidingMenu = this.getSlidingMenu();
        slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);
        slidingMenu.setBehindWidthRes(R.dimen.left_menu_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        slidingMenu.setShadowWidth(10);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        setBehindContentView(getLayoutInflater().inflate(
                R.layout.left_menu_layout, null));
        // commit only schedules the transaction, so leftFragment may not be added yet right after
        // this; toggleLeftMenu checks isAdded for that reason.
        getSupportFragmentManager().beginTransaction().replace(R.id.leftMenu, leftFragment).commit();
        slidingMenu.setSecondaryMenu(R.layout.right_menu_layout);
        slidingMenu.setSecondaryShadowDrawable(R.drawable.shadowright);
        slidingMenu.setRightBehindWidthRes(R.dimen.right_menu_width);
        getSupportFragmentManager().beginTransaction().replace(R.id.rightMenu, rightMenuFragment).commit();
    }

    /**
     * Makes the score banner visible with the given text and plays pop_anim on it.
     * PopAnimationListener receives the animation's callbacks.
     */
    public final void showFlowingText(String score) {
        flowingLayout.setVisibility(View.VISIBLE);
        flowingText.setText(score);
        Animation showAnimation = AnimationUtils.loadAnimation(this,
                R.anim.pop_anim);
        flowingLayout.setAnimation(showAnimation);
        flowingLayout.startAnimation(showAnimation);
        showAnimation.setAnimationListener(new PopAnimationListener(this));
    }

    /**
     * Holds the Bundle passed to onCreate; it is null on a fresh start.
     */
    public Bundle savedState;

    /**
     * Saves the current title under "title" so both the onCreate restore branch and
     * onRestoreInstanceState can put it back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String title = titleText.getText().toString();
        outState.putString("title", title);

    }

    /**
     * Runs after onCreate on re-creation and sets the same saved title again.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        System.out
                .println("bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
        String title = savedInstanceState.getString("title");
        titleText.setText(title);
    }


    /**
     * titleName goes into the title bar and src picks the center fragment. A type of "0" toggles
     * the left menu afterwards, and "2" skips the mobile-data prompt for video. A notId other than
     * null, "" or "0" starts InsertScoreThread, and for "qjsq" the value "0" opens the list
     * activity instead of the fragment.
     */
    public final void navigate(String titleName, String src, String type, String notId) {
        // Restores full-screen swiping, which the "location0" and "nfc_manage" branches turn off.
        // All five icons are reset to unpressed so each branch presses at most one.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        mySignButton.setImageResource(R.drawable.icon_mysign);
        contactButton.setImageResource(R.drawable.icon_contact);
        noticeButton.setImageResource(R.drawable.icon_notice);
        shareButton.setImageResource(R.drawable.icon_share);
        uploadButton.setImageResource(R.drawable.icon_upload);

        // While the sign-in (1) or report (2) fragment is current, nothing is switched here. The
        // request is passed to that fragment and the method returns, leaving what happens next to
        // confirmExit or submitReport.
        if (fragmentType != -1) {
            if (fragmentType != 3) {
                // Map keys are "name", "src", "type" and "id", holding the four parameters.
                Map<String, Object> info = new HashMap<String, Object>();
                info.put("name", titleName);
                info.put("src", src);
                info.put("type", type);
                info.put("id", notId);
                if (fragmentType == 2) {
                    ReportInfoFragment reportInfoFragment = (ReportInfoFragment) currentFragment;
                    reportInfoFragment.submitReport(info);
                } else if (fragmentType == 1) {
                    SignInFragment signInFragment = (SignInFragment) currentFragment;
                    signInFragment.confirmExit(info);
                }
                return;
            }
        }
        // Leaving the video list stops its videos and the floating service and clears
        // "videostatue". This also happens when "myvideo" is requested again while the list is
        // showing.
        if (fragmentType == 3) {
            HIKVideoListFragment cVideoListFragment = (HIKVideoListFragment) currentFragment;
            cVideoListFragment.stopAllVideos();
            SharedPreferences sps = getSharedPreferences("videooption",Context.MODE_PRIVATE);
            stopService(new Intent(this, FloatingService.class));
            SharedPreferences.Editor editor1 = sps.edit();
            editor1.putBoolean("videostatue", false);
            editor1.commit();
        }

        // Any title containing the contacts text is cut down to exactly that text.
        if (titleName.contains("通讯录")){
            titleName="通讯录";
        }
        titleText.setText(titleName);
        // Setting fragmentType 2 here makes the next navigate call go to this fragment's
        // submitReport.
        if ("reportb".equals(src)) {
            ReportInfoFragment reportInfoFragment = new ReportInfoFragment();
            fragmentType = 2;
            currentFragment = reportInfoFragment;
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, reportInfoFragment).commit();
            mySignButton.setImageResource(R.drawable.icon_mysign);
            contactButton.setImageResource(R.drawable.icon_contact);
            noticeButton.setImageResource(R.drawable.icon_notice);
            shareButton.setImageResource(R.drawable.icon_share);
            uploadButton.setImageResource(R.drawable.icon_upload_press);
        } else if ("notice".equals(src)) {
            MessageListFragment messageListFragment = new MessageListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, messageListFragment).commit();
            mySignButton.setImageResource(R.drawable.icon_mysign);
            contactButton.setImageResource(R.drawable.icon_contact);
            noticeButton.setImageResource(R.drawable.icon_notice_press);
            shareButton.setImageResource(R.drawable.icon_share);
            uploadButton.setImageResource(R.drawable.icon_upload);
        } else if ("zsgx".equals(src)) {
            ShareInfoFragment shareInfoFragment = new ShareInfoFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, shareInfoFragment).commit();
            mySignButton.setImageResource(R.drawable.icon_mysign);
            contactButton.setImageResource(R.drawable.icon_contact);
            noticeButton.setImageResource(R.drawable.icon_notice);
            shareButton.setImageResource(R.drawable.icon_share_press);
            uploadButton.setImageResource(R.drawable.icon_upload);
        } else if ("gzrzcs".equals(src)) {
            ModelListFragment2 modelListFragment2 = new ModelListFragment2();
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, modelListFragment2).commit();
        } else if ("taskcs".equals(src)) {
            ModelListFragment modelListFragment = new ModelListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, modelListFragment).commit();
        } else if ("zxdc".equals(src)) {
            SurveyListFragment surveyListFragment = new SurveyListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, surveyListFragment).commit();
        } else if ("qjsq".equals(src)) {
            if ("0".equals(notId)) {
                Intent intent = new Intent();
                intent.setClass(WelcomeActivity.this, LeaveApplyListActivity.class);
                startActivityForResult(intent, 1);
            } else {
                LeaveApplyFragment leaveApplyFragment = new LeaveApplyFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, leaveApplyFragment).commit();
            }
        } else if ("sign".equals(src)) {
            SignInFragment signInFragment = new SignInFragment();
            fragmentType = 1;
            currentFragment = signInFragment;
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, signInFragment).commit();
            mySignButton.setImageResource(R.drawable.icon_mysign_press);
            contactButton.setImageResource(R.drawable.icon_contact);
            noticeButton.setImageResource(R.drawable.icon_notice);
            shareButton.setImageResource(R.drawable.icon_share);
            uploadButton.setImageResource(R.drawable.icon_upload);
        } else if ("myvideo".equals(src)) {
            System.out.println("jjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjj");
            int networkType = NetworkUtils.getNetworkType(this);
            if (networkType == NetworkUtils.NETWORK_MOBILE
                    || networkType == NetworkUtils.NETWORK_CMNET) {
                System.out.println("jjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjjj");
                // While the dialog is open, the title already shows titleName and fragmentType is
                // unchanged.
                if (!"2".equals(type)) {
                    MyDialog dia = new MyDialog(this,
                            R.style.Theme_dialog, "网络提示", "当前正在使用移动网络,会产生流量,是否要视频播放!", "是",
                            "否", null);
                    dia.setCallfuc(WelcomeActivity.this);
                    dia.show();
                } else {
                    fragmentType = 3;
                    HIKVideoListFragment cVideoListFragment = new HIKVideoListFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, cVideoListFragment).commit();
                    currentFragment = cVideoListFragment;
                }
            } else {
                fragmentType = 3;
                HIKVideoListFragment cVideoListFragment = new HIKVideoListFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, cVideoListFragment).commit();
                currentFragment = cVideoListFragment;
            }
        } else if ("qjsp".equals(src)) {
            VacationCheckFragment vacationCheckFragment = new VacationCheckFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, vacationCheckFragment).commit();
        } else if ("sssp".equals(src)) {
            ExplainCheckFragment explainCheckFragment = new ExplainCheckFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, explainCheckFragment).commit();
        } else if ("reportc".equals(src)) {
            StatisticDailyFragment statisticDailyFragment = new StatisticDailyFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, statisticDailyFragment).commit();
        } else if ("qywb".equals(src)) {
            WeiboListFragment weiboListFragment = new WeiboListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, weiboListFragment).commit();
            mySignButton.setImageResource(R.drawable.icon_mysign);
            contactButton.setImageResource(R.drawable.icon_contact);
            noticeButton.setImageResource(R.drawable.icon_notice);
            shareButton.setImageResource(R.drawable.icon_share);
            uploadButton.setImageResource(R.drawable.icon_upload);
        } else if ("mysign".equals(src)) {
            StatisticCheckFragment statisticCheckFragment = new StatisticCheckFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, statisticCheckFragment).commit();
        } else if ("location0".equals(src)) {
            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
            LocationMainFragment locationMainFragment = new LocationMainFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, locationMainFragment).commit();
        } else if ("nfc_manage".equals(src)) {

            slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
            NfcManageFragment nfcManageFragment = new NfcManageFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, nfcManageFragment).commit();
        } else if ("new_btn_icon_contact".equals(src)) {
            ContactFragment contactFragment = new ContactFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "1");
            contactFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, contactFragment).commit();
            mySignButton.setImageResource(R.drawable.icon_mysign);
            contactButton.setImageResource(R.drawable.icon_contact_press);
            noticeButton.setImageResource(R.drawable.icon_notice);
            shareButton.setImageResource(R.drawable.icon_share);
            uploadButton.setImageResource(R.drawable.icon_upload);
        } else if ("btn_contact_custom".equals(src)) {
            ContactFragment contactFragment = new ContactFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "2");
            contactFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, contactFragment).commit();
            mySignButton.setImageResource(R.drawable.icon_mysign);
            contactButton.setImageResource(R.drawable.icon_contact_press);
            noticeButton.setImageResource(R.drawable.icon_notice);
            shareButton.setImageResource(R.drawable.icon_share);
            uploadButton.setImageResource(R.drawable.icon_upload);
        } else if ("khgl".equals(src)) {
            CustomerManageFragment customerManageFragment = new CustomerManageFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, customerManageFragment).commit();
        } else if ("khcx".equals(src)) {
            CustomerListFragment customerListFragment = new CustomerListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, customerListFragment).commit();
        } else if ("khcx".equals(src)) {
            CustomerListFragment customerListFragment = new CustomerListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, customerListFragment).commit();
        } else if ("wdhy".equals(src)) {//会议
            MeetingListFragment meetingListFragment = new MeetingListFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, meetingListFragment).commit();
        } else {
            // Fallback for any unmatched src. Unlike the "sign" branch, it leaves fragmentType and
            // currentFragment as they were.
            SignInFragment signInFragment = new SignInFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, signInFragment).commit();
            mySignButton.setImageResource(R.drawable.icon_mysign_press);
            contactButton.setImageResource(R.drawable.icon_contact);
            noticeButton.setImageResource(R.drawable.icon_notice);
            shareButton.setImageResource(R.drawable.icon_share);
            uploadButton.setImageResource(R.drawable.icon_upload);
        }
        // Toggles rather than opens, so a call made while the left menu is showing closes it.
        if ("0".equals(type))
            toggleLeftMenu();
        // Example: navigateByType always passes "0", so those calls never start the score thread.
        if (notId != null && !"".equals(notId) && !"0".equals(notId)) {
            startWorker(notId, titleName);
        }

    }
    /**
     * Starts a new InsertScoreThread for each call, with this activity, the id and the title.
     */
    public final void startWorker(String notId, String titleName) {
        InsertScoreThread myWorker = new InsertScoreThread(this, notId, titleName);
        myWorker.start();
    }

    /**
     * Passes the userInfo loaded in onCreate; it is not read from the database again here.
     */
    public final void refreshLeftMenu() {
        leftFragment.refreshData(userInfo);
    }

    public final void setVersion(String version) {
        this.versionCode = version;
    }

    /**
     * 0 hides the title-bar pop image; any other value shows it.
     */
    public final void setPopVisible(int visible) {
        if (visible == 0) {
            popView.setVisibility(View.GONE);
        } else {
            popView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * "0" hides the upload badge. Any other string, null included, shows it with that text; for
     * example "5" shows a badge reading 5.
     */
    public final void setUploadTip(String upload) {
        if ("0".equals(upload)) {
            uploadTip.setVisibility(View.GONE);
        } else {
            uploadTip.setVisibility(View.VISIBLE);
            uploadText.setText(upload);
        }
    }

    /**
     * Works like setUploadTip for the notice badge.
     */
    public final void setNoticeTip(String notification) {
        if ("0".equals(notification)) {
            noticeTip.setVisibility(View.GONE);
        } else {
            noticeTip.setVisibility(View.VISIBLE);
            noticeText.setText(notification);
        }
    }

    /**
     * Works like setUploadTip for the share badge.
     */
    public final void setShareTip(String share) {
        if ("0".equals(share)) {
            shareTip.setVisibility(View.GONE);
        } else {
            shareTip.setVisibility(View.VISIBLE);
            shareText.setText(share);
        }
    }

    /**
     * Opening the left menu also starts SplashDelayThread. Closing calls showContent, which hides
     * whichever menu is open.
     */
    public final void toggleLeftMenu() {
        if (!slidingMenu.isMenuShowing()) {
            // Skipped while the committed left fragment is not yet attached, so toggleTaskList is
            // not called on a detached fragment.
            if (leftFragment.isAdded()) {
                leftFragment.toggleTaskList();
            }
            slidingMenu.showMenu();
            new SplashDelayThread(this).start();

        } else {
            slidingMenu.showContent();
        }
    }

    /**
     * Shows the right menu, or returns to the content if it is already open.
     */
    public final void toggleRightMenu() {
        if (!slidingMenu.isSecondaryMenuShowing()) {
            slidingMenu.showSecondaryMenu();
        } else {
            slidingMenu.showContent();
        }
    }

    /**
     * Lets other objects watch every touch before normal dispatch. The boolean they return is not
     * used by dispatchTouchEvent.
     */
    public interface TouchListener {
        boolean handleTouch(MotionEvent ev);
    }

    /**
     * 10 is only the initial capacity. The list grows with each add and nothing here removes
     * entries, so a listener added twice is called twice.
     */
    private ArrayList<TouchListener> touchListeners = new ArrayList<TouchListener>(10);

    /**
     * Every registered listener sees each event in the order added; then the event is dispatched
     * as usual whatever they return.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        for (TouchListener touchListener : touchListeners) {
            touchListener.handleTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void addTouchListener(TouchListener touchListener) {
        touchListeners.add(touchListener);
    }

    /**
     * Back does not finish the activity: it stops the floating service through an action intent,
     * moves the whole task to the background and consumes the key. Other keys go to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("jjjjjjjjvvvvvvvvvv");
            stopService(new Intent("getFloating"));
            moveTaskToBack(true);
            handled = true;
        } else {
            System.out.println("bbbbb");
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    // 对话框点击事件
    @Override
    public void recClick(String TitleText, int position,
                         Map<String, Object> dataMap) {
        // Callback from MyDialog; TitleText tells which dialog answered and position 0 is its
        // first button. On the exit dialog, position 0 sends the widget broadcast only while GPS
        // is on, stops the floating service and finishes.
        if ("系统退出".equals(TitleText)) {
            if (position == 0) {
                if (AppUtils.isGpsEnabled(getApplicationContext())) {
                    AppUtils.sendWidgetBroadcast(getApplicationContext());
                }
                stopService(new Intent("getFloating"));
                finish();
            }

        } else if ("网络提示".equals(TitleText)) {
            // Answer to the mobile-data prompt from navigate: 0 opens the video list and marks
            // fragmentType 3.
            if (position == 0) {
                titleText.setText("远程监控");
                HIKVideoListFragment cVideoListFragment = new HIKVideoListFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, cVideoListFragment).commit();
                currentFragment = cVideoListFragment;
                fragmentType = 3;
            } else {
                // Declining only resets the title; the center frame keeps whatever fragment it
                // already had.
                titleText.setText("我的签到");
            }
        }

    }

    /**
     * Re-entry through a new intent first finishes every non-null activity recorded in
     * ActivityHelper and empties that list. The new intent's "type" then picks the section.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ActivityHelper.getInstance();
        int count = ActivityHelper.activities
                .size();
        for (int i = 0; i < count; i++) {
            if (ActivityHelper.activities.get(i) != null) {
                ActivityHelper.activities.get(i).finish();
            }
        }
        ActivityHelper.activities.clear();
        // A null or unlisted type does nothing in navigateByType, so the current screen stays.
        String type = intent.getStringExtra("type");
        System.out.println("kdkdkdkkdddkdkdkdkkd"
                + type);
        navigateByType(type);
    }

    /**
     * Maps numeric type codes to a title and src. Every call passes type "1", so the left menu is
     * not toggled, and notId "0", so no score thread starts. For code 29 that "0" opens the leave
     * list activity.
     */
    private void navigateByType(String type) {
        if ("1".equals(type) || "2".equals(type) || "3".equals(type)) {
            navigate("通讯录", "new_btn_icon_contact", "1", "0");
        } else if ("13".equals(type) || "16".equals(type) || "26".equals(type)) {
            navigate("通知公告", "notice", "1", "0");
        } else if ("12".equals(type)) {
            navigate("签到查询", "mysign", "1", "0");
        } else if ("14".equals(type) || "15".equals(type)) {
            navigate("在线调查", "zxdc", "1", "0");
        } else if ("17".equals(type) || "18".equals(type) || "27".equals(type) || "35".equals(type)) {
            navigate("知识共享", "zsgx", "1", "0");
        } else if ("19".equals(type)) {
            navigate("工作上报", "gzrzcs", "1", "0");
        } else if ("20".equals(type) || "21".equals(type)) {
            navigate("我的签到", "sign", "1", "0");
        } else if ("22".equals(type) || "25".equals(type)) {
            navigate("企业微博", "qywb", "1", "0");
        } else if ("28".equals(type)) {
            navigate("我的任务", "taskcs", "1", "0");
        } else if ("29".equals(type)) {
            navigate("请假申请", "qjsq", "1", "0");
        } else if ("30".equals(type)) {
            navigate("申诉审批", "sssp", "1", "0");
        } else if ("36".equals(type)) {
            navigate("信息查询", "reportc", "1", "0");
        } else if ("32".equals(type) || "34".equals(type)) {
            navigate("信息上报", "reportb", "1", "0");
        } else if ("33".equals(type)) {
            navigate("申述审批", "sssp", "1", "0");
        }
    }

    public final void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * Handles only request code 1, started by the "qjsq" branch. Any other result code leaves the
     * center frame unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:

                if (resultCode == RESULT_OK) {
                    LeaveApplyFragment leaveApplyFragment = new LeaveApplyFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.center_frame, leaveApplyFragment).commit();
                }

                break;

            default:
                break;
        }

    }

    /**
     * The guide overlay is removed only while still attached, since removeView on a view that is
     * not attached throws. Doing it here keeps the overlay from outliving the activity.
     */
    @Override
    public void onDestroy() {
        if (windowManager != null && guideView != null && guideView.getParent() != null) {
            windowManager.removeView(guideView);
            windowManager = null;
        }
        super.onDestroy();

    }

}
