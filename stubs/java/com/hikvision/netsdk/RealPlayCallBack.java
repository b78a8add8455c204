// Stand-in for the Hikvision network SDK's RealPlayCallBack: gets a preview's stream, first the
// system header (HCNetSDK.NET_DVR_SYSHEAD), then data blocks (type 4).
package com.hikvision.netsdk;

public interface RealPlayCallBack {
	void fRealDataCallBack(int realHandle, int dataType, byte[] buffer, int size);
}
