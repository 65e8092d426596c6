/*
 * Declares service lookup by class: one service, all services, one service or null, and a presence
 * check.
 */
package service.registry;

import java.util.List;

public interface ServiceLocator {
    public <T> T getService(Class<T> cls);

    public <T> List<T> getAllServices(Class<T> cls) throws Exception;

    public <T> T getServiceOrNull(Class<T> clazz) throws Exception;

    public <T> boolean hasService(Class<T> clazz);
}
