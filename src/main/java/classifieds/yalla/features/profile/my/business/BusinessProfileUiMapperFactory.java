/*
 * Dagger factory for BusinessProfileUiMapper. get() takes one value from each of its two raw
 * providers and casts them to LocalizedResources and BusinessContactsMapper. It passes both to
 * createRepository, which holds the single constructor call. create only stores the providers and
 * reads nothing from them.
 */
package classifieds.yalla.features.profile.my.business;

import classifieds.yalla.features.ad.BusinessContactsMapper;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * This factory produces a BusinessProfileUiMapper, built from LocalizedResources
 * and a BusinessContactsMapper in that order.
 */
public final class BusinessProfileUiMapperFactory implements Factory {

  private final Provider resStorageProvider;

  private final Provider mapperProvider;

  public BusinessProfileUiMapperFactory(
      Provider resStorage, Provider mapper) {
    resStorageProvider = resStorage;
    mapperProvider = mapper;
  }

  public static BusinessProfileUiMapperFactory create(
      Provider resStorage, Provider mapper) {
    return new BusinessProfileUiMapperFactory(resStorage, mapper);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static BusinessProfileUiMapper createRepository(
      LocalizedResources resources, BusinessContactsMapper mapper) {
    return new BusinessProfileUiMapper(resources, mapper);
  }

  @Override
  public BusinessProfileUiMapper get() {
    // The providers are read in argument order, resources first. Each call builds a new mapper,
    // and a provider of the wrong type throws ClassCastException at its cast.
    return createRepository(
        (LocalizedResources) resStorageProvider.get(),
        (BusinessContactsMapper) mapperProvider.get()
    );
  }
}
