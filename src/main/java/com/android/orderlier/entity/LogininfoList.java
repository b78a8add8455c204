package com.android.orderlier.entity;

/**
 * The decoded login answer: the result code and one Logininfo.
 */
public class LogininfoList {
	private String code;
	private Logininfo data;

	public String getCode() {
		return code;
	}

	public Logininfo getData() {
		return data;
	}

}
