package com.android.orderlier.entity;

import java.util.List;
import java.util.Map;

/**
 * A decoded server answer: the result code ("00" is success), a list of records as maps
 * and the paging data.
 */
public class PubDataList {
	private String code;
	private List<Map<String, Object>> data;
	private Page page;

	public String getCode() {
		return code;
	}

	public List<Map<String, Object>> getData() {
		return data;
	}

	public Page getPage() {
		return page;
	}

	public void setPage(Page page) {
		this.page = page;
	}

}
