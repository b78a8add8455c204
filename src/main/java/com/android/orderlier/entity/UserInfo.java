package com.android.orderlier.entity;

/**
 * The logged-in user as stored in the userlogin table.
 */
public class UserInfo {
	private String userId;
	private String compId;
	private String name;
	private String telphone;
	private String userpwd;
	private String roletype;
	private String width;
	private String heigth;
	private String ziplevel;
	private String loctype;
	private String login;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCompId() {
		return compId;
	}

	public void setCompId(String compId) {
		this.compId = compId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	public String getUserpwd() {
		return userpwd;
	}

	public void setUserpwd(String userpwd) {
		this.userpwd = userpwd;
	}

	public void setRoletype(String roletype) {
		this.roletype = roletype;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public void setHeigth(String heigth) {
		this.heigth = heigth;
	}

	public void setZiplevel(String ziplevel) {
		this.ziplevel = ziplevel;
	}

	public String getLoctype() {
		return loctype;
	}

	public void setLoctype(String loctype) {
		this.loctype = loctype;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

}
