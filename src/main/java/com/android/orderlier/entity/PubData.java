package com.android.orderlier.entity;

import java.util.Map;

/**
 * A decoded server answer: the result code ("00" is success) and one record as a map.
 */
public class PubData {
	private String code;
	private Map<String, Object> data;

	public String getCode() {
		return code;
	}

	public Map<String, Object> getData() {
		return data;
	}

}
