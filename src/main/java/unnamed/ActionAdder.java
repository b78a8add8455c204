package unnamed;

/**
 * A notification builder that actions can be added to (NotificationBuilders.NotificationBuilderWrapper).
 */
interface ActionAdder {
    void addAction(NotificationActionSupport.NotificationActionBase action);
}
