// Stand-in for the Yixin SDK's SendMessageToYX: a share request and where it goes (0 a chat, 1
// the friends' timeline).
package im.yixin.sdk.api;

public class SendMessageToYX {
	public static class Req {
		public String transaction;
		public YXMessage message;
		public int scene;
	}
}
