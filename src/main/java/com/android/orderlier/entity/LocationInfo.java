/*
 * Holds a terminal code, a place description and two separate latitude/longitude pairs. No link
 * between the two pairs is kept here. Doubles default to 0.0, so an unset coordinate reads as 0
 * rather than as missing.
 */
package com.android.orderlier.entity;

public class LocationInfo {

	private String terminalCode;
	private double latitude;
	private double longittude;
	private double corLatitude;//纬度，纬度与经度组成一个坐标  
	private double corLongitude;//经度
	private String locDesc;//地理位置


	public String getLocDesc() {
		return locDesc;
	}

	public void setLocDesc(String locDesc) {
		this.locDesc = locDesc;
	}

	public double getLongittude() {
		return longittude;
	}

	/**
	 * The accessor keeps the field's spelling, longittude, not the corLongitude pair.
	 */
	public void setLongittude(double longittude) {
		this.longittude = longittude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getCorLongitude() {
		return corLongitude;
	}

	public void setCorLongitude(double corLongitude) {
		this.corLongitude = corLongitude;
	}

	public double getCorLatitude() {
		return corLatitude;
	}

	public void setCorLatitude(double corLatitude) {
		this.corLatitude = corLatitude;
	}

	public String getTerminalCode() {
		return terminalCode;
	}

	public void setTerminalCode(String terminalCode) {
		this.terminalCode = terminalCode;
	}

}
