package service.registry;

import kotlin.jvm.functions.Function1;

/**
 * Registration takes a class, a factory given the ServiceLocator, or a ready instance.
 */
public interface RegistryBuilder {
    public ServiceRegistry build();

    public <T> ServiceRegistration register(Class<T> cls);

    public <T> ServiceRegistration register(Function1<? super ServiceLocator, ? extends T> function);

    public <T> ServiceRegistration register(T obj);
}
