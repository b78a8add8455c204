// Stand-in for the Yixin SDK's YXWebPageMessageData: the page a Yixin share points at.
package im.yixin.sdk.api;

public class YXWebPageMessageData {
	public String webPageUrl;
}
