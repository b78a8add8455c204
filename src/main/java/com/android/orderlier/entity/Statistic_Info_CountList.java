package com.android.orderlier.entity;

import java.util.List;

/**
 * A decoded list answer whose records are Statistic_Info_Count beans: code, data and paging.
 */
public class Statistic_Info_CountList {
	private String code;
	private List<Statistic_Info_Count> data;
	private Page page;

	public String getCode() {
		return code;
	}

	public List<Statistic_Info_Count> getData() {
		return data;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

}
