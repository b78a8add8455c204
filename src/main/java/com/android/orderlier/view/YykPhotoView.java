/*
 * A compound view that inflates a card with an image, a name, two score texts, and a number with
 * two digit images, and exposes setters for them. setScore fills both score texts but shows only
 * the last one, and getScore parses both back and returns their signed difference. isVisit either
 * shows the number and current score, or hides them and shows the last score.
 */
package com.android.orderlier.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.orderlier0.ui.R;

import unnamed.AppInfoUtil;

public class YykPhotoView extends LinearLayout {
    
    private ImageView image,left_image,right_image;
    
    private TextView title,score,number,last_score;
    
    private LinearLayout linear_number;
    
    private Context context = null;
    
    public YykPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public YykPhotoView(Context context) {
     super(context);
     initView(context);
    }
    
    public void initView(Context context) {
        
        this.context = context;
        // In the layout editor nothing is inflated, so every child field stays null there.
        if (isInEditMode()) {
            return;
        }
        // Inflated without a parent and then added, so the root's layout params are set explicitly
        // to fill the width.
        LinearLayout wlcz = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.yykphotoview, null);
        addView(wlcz);
        wlcz.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        
        image = (ImageView) wlcz.findViewById(R.id.imageId);
        title = (TextView) wlcz.findViewById(R.id.name);
        score = (TextView) wlcz.findViewById(R.id.scores);
        number=(TextView) wlcz.findViewById(R.id.number);
        last_score=(TextView) wlcz.findViewById(R.id.last_scores);
        linear_number=(LinearLayout) wlcz.findViewById(R.id.left_linear);
        
        left_image=(ImageView) wlcz.findViewById(R.id.left_little_number);
        right_image=(ImageView) wlcz.findViewById(R.id.right_little_number);
        // A vertical gradient between two colours over the first 20 pixels, clamped below, is
        // painted into the number text.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, 20, 0xFFF89A05,0xFFFBD691, Shader.TileMode.CLAMP);
        number.getPaint().setShader(linearGradient);
        
    }
    
    public void setImageView(int name){
        image.setBackgroundResource(name);
    }
    
    public void setName(String name){
        title.setText(name);
    }
    
    public void setScore(String score,String last){
        this.score.setText(score);
        this.last_score.setText(last);
        this.score.setVisibility(View.GONE);
        this.last_score.setVisibility(View.VISIBLE);
    }
    
    public String getScore(){
        // Throws NumberFormatException unless both texts are integers; for example, score 12 and
        // last 9 give " +3", 9 and 12 give " -3", and equal values give " 0".
        int score=Integer.parseInt(this.score.getText().toString())-Integer.parseInt(this.last_score.getText().toString());
        if (score>0) {
            return " +"+score;
        }else {
            return  " "+score;
        }
    }
    
    public void setNumber(String zy_number,String first_number,String second_number){
        number.setText(zy_number);
        
        // Digit images are looked up by name as "t" followed by the given string; for example,
        // first_number "5" looks up drawable t5.
        int leftRes=AppInfoUtil.getResourceId(context, "t"+first_number, "drawable");
        left_image.setImageResource(leftRes);
        
        int rightRes=AppInfoUtil.getResourceId(context, "t"+second_number, "drawable");
        right_image.setImageResource(rightRes);
        
    }
    
    public void isVisit(boolean isVisit,boolean single){
        if(isVisit){
            number.setVisibility(View.VISIBLE);
            // With single true, the digit row keeps whatever visibility it had.
            if (!single) {
                linear_number.setVisibility(View.VISIBLE);
            }
            score.setVisibility(View.VISIBLE);
            last_score.setVisibility(View.GONE);
        }else{
            number.setVisibility(View.GONE);
            linear_number.setVisibility(View.GONE);
            score.setVisibility(View.GONE);
            last_score.setVisibility(View.VISIBLE);
        }
    }
    
}
