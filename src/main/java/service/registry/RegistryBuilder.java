/*
 * Declares a service registry builder that registers a service by class, by a factory receiving a
 * ServiceLocator, or by an existing instance, and whose build yields a ServiceProvider.
 */
package service.registry;

import com.onesignal.common.services.ServiceProvider;
import com.onesignal.common.services.ServiceRegistration;

import kotlin.jvm.functions.Function1;

public interface RegistryBuilder {
    public ServiceProvider build();

    public <T> ServiceRegistration<T> register(Class<T> cls);

    public <T> ServiceRegistration<T> register(Function1<? super ServiceLocator, ? extends T> function);

    public <T> ServiceRegistration<T> register(T obj);
}
