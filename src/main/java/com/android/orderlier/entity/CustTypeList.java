package com.android.orderlier.entity;

import java.util.List;

/**
 * A decoded list answer whose records are CustType beans: code, data and paging.
 */
public class CustTypeList {
	private String code;
	private List<CustType> data;
	private Page page;

	public String getCode() {
		return code;
	}

	public List<CustType> getData() {
		return data;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

}
