package com.fensanix.sdk.push.handler.delegates;

import providers.MessageEvent;

import com.fensanix.sdk.model.SdkContext;
import com.fensanix.sdk.support.async.Schedulers;

import factories.Factory;

/**
 * Builds a TextMessageDelegate from the SDK context and schedulers.
 */
public final class TextMessageDelegate_Factory implements Factory<TextMessageDelegate> {
  private final MessageEvent<SdkContext> contextProvider;

  private final MessageEvent<Schedulers> schedulersProvider;

  public TextMessageDelegate_Factory(MessageEvent<SdkContext> contextProvider,
      MessageEvent<Schedulers> schedulersProvider) {
    this.contextProvider = contextProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public TextMessageDelegate get() {
    // Both providers are read on each get, so each call returns a new delegate.
    return newInstance(contextProvider.get(), schedulersProvider.get());
  }

  public static TextMessageDelegate_Factory create(MessageEvent<SdkContext> contextProvider,
      MessageEvent<Schedulers> schedulersProvider) {
    return new TextMessageDelegate_Factory(contextProvider, schedulersProvider);
  }

  public static TextMessageDelegate newInstance(SdkContext context, Schedulers schedulers) {
    return new TextMessageDelegate(context, schedulers);
  }
}
