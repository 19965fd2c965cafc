/*
 * Dagger Factory for AddressParamsMapper: get resolves the ResourceStorage provider and then the
 * in-memory posting storage provider, and newInstance passes both to the mapper's constructor.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address;

import dagger.internal.Factory;

import classifieds.yalla.features.ad.postingv2.PostingInMemStorage;
import classifieds.yalla.translations.data.local.ResourceStorage;

import javax.inject.Provider;

public final class AddressParamsMapper_Factory implements Factory {
  private final Provider<ResourceStorage> resStorageProvider;

  private final Provider<PostingInMemStorage> postingStorageProvider;

  public AddressParamsMapper_Factory(Provider<ResourceStorage> resStorageProvider,
      Provider<PostingInMemStorage> postingStorageProvider) {
    this.resStorageProvider = resStorageProvider;
    this.postingStorageProvider = postingStorageProvider;
  }

  public static AddressParamsMapper_Factory create(Provider<ResourceStorage> resStorageProvider,
      Provider<PostingInMemStorage> postingStorageProvider) {
    return new AddressParamsMapper_Factory(resStorageProvider, postingStorageProvider);
  }

  /**
   * Builds a mapper from ready objects without touching any provider, with resStorage first and
   * posting storage second.
   */
  public static AddressParamsMapper newInstance(ResourceStorage resStorage,
      PostingInMemStorage postingStorage) {
    return new AddressParamsMapper(resStorage, postingStorage);
  }

  @Override
  public AddressParamsMapper get() {
    // Each call returns a new mapper, built from whatever the two providers return at that moment.
    return newInstance(resStorageProvider.get(), postingStorageProvider.get());
  }
}
