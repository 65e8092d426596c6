/*
 * Builds the ServiceStateFactory from a map that pairs each ServiceState subclass with a Provider,
 * passing that map to StateModule.provideServiceStateFactory. The map comes from statesMapProvider
 * on every get(). Its values stay Provider objects, so this class creates no state itself. A null
 * factory from the module throws NullPointerException.
 */
package com.fensanix.sdk.di.service.modules;

import javax.inject.Provider;

import com.fensanix.sdk.socket.states.ServiceState;
import com.fensanix.sdk.socket.states.ServiceStateFactory;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StateModule_ProvideServiceStateFactoryFactory implements Factory {
  private final StateModule module;

  private final Provider statesMapProvider;

  public StateModule_ProvideServiceStateFactoryFactory(StateModule module,
      Provider statesMapProvider) {
    this.module = module;
    this.statesMapProvider = statesMapProvider;
  }

  @Override
  public ServiceStateFactory get() {
    return provideServiceStateFactory(module, (Map) statesMapProvider.get());
  }

  public static StateModule_ProvideServiceStateFactoryFactory create(StateModule module,
      Provider statesMapProvider) {
    return new StateModule_ProvideServiceStateFactoryFactory(module, statesMapProvider);
  }

  public static ServiceStateFactory provideServiceStateFactory(StateModule instance,
      Map<Class<? extends ServiceState>, Provider> statesMap) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceStateFactory(statesMap));
  }
}
