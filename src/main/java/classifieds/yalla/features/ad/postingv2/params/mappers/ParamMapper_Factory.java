/*
 * Dagger factory for ParamMapper, which needs a ParamValueMapper and localized resources. get
 * resolves both providers on every call and passes them to the ParamMapper constructor through
 * newInstance, so each call yields a new mapper.
 */
package classifieds.yalla.features.ad.postingv2.params.mappers;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class ParamMapper_Factory implements Factory {
  private final dagger.internal.Provider valueMapperProvider;

  private final dagger.internal.Provider resStorageProvider;

  public ParamMapper_Factory(dagger.internal.Provider valueMapperProvider,
      dagger.internal.Provider resStorageProvider) {
    this.valueMapperProvider = valueMapperProvider;
    this.resStorageProvider = resStorageProvider;
  }

  /**
   * Wraps javax providers via Providers.asDaggerProvider; the other create overload stores
   * dagger.internal.Provider arguments as given.
   */
  public static ParamMapper_Factory create(Provider<ParamValueMapper> valueMapperProvider,
      Provider<LocalizedResources> resStorageProvider) {
    return new ParamMapper_Factory(Providers.asDaggerProvider(valueMapperProvider), Providers.asDaggerProvider(resStorageProvider));
  }

  public static ParamMapper newInstance(ParamValueMapper valueMapper,
      LocalizedResources resStorage) {
    return new ParamMapper(valueMapper, resStorage);
  }

  public static ParamMapper_Factory create(dagger.internal.Provider valueMapperProvider,
      dagger.internal.Provider resStorageProvider) {
    return new ParamMapper_Factory(valueMapperProvider, resStorageProvider);
  }

  @Override
  public ParamMapper get() {
    // The casts are unchecked against the raw providers, so a provider of the wrong type fails
    // here with ClassCastException.
    return newInstance((ParamValueMapper) valueMapperProvider.get(),
        (LocalizedResources) resStorageProvider.get());
  }
}
