/*
 * Dagger factory for LoyaltyStorage: get reads a PreferencesDataSource from its single provider
 * and passes it to newInstance, which constructs the storage.
 */
package classifieds.yalla.loyalty.data.storage;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoyaltyStorageFactory implements Factory {
  private final Provider provider;

  public LoyaltyStorageFactory(Provider provider) {
    this.provider = provider;
  }

  public static LoyaltyStorageFactory create(Provider provider) {
    return new LoyaltyStorageFactory(provider);
  }

  public static LoyaltyStorage newInstance(PreferencesDataSource source) {
    return new LoyaltyStorage(source);
  }

  @Override
  public LoyaltyStorage get() {
    // Builds a new LoyaltyStorage on every call; this factory does not cache one.
    return newInstance((PreferencesDataSource) provider.get());
  }
}
