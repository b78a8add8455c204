package com.android.orderlier.entity;

import java.util.List;

/**
 * A decoded list answer whose records are EmployeeInfo beans: code, data and paging.
 */
public class EmployeeInfoList {
	private String code;
	private List<EmployeeInfo> data;
	private Page page;

	public String getCode() {
		return code;
	}

	public List<EmployeeInfo> getData() {
		return data;
	}

	public Page getPage() {
		return page;
	}

}
