// Stand-in for the Hikvision network SDK's NET_DVR_CLIENTINFO: which channel a preview shows.
package com.hikvision.netsdk;

public class NET_DVR_CLIENTINFO {
	public int lChannel;
	public int lLinkMode;
	public String sMultiCastIP;
}
