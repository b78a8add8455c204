package com.android.orderlier.entity;

/**
 * A report: a local draft (reportsave table) or a sent report of a list answer.
 */
public class ReportDraft {
	private String id;
	private String infoId;
	private String title;
	private String content;
	private String mark;
	private String addr;
	private String lat;
	private String lon;
	private Double count;
	private String creattime;
	private String departmentName;
	private String employeeName;
	private String ischeck;
	private String isselect;
	private double latitude;
	private double longitude;
	private String locationdesc;
	private String phone;
	private String readstate;
	private Double reviewunreadcounts;
	private double unreadcount;
	private double unreadreplycount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLon() {
		return lon;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public Double getCount() {
		return count;
	}

	public void setCount(Double count) {
		this.count = count;
	}

	public String getCreattime() {
		return creattime;
	}

	public void setCreattime(String creattime) {
		this.creattime = creattime;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getEmployeeName() {
		return employeeName;
	}

	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}

	public String getIscheck() {
		return ischeck;
	}

	public void setIscheck(String ischeck) {
		this.ischeck = ischeck;
	}

	public String getIsselect() {
		return isselect;
	}

	public void setIsselect(String isselect) {
		this.isselect = isselect;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getLocationdesc() {
		return locationdesc;
	}

	public void setLocationdesc(String locationdesc) {
		this.locationdesc = locationdesc;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getReadstate() {
		return readstate;
	}

	public void setReadstate(String readstate) {
		this.readstate = readstate;
	}

	public Double getReviewunreadcounts() {
		return reviewunreadcounts;
	}

	public void setReviewunreadcounts(Double reviewunreadcounts) {
		this.reviewunreadcounts = reviewunreadcounts;
	}

	public void setUnreadcount(double unreadcount) {
		this.unreadcount = unreadcount;
	}

	public void setUnreadreplycount(double unreadreplycount) {
		this.unreadreplycount = unreadreplycount;
	}

}
