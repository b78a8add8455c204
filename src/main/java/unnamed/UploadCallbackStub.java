package unnamed;

/**
 * Declares nothing itself; it compiles only while Factory has no abstract methods.
 */
final class UploadCallbackStub implements RemoteInputCompatBase.Input.Factory {

}
