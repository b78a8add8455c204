/*
 * Holds one count row: a type, an int flag, a department id and name, an info count kept as a
 * string, and two unread counts kept as ints. Int fields default to 0 and string fields to null,
 * and the setters store values without checks.
 */
package com.android.orderlier.entity;

/**
 * 
 * 信息统计
 */
public class Statistic_Info_Count {
	private String TYPE;
	private int FLAG;
	private String DEPARTMENT_ID;
	private String DEPARTMENT_NAME;
	/**
	 * A String, unlike the two unread counts, so it has to be parsed wherever a number is needed.
	 */
	private String INFO_COUNT;
	/**
	 * UNREADCOUNTS and UNREADREPLYCOUNTS are kept apart; nothing here adds them together.
	 */
	private int UNREADCOUNTS;
	private int UNREADREPLYCOUNTS;
	
	
	  public int getFLAG() {
		return FLAG;
	}

	public void setFLAG(int value) {
		FLAG = value;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String value) {
		TYPE = value;
	}

	public String getDEPARTMENT_ID() {
		return DEPARTMENT_ID;
	}

	public void setDEPARTMENT_ID(String value) {
		DEPARTMENT_ID = value;
	}

	public String getDEPARTMENT_NAME() {
		return DEPARTMENT_NAME;
	}

	public void setDEPARTMENT_NAME(String value) {
		DEPARTMENT_NAME = value;
	}

	public String getINFO_COUNT() {
		return INFO_COUNT;
	}

	public void setINFO_COUNT(String value) {
		INFO_COUNT = value;
	}

	public int getUNREADCOUNTS() {
		return UNREADCOUNTS;
	}

	public void setUNREADCOUNTS(int value) {
		UNREADCOUNTS = value;
	}

	public int getUNREADREPLYCOUNTS() {
		return UNREADREPLYCOUNTS;
	}

	public void setUNREADREPLYCOUNTS(int value) {
		UNREADREPLYCOUNTS = value;
	}
}
