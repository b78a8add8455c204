package com.android.orderlier.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture, voice or video file of a report and its upload state: path, name, extension, type,
 * length (size), the position reached in a chunked upload (startPos) and whether the last chunk
 * was sent (islast).
 */
public class Picture implements Parcelable {
	private String picturePath;
	private String picturename;
	private String size;
	private long startPos;
	private String islast;
	private String isupload;
	private String ext;
	private String state;
	private String type;
	private String info_id;

	public String getPicturePath() {
		return picturePath;
	}

	public void setPicturePath(String picturePath) {
		this.picturePath = picturePath;
	}

	public String getPicturename() {
		return picturename;
	}

	public void setPicturename(String picturename) {
		this.picturename = picturename;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public long getStartPos() {
		return startPos;
	}

	public void setStartPos(long startPos) {
		this.startPos = startPos;
	}

	public String getIslast() {
		return islast;
	}

	public void setIslast(String islast) {
		this.islast = islast;
	}

	public String getIsupload() {
		return isupload;
	}

	public void setIsupload(String isupload) {
		this.isupload = isupload;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getInfo_id() {
		return info_id;
	}

	public void setInfo_id(String info_id) {
		this.info_id = info_id;
	}

	public int describeContents() {
		return 0;
	}

	/** The write order here must match the read order of CREATOR. */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(picturePath);
		dest.writeString(picturename);
		dest.writeString(size);
		dest.writeLong(startPos);
		dest.writeString(islast);
		dest.writeString(isupload);
		dest.writeString(ext);
		dest.writeString(state);
		dest.writeString(type);
		dest.writeString(info_id);
	}

	public static final Parcelable.Creator<Picture> CREATOR = new Parcelable.Creator<Picture>() {
		public Picture createFromParcel(Parcel source) {
			Picture p = new Picture();
			p.picturePath = source.readString();
			p.picturename = source.readString();
			p.size = source.readString();
			p.startPos = source.readLong();
			p.islast = source.readString();
			p.isupload = source.readString();
			p.ext = source.readString();
			p.state = source.readString();
			p.type = source.readString();
			p.info_id = source.readString();
			return p;
		}

		public Picture[] newArray(int size) {
			return new Picture[size];
		}
	};
}
