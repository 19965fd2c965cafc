package classifieds.yalla.features.ad.postingv2.params.mappers;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

import di.Factory;
import di.Provider2;
import di.Providers;

/**
 * Each get() returns a new ParamMapper built from whatever the two providers supply at that
 * moment.
 */
public final class ParamMapper_Factory implements Factory {
  private final Provider2 valueMapperProvider;

  private final Provider2 resStorageProvider;

  public ParamMapper_Factory(Provider2 valueMapperProvider,
      Provider2 resStorageProvider) {
    this.valueMapperProvider = valueMapperProvider;
    this.resStorageProvider = resStorageProvider;
  }

  public static ParamMapper_Factory create(Provider<ParamValueMapper> valueMapperProvider,
      Provider<LocalizedResources> resStorageProvider) {
    return new ParamMapper_Factory(Providers.wrap(valueMapperProvider), Providers.wrap(resStorageProvider));
  }

  public static ParamMapper newInstance(ParamValueMapper valueMapper,
      LocalizedResources resStorage) {
    return new ParamMapper(valueMapper, resStorage);
  }

  public static ParamMapper_Factory create(Provider2 valueMapperProvider,
      Provider2 resStorageProvider) {
    return new ParamMapper_Factory(valueMapperProvider, resStorageProvider);
  }

  @Override
  public ParamMapper get() {
    // Casts follow the constructor argument order, so mixing up the two providers fails only when
    // get() runs.
    return newInstance((ParamValueMapper) valueMapperProvider.get(),
        (LocalizedResources) resStorageProvider.get());
  }
}
