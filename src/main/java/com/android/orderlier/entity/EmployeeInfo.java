package com.android.orderlier.entity;

/**
 * An employee row of a staff list (location screens).
 */
public class EmployeeInfo {
	private String id;
	private String name;
	private String phone;
	private String headpath;
	private String is_location;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}

	public String getHeadpath() {
		return headpath;
	}

	public String getIs_location() {
		return is_location;
	}

}
