package unnamed;

/** Factory 的空实现. */
final class ActionFactory implements NotificationActionSupport.NotificationActionBase.Factory {
}
