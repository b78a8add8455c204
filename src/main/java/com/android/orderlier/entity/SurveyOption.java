/*
 * Holds the same four media and code flags that ModelInfo carries, each a string that starts as
 * "0", with a getter and a setter per flag and no checks on the values set.
 */
package com.android.orderlier.entity;

public class SurveyOption {
   private String is_photo = "0";
   private String is_aduio = "0";
   private String is_video = "0";
   private String is_two_code = "0";//是否二维码
public String getIs_photo() {
	return is_photo;
}
public void setIs_photo(String is_photo) {
	this.is_photo = is_photo;
}
public String getIs_aduio() {
	return is_aduio;
}
public void setIs_aduio(String is_aduio) {
	this.is_aduio = is_aduio;
}
public String getIs_video() {
	return is_video;
}
public void setIs_video(String is_video) {
	this.is_video = is_video;
}
public String getIs_two_code() {
	return is_two_code;
}
public void setIs_two_code(String is_two_code) {
	this.is_two_code = is_two_code;
}
}
