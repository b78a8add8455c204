package unnamed;

/**
 * A notification builder that actions can be added to (NotificationBuilders.NotificationBuilderWrapper).
 */
interface ActionAdder {
    void applyExtender(NotificationActionSupport.NotificationActionBase action);
}
