package unnamed;

/** Factory 的空实现. */
final class SimpleCallbackStub implements NotificationActionSupport.NotificationActionBase.Factory {
}
