package com.android.orderlier.entity;

import java.util.List;

/**
 * A decoded list answer whose records are TemplateInfo beans: code, data and paging.
 */
public class TemplateInfoList {
	private String code;
	private List<TemplateInfo> data;

	public String getCode() {
		return code;
	}

	public List<TemplateInfo> getData() {
		return data;
	}

}
