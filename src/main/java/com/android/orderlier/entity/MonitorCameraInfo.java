package com.android.orderlier.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A monitor camera: its device address and login, its channel, its alias and its place in the
 * favourite grid (order_number) and in the full list (parentPostion).
 */
public class MonitorCameraInfo implements Parcelable {
	public int channel;
	public String describe;
	public String serverip;
	public int serverport;
	public String username;
	public String userpwd;
	private String id;
	private String camena_alias;
	private int order_number;
	private int parentPostion;

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setServerip(String serverip) {
		this.serverip = serverip;
	}

	public void setServerport(int serverport) {
		this.serverport = serverport;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUserpwd(String userpwd) {
		this.userpwd = userpwd;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCamena_alias() {
		return camena_alias;
	}

	public void setCamena_alias(String camena_alias) {
		this.camena_alias = camena_alias;
	}

	public int getOrder_number() {
		return order_number;
	}

	public void setOrder_number(int order_number) {
		this.order_number = order_number;
	}

	public int getParentPostion() {
		return parentPostion;
	}

	public void setParentPostion(int parentPostion) {
		this.parentPostion = parentPostion;
	}

	public int describeContents() {
		return 0;
	}

	/** The write order here must match the read order of CREATOR. */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(channel);
		dest.writeString(describe);
		dest.writeString(serverip);
		dest.writeInt(serverport);
		dest.writeString(username);
		dest.writeString(userpwd);
		dest.writeString(id);
		dest.writeString(camena_alias);
		dest.writeInt(order_number);
		dest.writeInt(parentPostion);
	}

	public static final Parcelable.Creator<MonitorCameraInfo> CREATOR = new Parcelable.Creator<MonitorCameraInfo>() {
		public MonitorCameraInfo createFromParcel(Parcel source) {
			MonitorCameraInfo p = new MonitorCameraInfo();
			p.channel = source.readInt();
			p.describe = source.readString();
			p.serverip = source.readString();
			p.serverport = source.readInt();
			p.username = source.readString();
			p.userpwd = source.readString();
			p.id = source.readString();
			p.camena_alias = source.readString();
			p.order_number = source.readInt();
			p.parentPostion = source.readInt();
			return p;
		}

		public MonitorCameraInfo[] newArray(int size) {
			return new MonitorCameraInfo[size];
		}
	};
}
