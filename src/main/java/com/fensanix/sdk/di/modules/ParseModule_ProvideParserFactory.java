/*
 * Supplies the shared Moshi JSON parser by calling ParseModule.provideParser. get() and the static
 * provideParser take the same path, and a null result fails the not-null check with a
 * NullPointerException.
 */
package com.fensanix.sdk.di.modules;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParseModule_ProvideParserFactory implements Factory {
  private final ParseModule module;

  public ParseModule_ProvideParserFactory(ParseModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideParser(module);
  }

  public static ParseModule_ProvideParserFactory create(ParseModule module) {
    return new ParseModule_ProvideParserFactory(module);
  }

  public static Moshi provideParser(ParseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideParser());
  }
}
