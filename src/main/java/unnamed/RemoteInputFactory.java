package unnamed;

/**
 * Declares nothing itself; it compiles only while Factory has no abstract methods.
 */
final class RemoteInputFactory implements RemoteInputCompatBase.Input.Factory {

}
