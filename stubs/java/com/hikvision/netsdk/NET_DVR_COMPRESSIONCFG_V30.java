// Stand-in for the Hikvision network SDK's NET_DVR_COMPRESSIONCFG_V30: a channel's compression
// settings (the network stream's).
package com.hikvision.netsdk;

public class NET_DVR_COMPRESSIONCFG_V30 {
	public NET_DVR_COMPRESSION_INFO_V30 struNetPara = new NET_DVR_COMPRESSION_INFO_V30();
}
