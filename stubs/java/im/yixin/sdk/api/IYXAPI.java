// Stand-in for the Yixin SDK's IYXAPI: sends share requests to the Yixin app.
package im.yixin.sdk.api;

public interface IYXAPI {
	boolean isYXAppInstalled();

	boolean registerApp();

	boolean sendRequest(SendMessageToYX.Req req);

	void unRegisterApp();
}
