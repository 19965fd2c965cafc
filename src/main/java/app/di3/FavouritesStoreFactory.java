/*
 * Dagger factory that exposes a CartOperations from the provider as the FavouritesStore binding
 * through AppBindingsModule.INSTANCE.bindCartOperations.
 */
package app.di3;

import app.ads.FavouritesStore;
import classifieds.yalla.features.cart.data.CartOperations;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FavouritesStoreFactory implements Factory {
  private final Provider provider;

  public FavouritesStoreFactory(Provider provider) {
    this.provider = provider;
  }

  public static FavouritesStoreFactory create(Provider provider) {
    return new FavouritesStoreFactory(provider);
  }

  /**
   * Static so that generated code can bind an instance it already holds without a provider; a null
   * from the module throws NullPointerException.
   */
  public static FavouritesStore provideCartOperations(CartOperations instance) {
    return Preconditions.checkNotNull(AppBindingsModule.INSTANCE.bindCartOperations(instance));
  }

  public FavouritesStore get() {
    return provideCartOperations((CartOperations) this.provider.get());
  }
}
