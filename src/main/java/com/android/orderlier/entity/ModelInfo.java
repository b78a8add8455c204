/*
 * Carries one record of many string fields plus one int count, and implements Parcelable so it can
 * be passed between Android components. writeToParcel writes the fields in a fixed order.
 * ModelInfoCreator, published as CREATOR, reads them back in that same order and assigns the
 * package-private fields directly. The two orders must stay in step: adding, removing or
 * reordering a write without the matching read shifts every later value into the wrong field.
 * isLocation is private and is never written, so it comes back null after a round trip.
 */
package com.android.orderlier.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelInfo implements Parcelable  {

	/**
	 * These fields are package-private so ModelInfoCreator, in the same package, can fill them
	 * without setters.
	 */
	String model_id;
	String id;
	String view_id;
	String latitude;//纬度，纬度与经度组成一个坐标
	String longititude;//经度
	String locDesc;//地理位置
	String corlatitude;//纬度，纬度与经度组成一个坐标
	String corlongititude;//经度
	String state;
	String pic_name; 
	String optType;
	String fields_ids;//字段
	String field_value;//字段的值
	String sqlKey;
	String sqlType;
	String modelName;
	String dateTime;
	String task_result_id;
	String taskItem;
	String taskTime;
	String taskstate;
	String title;
	/**
	 * The only int field. It is written with writeInt between title and content and must be read
	 * with readInt at that same spot.
	 */
	int num;

	String content;
	String createTime;
	String hasAttachment;
	String taskstatename;
	/**
	 * Private, unlike the other fields, and not included in writeToParcel, so a copy rebuilt from
	 * a parcel has it null.
	 */
	private String isLocation;
	/**
	 * The four flags start as the string "0" and surveystate as "1". A copy rebuilt from a parcel
	 * holds whatever was written instead, which can be null if a setter stored null.
	 */
	String is_photo = "0";
	String is_aduio = "0";
	String is_video = "0";
	String is_two_code = "0";//是否二维码
	String surveystate = "1";
	String eff_date;
	String exp_date;
	String survey_type;//问卷类型
	public String getSurvey_type() {
		return survey_type;
	}
	public void setSurvey_type(String survey_type) {
		this.survey_type = survey_type;
	}
	public String getEff_date() {
		return eff_date;
	}
	public void setEff_date(String eff_date) {
		this.eff_date = eff_date;
	}
	public String getExp_date() {
		return exp_date;
	}
	public void setExp_date(String exp_date) {
		this.exp_date = exp_date;
	}
	public String getSurveystate() {
		return surveystate;
	}
	public void setSurveystate(String surveystate) {
		this.surveystate = surveystate;
	}
	public String getView_id() {
		return view_id;
	}
	public void setView_id(String view_id) {
		this.view_id = view_id;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getHasAttachment() {
		return hasAttachment;
	}
	public void setHasAttachment(String hasAttachment) {
		this.hasAttachment = hasAttachment;
	}
	public String getTaskstatename() {
		return taskstatename;
	}
	public void setTaskstatename(String taskstatename) {
		this.taskstatename = taskstatename;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public String getIsLocation() {
		return isLocation;
	}
	public void setIsLocation(String isLocation) {
		this.isLocation = isLocation;
	}
	public String getTaskstate() {
		return taskstate;
	}
	public void setTaskstate(String taskstate) {
		this.taskstate = taskstate;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTaskItem() {
		return taskItem;
	}
	public void setTaskItem(String taskItem) {
		this.taskItem = taskItem;
	}
	public String getTaskTime() {
		return taskTime;
	}
	public void setTaskTime(String taskTime) {
		this.taskTime = taskTime;
	}

	public String getTask_result_id() {
		return task_result_id;
	}
	public void setTask_result_id(String task_result_id) {
		this.task_result_id = task_result_id;
	}
	/**
	 * Android looks up this static field by the name CREATOR to rebuild instances, so renaming or
	 * removing it breaks unparceling.
	 */
	public static final  Parcelable.Creator<ModelInfo> CREATOR = new ModelInfoCreator();


	public int describeContents() 
	{
		// Returning 0 declares that the parcel holds no file descriptors.
		return 0; 
	}

	public void writeToParcel(Parcel dest, int flags) 
	{
		// This sequence defines the parcel layout and differs from the declaration order; for
		// example id comes before model_id, and sqlType before sqlKey. createFromParcel mirrors
		// this sequence, not the declarations.
		dest.writeString(id); 
		dest.writeString(view_id); 
		dest.writeString(model_id); 
		dest.writeString(latitude); 
		dest.writeString(longititude); 
		dest.writeString(corlatitude); 
		dest.writeString(corlongititude); 
		dest.writeString(locDesc); 
		dest.writeString(state); 
		dest.writeString(pic_name); 
		dest.writeString(optType); 
		dest.writeString(fields_ids); 
		dest.writeString(field_value); 
		// sqlType is written before sqlKey; swapping these two lines alone would swap the two
		// values on the reading side.
		dest.writeString(sqlType); 
		dest.writeString(sqlKey); 
		dest.writeString(modelName); 
		dest.writeString(dateTime);  
		dest.writeString(task_result_id);  
		dest.writeString(taskItem); 
		dest.writeString(taskTime); 
		dest.writeString(title); 
		dest.writeInt(num);
		dest.writeString(content); 
		dest.writeString(createTime); 
		dest.writeString(hasAttachment); 
		dest.writeString(taskstatename);
		// taskstate is written after taskstatename, even though it is declared much earlier.
		dest.writeString(taskstate);
		dest.writeString(is_photo);
		dest.writeString(is_aduio);
		dest.writeString(is_video);
		dest.writeString(is_two_code);
		dest.writeString(surveystate);
		dest.writeString(eff_date);
		dest.writeString(exp_date);
		// Written last. A new field should be appended after it here and read last in
		// createFromParcel.
		dest.writeString(survey_type);
	} 
    public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	public String getModelName() {
		return modelName;
	}
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getModel_id() {
		return model_id;
	}
	public void setModel_id(String model_id) {
		this.model_id = model_id;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongititude() {
		return longititude;
	}
	public void setLongititude(String longititude) {
		this.longititude = longititude;
	}
	public String getCorlatitude() {
		return corlatitude;
	}
	public void setCorlatitude(String corlatitude) {
		this.corlatitude = corlatitude;
	}
	public String getCorlongititude() {
		return corlongititude;
	}
	public void setCorlongititude(String corlongititude) {
		this.corlongititude = corlongititude;
	}
	public String getLocDesc() {
		return locDesc;
	}
	public void setLocDesc(String locDesc) {
		this.locDesc = locDesc;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	public String getPic_name() {
		return pic_name;
	}
	public void setPic_name(String pic_name) {
		this.pic_name = pic_name;
	}
	public String getOptType() {
		return optType;
	}
	public void setOptType(String optType) {
		this.optType = optType;
	}
	public String getFields_ids() {
		return fields_ids;
	}
	public void setFields_ids(String fields_ids) {
		this.fields_ids = fields_ids;
	}
	public String getField_value() {
		return field_value;
	}
	public void setField_value(String field_value) {
		this.field_value = field_value;
	}
	public String getSqlType() {
		return sqlType;
	}
	public void setSqlType(String sqlType) {
		this.sqlType = sqlType;
	}
	public String getSqlKey() {
		return sqlKey;
	}
	public void setSqlKey(String sqlKey) {
		this.sqlKey = sqlKey;
	}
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
