package com.android.orderlier.entity;

import java.util.List;

/**
 * One filled survey: its usermodel id and the rows of its fields.
 */
public class ReportForm {
	private String id;
	private List<ModelInfo> list;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setList(List<ModelInfo> list) {
		this.list = list;
	}

}
