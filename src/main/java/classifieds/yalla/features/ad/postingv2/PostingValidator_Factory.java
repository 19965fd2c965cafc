package classifieds.yalla.features.ad.postingv2;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

import di.Factory;
import di.Provider2;
import di.Providers;

/**
 * Each get() resolves the resources provider and returns a new PostingValidator.
 */
public final class PostingValidator_Factory implements Factory<PostingValidator> {
  private final Provider2<LocalizedResources> resStorageProvider;

  public PostingValidator_Factory(Provider2<LocalizedResources> resStorageProvider) {
    this.resStorageProvider = resStorageProvider;
  }

  @Override
  public PostingValidator get() {
    return newInstance(resStorageProvider.get());
  }

  /**
   * Wraps a plain javax.inject provider with Providers.asDaggerProvider. The Provider2 overload
   * stores its argument as given.
   */
  public static PostingValidator_Factory create(Provider<LocalizedResources> resStorage) {
    return new PostingValidator_Factory(Providers.asDaggerProvider(resStorage));
  }

  public static PostingValidator_Factory create(Provider2<LocalizedResources> resStorageProvider) {
    return new PostingValidator_Factory(resStorageProvider);
  }

  /**
   * Static so a caller that already holds the resources can build a validator without a provider.
   */
  public static PostingValidator newInstance(LocalizedResources resStorage) {
    return new PostingValidator(resStorage);
  }
}
