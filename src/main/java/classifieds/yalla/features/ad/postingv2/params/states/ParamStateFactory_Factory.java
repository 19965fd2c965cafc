/*
 * Dagger factory for ParamStateFactory. It keeps providers for the in-memory posting storage and
 * for localized resources, resolves both on each get, and passes them to the ParamStateFactory
 * constructor via newInstance.
 */
package classifieds.yalla.features.ad.postingv2.params.states;

import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class ParamStateFactory_Factory implements Factory {
  /**
   * Whether get yields the same PostingInMemStorage each time depends on this provider's scoping;
   * the factory itself never caches anything.
   */
  private final dagger.internal.Provider postingStorageProvider;

  private final dagger.internal.Provider resStorageProvider;

  public ParamStateFactory_Factory(dagger.internal.Provider postingStorageProvider,
      dagger.internal.Provider resStorageProvider) {
    this.postingStorageProvider = postingStorageProvider;
    this.resStorageProvider = resStorageProvider;
  }

  /**
   * Javax providers are wrapped into dagger.internal.Provider here; the other overload skips wrapping.
   */
  public static ParamStateFactory_Factory create(
      Provider<PostingInMemStorage> postingStorageProvider,
      Provider<LocalizedResources> resStorageProvider) {
    return new ParamStateFactory_Factory(Providers.asDaggerProvider(postingStorageProvider), Providers.asDaggerProvider(resStorageProvider));
  }

  public static ParamStateFactory newInstance(PostingInMemStorage postingStorage,
      LocalizedResources resStorage) {
    return new ParamStateFactory(postingStorage, resStorage);
  }

  /**
   * Takes already-wrapped providers and stores them with no type check.
   */
  public static ParamStateFactory_Factory create(dagger.internal.Provider postingStorageProvider,
      dagger.internal.Provider resStorageProvider) {
    return new ParamStateFactory_Factory(postingStorageProvider, resStorageProvider);
  }

  @Override
  public ParamStateFactory get() {
    // Raw providers force these casts; a provider bound to the wrong type throws
    // ClassCastException here rather than at create.
    return newInstance((PostingInMemStorage) postingStorageProvider.get(),
        (LocalizedResources) resStorageProvider.get());
  }
}
