/*
 * Holds a network core, an event logger and a client config as final references set once by the
 * constructor; it has no behaviour of its own.
 */
package app.core;

public final class ComponentBundle {

    public final NetworkCore dataSource;
    public final EventLogger logger;
    public final ClientConfig config;

    public ComponentBundle(
        NetworkCore dataSource,
        EventLogger logger,
        ClientConfig config
    ) {
        this.dataSource = dataSource;
        this.logger = logger;
        this.config = config;
    }
}
