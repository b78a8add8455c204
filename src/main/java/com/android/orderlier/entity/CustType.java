/*
 * Holds one record made only of string fields, with a getter and a setter for each field and no
 * other logic. Every field starts null, and setters store any value, null included, exactly as
 * given. Times and dates are kept as plain strings, so no parsing, range check or format check
 * happens here.
 */
package com.android.orderlier.entity;

public class CustType {
	private String ID;
	/**
	 * END_TIME and START_TIME are independent strings, and nothing here checks their order.
	 */
	private String END_TIME;
	private String START_TIME;
	private String STORESNAME;
	private String CUSTTYPE;
	private String TEL;
	private String ANNXBYTE;
	private String ANNXTYPE;
	private String ANNXDESC;
	private String CREATETIME;
	private String ATTRVALUENAME;
	private String ATTRVALUE;
	private String OPERDATE;
	/**
	 * Unlike most fields here, Mid and saveUrl are not upper-case, and their accessors follow
	 * their own spelling (getMid, getSaveUrl).
	 */
	private String Mid;
	private String saveUrl;

	public String getID() {
		return ID;
	}

	public void setID(String value) {
		this.ID = value;
	}

	public String getEND_TIME() {
		return END_TIME;
	}

	public void setEND_TIME(String value) {
		this.END_TIME = value;
	}

	public String getSTART_TIME() {
		return START_TIME;
	}

	public void setSTART_TIME(String value) {
		this.START_TIME = value;
	}

	public String getSTORESNAME() {
		return STORESNAME;
	}

	public void setSTORESNAME(String value) {
		this.STORESNAME = value;
	}

	public String getCUSTTYPE() {
		return CUSTTYPE;
	}

	public void setCUSTTYPE(String value) {
		this.CUSTTYPE = value;
	}

	public String getTEL() {
		return TEL;
	}

	public void setTEL(String value) {
		this.TEL = value;
	}

	public String getANNXBYTE() {
		return ANNXBYTE;
	}

	public void setANNXBYTE(String value) {
		this.ANNXBYTE = value;
	}

	public String getANNXTYPE() {
		return ANNXTYPE;
	}

	public void setANNXTYPE(String value) {
		this.ANNXTYPE = value;
	}

	public String getANNXDESC() {
		return ANNXDESC;
	}

	public void setANNXDESC(String value) {
		this.ANNXDESC = value;
	}

	public String getCREATETIME() {
		return CREATETIME;
	}

	public void setCREATETIME(String value) {
		this.CREATETIME = value;
	}

	public String getATTRVALUENAME() {
		return ATTRVALUENAME;
	}

	public void setATTRVALUENAME(String value) {
		this.ATTRVALUENAME = value;
	}

	public String getATTRVALUE() {
		return ATTRVALUE;
	}

	public void setATTRVALUE(String value) {
		this.ATTRVALUE = value;
	}

	public String getOPERDATE() {
		return OPERDATE;
	}

	public void setOPERDATE(String value) {
		this.OPERDATE = value;
	}

	public String getMid() {
		return Mid;
	}

	public void setMid(String value) {
		this.Mid = value;
	}

	public String getSaveUrl() {
		return saveUrl;
	}

	/**
	 * The only setter whose parameter is named after its field; it behaves like the others.
	 */
	public void setSaveUrl(String saveUrl) {
		this.saveUrl = saveUrl;
	}

}
