// Stand-in for the Hikvision network SDK's NET_DVR_DEVICEINFO_V30: what a login tells of the camera.
package com.hikvision.netsdk;

public class NET_DVR_DEVICEINFO_V30 {
	public byte[] sSerialNumber = new byte[0];
	public byte byStartChan;
	public byte byChanNum;
	public byte byDVRType;
	public byte byIPChanNum;
}
