/*
 * Runs the user registration form. onCreate binds the input fields, the clickable terms link and
 * the click listeners, while the handler is created by the field initializer together with the
 * instance. The entered values, the sent code, the verified phone and the countdown are reached
 * through static accessors. generateSmsCode produces a random six-digit number, and validateForm
 * checks the values stored by the setters in a fixed order, comparing sentCode as text with the
 * typed code, and returns either a message or "1". The remaining static helpers start the
 * countdown, SMS and submit threads, and showFailureDialog adds a dimmed panel straight to the
 * window manager.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.security.SecureRandom;
import java.util.regex.Pattern;

import unnamed.ActivityHelper;
import unnamed.AppInfoUtil;
import unnamed.RegCountdownThread;
import unnamed.RegExitListener;
import unnamed.RegProtocolListener;
import unnamed.RegSmsSendThread;
import unnamed.RegSubmitThread;
import unnamed.UserRegCloseListener;
import unnamed.UserRegCodeListener;
import unnamed.UserRegHandler;
import unnamed.UserRegSubmitListener;

public class UserRegActivity extends Activity {
	private Button nextButton = null;
	private Button backButton = null;
	private TextView titleText = null;
	private View titleView = null;
	private EditText custNameEdit = null;
	private EditText contactNameEdit = null;
	private EditText terminalCodeEdit = null;
	private EditText emailEdit = null;
	private EditText verificationCodeEdit = null;
	private CheckBox agreeCheck = null;
	private TextView registrationText = null;
	private Button verificationButton = null;
	private Button registerButton = null;
	private String phone = null;
	private String email = null;
	private String orgName = null;
	private String contactName = null;
	/**
	 * Zero means no code has been set. generateSmsCode never returns 0, so validateForm can treat
	 * 0 as "not requested".
	 */
	private int sentCode;
	private String smsCode = null;
	private ProgressDialog progressDialog = null;
	private Handler handler = new UserRegHandler(this);
	/**
	 * Starts at 59, and in this class only setCountdown changes it.
	 */
	private int countdown = 59;
	private WindowManager windowManager = null;
	private View failureView = null;
	/**
	 * validateForm requires the current phone to equal this value. While it is null, no non-null
	 * phone passes that final check.
	 */
	private String verifiedPhone = null;

    /**
     * Static accessors give outside code direct, unchecked access to private state, and the view
     * getters return null until onCreate has bound the views.
     */
    public static Button getVerificationButton(UserRegActivity paramUserRegActivity)
    {
      return paramUserRegActivity.verificationButton;
    }

    public static WindowManager getWindowManager(UserRegActivity paramUserRegActivity)
    {
      return paramUserRegActivity.windowManager;
    }

    public static View getFailureView(UserRegActivity paramUserRegActivity)
    {
      return paramUserRegActivity.failureView;
    }

    public static EditText getTerminalCodeEdit(UserRegActivity paramUserRegActivity)
    {
      return paramUserRegActivity.terminalCodeEdit;
    }

    public static EditText getCustNameEdit(UserRegActivity paramUserRegActivity)
    {
      return paramUserRegActivity.custNameEdit;
    }

    public static EditText getContactNameEdit(UserRegActivity paramUserRegActivity)
    {
      return paramUserRegActivity.contactNameEdit;
    }

    public static EditText getEmailEdit(UserRegActivity paramUserRegActivity)
    {
      return paramUserRegActivity.emailEdit;
    }

    public static EditText getVerificationCodeEdit(UserRegActivity paramUserRegActivity)
    {
      return paramUserRegActivity.verificationCodeEdit;
    }

    public static ProgressDialog getProgressDialog(UserRegActivity paramUserRegActivity)
    {
      return paramUserRegActivity.progressDialog;
    }

    public static void setProgressDialog(UserRegActivity paramUserRegActivity, ProgressDialog paramProgressDialog)
    {
      paramUserRegActivity.progressDialog = paramProgressDialog;
    }

    public static String getPhone(UserRegActivity paramUserRegActivity)
    {
      return paramUserRegActivity.phone;
    }

    public static void setOrgName(UserRegActivity paramUserRegActivity, String value)
    {
      paramUserRegActivity.orgName = value;
    }

    public static void setContactName(UserRegActivity paramUserRegActivity, String value)
    {
      paramUserRegActivity.contactName = value;
    }

    public static void setPhone(UserRegActivity paramUserRegActivity, String value)
    {
      paramUserRegActivity.phone = value;
    }

    public static void setEmail(UserRegActivity paramUserRegActivity, String value)
    {
      paramUserRegActivity.email = value;
    }

    public static void setSmsCode(UserRegActivity paramUserRegActivity, String value)
    {
      paramUserRegActivity.smsCode = value;
    }

    public static String getOrgName(UserRegActivity paramUserRegActivity)
    {
      return paramUserRegActivity.orgName;
    }

    public static String getContactName(UserRegActivity paramUserRegActivity)
    {
      return paramUserRegActivity.contactName;
    }

    public static String getEmail(UserRegActivity paramUserRegActivity)
    {
      return paramUserRegActivity.email;
    }

    public static void setVerifiedPhone(UserRegActivity paramUserRegActivity, String value)
    {
      paramUserRegActivity.verifiedPhone = value;
    }

    public static String getVerifiedPhone(UserRegActivity paramUserRegActivity)
    {
      return paramUserRegActivity.verifiedPhone;
    }

    public static void setCountdown(UserRegActivity paramUserRegActivity, int value)
    {
      paramUserRegActivity.countdown = value;
    }

    public static int getCountdown(UserRegActivity paramUserRegActivity)
    {
      return paramUserRegActivity.countdown;
    }

    public static void setSentCode(UserRegActivity paramUserRegActivity, int value)
    {
      paramUserRegActivity.sentCode = value;
    }

    public static int getSentCode(UserRegActivity paramUserRegActivity)
    {
      return paramUserRegActivity.sentCode;
    }

    public static Handler getHandler(UserRegActivity paramUserRegActivity)
    {
      return paramUserRegActivity.handler;
    }

    @Override
    protected void onCreate(Bundle paramBundle)
    {
      super.onCreate(paramBundle);
      setContentView(R.layout.userreg);
      ActivityHelper.getInstance();
      ActivityHelper.addActivity(this);

      this.titleView = findViewById(R.id.title_view);
      this.titleText = ((TextView)this.titleView.findViewById(R.id.title_text));
      this.nextButton = ((Button)this.titleView.findViewById(R.id.btn_next));
      this.backButton = ((Button)this.titleView.findViewById(R.id.btn_back));
      // The back button carries the screen title, and the right-hand header button is hidden.
      this.backButton.setText("用户注册");
      this.nextButton.setVisibility(View.GONE);
      this.backButton.setOnClickListener(new UserRegCloseListener(this));
      this.custNameEdit = ((EditText)findViewById(R.id.custname_edit));
      this.contactNameEdit = ((EditText)findViewById(R.id.contactname_edit));
      this.terminalCodeEdit = ((EditText)findViewById(R.id.terminalcode_edit));
      this.emailEdit = ((EditText)findViewById(R.id.eml_edit));
      this.verificationCodeEdit = ((EditText)findViewById(R.id.verificode_edit));
      this.agreeCheck = ((CheckBox)findViewById(R.id.agree));
      this.verificationButton = ((Button)findViewById(R.id.verification_btn));
      this.registerButton = ((Button)findViewById(R.id.userregbtn));
      this.registrationText = ((TextView)findViewById(R.id.registratio_text));

      TextView localTextView = this.registrationText;
      View.OnClickListener localOnClickListener = new RegProtocolListener(this);
      // The link text is the app name from AppInfoUtil followed by the terms label. The span runs
      // from index 0 to the full length, so a tap anywhere on it reaches RegProtocolListener.
      SpannableString localSpannableString = new SpannableString(AppInfoUtil.getAppName(this) + "用户注册条款");
      localSpannableString.setSpan(new ClickSpan(localOnClickListener), 0, localSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // append keeps any text the layout already put in this view and adds the link after it.
      localTextView.append(localSpannableString);
      // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan, so the
      // terms link would not respond.
      this.registrationText.setMovementMethod(LinkMovementMethod.getInstance());

      this.verificationButton.setOnClickListener(new UserRegCodeListener(this));
      this.registerButton.setOnClickListener(new UserRegSubmitListener(this));
    }

    public static void startCountdown(UserRegActivity paramUserRegActivity)
    {
      new RegCountdownThread(paramUserRegActivity).start();
    }

    public static void submitRegistration(UserRegActivity paramUserRegActivity)
    {
      new RegSmsSendThread(paramUserRegActivity).start();
    }

    // Six-digit code between 100000 and 999999
    public static int generateSmsCode()
    {
      // nextInt(900000) gives 0 to 899999 before the offset is added. A draw of 42 gives 100042
      // and a draw of 899999 gives 999999, so the result never drops to five digits or reaches 0.
      return 100000 + new SecureRandom().nextInt(900000);
    }

    // Returns "1" when every field is valid, otherwise the message to show
    public static String validateForm(UserRegActivity paramUserRegActivity)
    {
      // Worked example: all fields are filled, the phone is "13800000000", the box is checked,
      // sentCode is 123456 and verifiedPhone equals the phone. A typed code of "123456" passes
      // because String.valueOf yields the same text, while " 123456" with a leading space fails.
      // The email must fully match a local part, an "@", one or more dot-ended labels and a
      // top-level part of at least two letters.
      String error;
      // The checks run in order and the first failure wins. Empty fields come first, then the
      // phone and email formats, then the code, the terms box, and last whether the phone still
      // equals the verified one. Every String field must be non-null before the call, because
      // length() and equals are called on them directly.
      if (paramUserRegActivity.orgName.length() == 0)
        error = "请填写单位/团体名称！";
      else if (paramUserRegActivity.contactName.length() == 0)
        error = "请填写联系人姓名！";
      else if (paramUserRegActivity.phone.length() == 0)
        error = "请填写手机号码！";
      else if (paramUserRegActivity.email.length() == 0)
        error = "请填写电子邮箱！";
      else if (paramUserRegActivity.smsCode.length() == 0)
        error = "请填写短信验证码！";
      else if (!matchesPhone(paramUserRegActivity.phone))
        error = "请填写有效手机号码！";
      else if (!Pattern.compile("[\\w.+-]+@([\\w-]+\\.)+[a-zA-Z]{2,}").matcher(paramUserRegActivity.email).matches())
        error = "请输入有效的邮箱地址！";
      else if (paramUserRegActivity.sentCode == 0)
        error = "请获取短信密码！";
      else if (!String.valueOf(paramUserRegActivity.sentCode).equals(paramUserRegActivity.smsCode))
        error = "请输入正确的短信验证码！";
      else if (!paramUserRegActivity.agreeCheck.isChecked())
        error = "请阅读注册条款！";
      else if (!paramUserRegActivity.phone.equals(paramUserRegActivity.verifiedPhone))
        error = "更改手机号码后需要重新进行短信验证";
      else
        error = "1";
      return error;
    }

    public static boolean isValidPhone(String number)
    {
      // Public wrapper that lets other classes run the same phone check that validateForm uses.
      return matchesPhone(number);
    }

    private static boolean matchesPhone(String number)
    {
      // Accepts exactly 11 digits: a leading 1, then a digit from 3 to 9, then nine more digits.
      // "13912345678" matches, "12912345678" fails on its second digit, and a 10-digit number
      // fails the {9} count. The ^ and $ anchors make find() act as a full match.
      return Pattern.compile("^[1][3-9][0-9]{9}$").matcher(number).find();
    }

    public static void sendSmsCode(UserRegActivity paramUserRegActivity, String jsonData)
    {
      new RegSubmitThread(paramUserRegActivity, jsonData).start();
    }

    public static void showFailureDialog(UserRegActivity paramUserRegActivity)
    {
      // The window manager and the inflated view are kept in fields, so getWindowManager and
      // getFailureView return the exact view that was added.
      paramUserRegActivity.windowManager = ((WindowManager)paramUserRegActivity.getSystemService("window"));
      WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
      localLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
      localLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
      localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
      localLayoutParams.format = PixelFormat.RGBA_8888;
      // FLAG_DIM_BEHIND together with dimAmount 0.5 darkens the activity behind the panel to half
      // brightness.
      localLayoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
      localLayoutParams.dimAmount = 0.5F;
      paramUserRegActivity.failureView = LayoutInflater.from(paramUserRegActivity).inflate(R.layout.regfailure, null);
      ((Button)paramUserRegActivity.failureView.findViewById(R.id.certain)).setOnClickListener(new RegExitListener(paramUserRegActivity));
      // The view is added directly to the window manager rather than shown as a Dialog, so
      // removing it takes a removeView call on that same manager.
      paramUserRegActivity.windowManager.addView(paramUserRegActivity.failureView, localLayoutParams);
    }

  /**
   * Inner span that forwards its click to a View.OnClickListener; the single onClick(View) method
   * satisfies both ClickableSpan and the listener interface.
   */
  final class ClickSpan extends ClickableSpan
    implements View.OnClickListener
  {
    private final View.OnClickListener listener;

    public ClickSpan(View.OnClickListener listener)
    {
      this.listener = listener;
    }

    @Override
    public final void onClick(View view)
    {
      this.listener.onClick(view);
    }
  }

}
