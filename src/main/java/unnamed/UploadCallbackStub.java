package unnamed;

/**
 * Declares nothing itself; it compiles only while ActionCallback has no abstract methods.
 */
final class UploadCallbackStub implements RemoteInputCompatBase.Input.ActionCallback {

}
