package com.android.orderlier.entity;

import java.util.List;

/**
 * A decoded list answer whose records are ModelInfo beans: code, data and paging.
 */
public class ModelInfoList {
	private String code;
	private List<ModelInfo> data;
	private Page page;

	public String getCode() {
		return code;
	}

	public List<ModelInfo> getData() {
		return data;
	}

	public Page getPage() {
		return page;
	}

}
