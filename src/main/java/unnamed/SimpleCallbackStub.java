package unnamed;

/** ActionMarker 的空实现. */
final class SimpleCallbackStub implements NotificationActionSupport.NotificationActionBase.ActionMarker {
}
