// Stand-in for the Hikvision network SDK's NET_DVR_COMPRESSION_INFO_V30: a stream's encoding.
package com.hikvision.netsdk;

public class NET_DVR_COMPRESSION_INFO_V30 {
	public byte byResolution;
}
