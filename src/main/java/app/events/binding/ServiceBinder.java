/*
 * Binds a service class to a connection, returning a ServiceBinder so calls chain.
 */
package app.events.binding;

import app.events.connection.ServiceConnection;

public interface ServiceBinder {
    ServiceBinder bind(Class serviceType, ServiceConnection conn);
}
