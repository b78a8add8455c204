// Stand-in for the Hikvision network SDK's NET_DVR_COMPRESSION_AUDIO: a camera's audio encoding.
package com.hikvision.netsdk;

public class NET_DVR_COMPRESSION_AUDIO {
	public byte byAudioEncType;
}
