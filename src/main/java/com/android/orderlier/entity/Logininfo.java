/*
 * Holds login session values, mostly as strings with a getter and a setter each and no checks.
 * Fields are declared in two groups, with some accessors placed between them; the order has no
 * effect. Every String field starts null. Qupdate is the only int field and starts at 0, so an
 * unset value cannot be told apart from an explicit 0.
 */
package com.android.orderlier.entity;

public class Logininfo {
	/**
	 * Kept as a string, so no time format is imposed or checked here.
	 */
	private String logintime;
	private String flag3;
	private String flag1;
	private String flag2;

	public String getFlag3() {
		return flag3;
	}

	public void setFlag3(String flag3) {
		this.flag3 = flag3;
	}

	public String getFlag1() {
		return flag1;
	}

	public void setFlag1(String flag1) {
		this.flag1 = flag1;
	}

	public String getFlag2() {
		return flag2;
	}

	public void setFlag2(String flag2) {
		this.flag2 = flag2;
	}

	private String QCode;

	private String QempId;

	private String QcompId;

	private String Qname;

	private String QroleType;

	private String QlocType;

	/**
	 * Qwidth and Qheight are strings, so anyone needing a number has to parse them, and a bad
	 * value only fails at that point.
	 */
	private String Qwidth;

	private String Qheight;

	private String Qziplevel;

	/**
	 * The only primitive field. It reads 0 when never set, where the string fields read null.
	 */
	private int Qupdate;

	private String Qfilepath;

	private String Qflag;

	/**
	 * Accessors keep this spelling, as in getQverson_code and getQverson_desc.
	 */
	private String Qverson_code;

	private String Qverson_desc;

	private String Qsrc;

	private String PROJECTID;

	private String Qvalid;

	public String getQsrc() {
		return Qsrc;
	}

	public void setQsrc(String value) {
		this.Qsrc = value;
	}

	public String getQCode() {
		return QCode;
	}

	public void setQCode(String value) {
		this.QCode = value;
	}

	public String getQempId() {
		return QempId;
	}

	public void setQempId(String value) {
		this.QempId = value;
	}

	public String getQcompId() {
		return QcompId;
	}

	public void setQcompId(String value) {
		this.QcompId = value;
	}

	public String getQname() {
		return Qname;
	}

	public void setQname(String value) {
		this.Qname = value;
	}

	public String getQroleType() {
		return QroleType;
	}

	public void setQroleType(String value) {
		this.QroleType = value;
	}

	public String getQlocType() {
		return QlocType;
	}

	public void setQlocType(String value) {
		this.QlocType = value;
	}

	public String getQwidth() {
		return Qwidth;
	}

	public void setQwidth(String value) {
		this.Qwidth = value;
	}

	public String getQheight() {
		return Qheight;
	}

	public void setQheight(String value) {
		this.Qheight = value;
	}

	public String getQziplevel() {
		return Qziplevel;
	}

	public void setQziplevel(String value) {
		this.Qziplevel = value;
	}

	public int getQupdate() {
		return Qupdate;
	}

	public void setQupdate(int value) {
		this.Qupdate = value;
	}

	public String getQfilepath() {
		return Qfilepath;
	}

	public void setQfilepath(String value) {
		this.Qfilepath = value;
	}

	public String getQflag() {
		return Qflag;
	}

	public void setQflag(String value) {
		this.Qflag = value;
	}

	public String getQverson_code() {
		return Qverson_code;
	}

	public void setQverson_code(String value) {
		this.Qverson_code = value;
	}

	public String getQverson_desc() {
		return Qverson_desc;
	}

	public void setQverson_desc(String value) {
		this.Qverson_desc = value;
	}

	public String getLogintime() {
		return logintime;
	}

	public void setLogintime(String logintime) {
		this.logintime = logintime;
	}

	public String getPROJECTID() {
		return PROJECTID;
	}

	public void setPROJECTID(String value) {
		this.PROJECTID = value;
	}

	public String getQvalid() {
		return Qvalid;
	}

	public void setQvalid(String value) {
		this.Qvalid = value;
	}

}
