/*
 * Supplies PostingValidator instances to Dagger, resolving the localized resources provider on
 * each get call and passing the value to the validator's constructor.
 */
package classifieds.yalla.features.ad.postingv2;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class PostingValidator_Factory implements Factory<PostingValidator> {
  /**
   * This is the validator's only dependency, held as a provider until get is called.
   */
  private final dagger.internal.Provider<LocalizedResources> resStorageProvider;

  public PostingValidator_Factory(dagger.internal.Provider<LocalizedResources> resStorageProvider) {
    this.resStorageProvider = resStorageProvider;
  }

  @Override
  public PostingValidator get() {
    // A new validator is built on each call, and LocalizedResources is resolved every time.
    return newInstance(resStorageProvider.get());
  }

  /**
   * Wraps a plain javax.inject provider with Providers.asDaggerProvider. The dagger.internal.Provider overload
   * stores its argument as given.
   */
  public static PostingValidator_Factory create(Provider<LocalizedResources> resStorage) {
    return new PostingValidator_Factory(Providers.asDaggerProvider(resStorage));
  }

  public static PostingValidator_Factory create(dagger.internal.Provider<LocalizedResources> resStorageProvider) {
    return new PostingValidator_Factory(resStorageProvider);
  }

  /**
   * Builds a validator directly from resources the caller already holds.
   */
  public static PostingValidator newInstance(LocalizedResources resStorage) {
    return new PostingValidator(resStorage);
  }
}
