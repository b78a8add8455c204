// Stand-in for the WeChat SDK's WXWebpageObject: the page a WeChat share points at.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
	public String webpageUrl;
}
