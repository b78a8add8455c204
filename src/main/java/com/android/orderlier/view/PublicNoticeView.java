package com.android.orderlier.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.android.orderlier0.ui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Vertical ticker of prize redemption notices. Construction inflates a layout holding a
 * ViewFlipper, which starts flipping at once with in and out animations. setList fills the flipper
 * with one single-line Marquee per entry. Each entry's text combines the company name, a masked
 * employee name, a quantity prefix and the prize name.
 */
public class PublicNoticeView extends LinearLayout implements MyDialog.Receive {

    private static final String TAG = "LILITH";
    private View scrollTitleView;
    private ViewFlipper viewFlipper;
    private Context mContext;
    /**
     * Holds the list setList last received, by reference; getList returns it.
     */
    private List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

    public PublicNoticeView(Context c) {
        super(c);
        mContext = c;
        init();
    }

    public PublicNoticeView(Context c, AttributeSet attrs) {
        super(c, attrs);
        mContext = c;
        init();
    }

    public List<Map<String, Object>> getList() {
        return list;
    }

    public void setList(List<Map<String, Object>> list) {
        this.list = list;
        // Old notices are removed first, so each call replaces the list rather than adding to it.
        viewFlipper.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            Marquee m = new Marquee(mContext);
            int PRICE_NUM;
            // A missing PRICE_NUM means one; a present value must be a Double and is truncated to
            // int.
            if (list.get(i).get("PRICE_NUM") == null) {
                PRICE_NUM = 1;
            } else {
                PRICE_NUM = ((Double) list.get(i).get("PRICE_NUM")).intValue();

            }
            String pri_nu = "";
            // The quantity prefix appears only when the count is not 1, as in "3*" before the
            // prize name.
            if (PRICE_NUM != 1)
                pri_nu = PRICE_NUM + "*";
            String name = (String) list.get(i).get("EMPLOYEE_NAME");
            // EMPLOYEE_NAME must be a non-empty String; only its first character is kept and each
            // remaining character becomes " *", so a three-character name shows as its first
            // character followed by " * *".
            String xing = name.substring(0, 1); // 中奖人的名字
            for (int j = 0; j < name.length() - 1; j++) {
                xing = xing + " *";
            }
            m.setText((String) list.get(i).get("COMPANY_NAME") + " " + xing
                    + "成功兑换" + pri_nu
                    + (String) list.get(i).get("PRIZE_NAME") + "!");
            m.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            m.setSingleLine(true);
            m.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            m.setTextColor(-13266226);
            m.setTextSize(18);
            LinearLayout.LayoutParams viewLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            // Each notice takes the flipper's whole area.
            viewFlipper.addView(m, viewLp);
        }
    }

    private void init() {
        // 绑定自己
        bindLinearLayout();

    }

    public void bindLinearLayout() {
        // 将标题添加到容器中
        scrollTitleView = LayoutInflater.from(mContext).inflate(
                R.layout.main_public_notice_title, null);

        // 标题条
        viewFlipper = (ViewFlipper) scrollTitleView
                .findViewById(R.id.flipper_scrollTitle);

        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // The inflated layout has no parent, so it gets explicit full-width, wrap-height params
        // here.
        addView(scrollTitleView, mLayoutParams);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.upin)); // 动画
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.upout));
        // Flipping starts here, before any notices exist; entries that setList adds join the
        // running cycle.
        viewFlipper.startFlipping();

        viewFlipper.getCurrentView();

    }

    @Override  
    public void recClick(String id, int code, Map<String, Object> msg) {  

    }  
}
