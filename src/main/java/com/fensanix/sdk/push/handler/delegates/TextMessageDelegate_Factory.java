/*
 * Builds TextMessageDelegate objects from an SdkContext provider and a Schedulers provider. Both
 * are resolved on each get call and forwarded to newInstance, which calls the delegate's
 * constructor with the context first and the schedulers second.
 */
package com.fensanix.sdk.push.handler.delegates;

import javax.inject.Provider;

import com.fensanix.sdk.model.SdkContext;
import com.fensanix.sdk.support.async.Schedulers;

import dagger.internal.Factory;

public final class TextMessageDelegate_Factory implements Factory<TextMessageDelegate> {
  private final Provider<SdkContext> contextProvider;

  private final Provider<Schedulers> schedulersProvider;

  public TextMessageDelegate_Factory(Provider<SdkContext> contextProvider,
      Provider<Schedulers> schedulersProvider) {
    this.contextProvider = contextProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public TextMessageDelegate get() {
    // A fresh delegate is made per call; any sharing comes from what the two providers return.
    return newInstance(contextProvider.get(), schedulersProvider.get());
  }

  public static TextMessageDelegate_Factory create(Provider<SdkContext> contextProvider,
      Provider<Schedulers> schedulersProvider) {
    return new TextMessageDelegate_Factory(contextProvider, schedulersProvider);
  }

  public static TextMessageDelegate newInstance(SdkContext context, Schedulers schedulers) {
    return new TextMessageDelegate(context, schedulers);
  }
}
