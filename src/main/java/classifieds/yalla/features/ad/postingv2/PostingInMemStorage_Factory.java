/*
 * Supplies PostingInMemStorage instances to Dagger. It resolves the user storage, phone code
 * lookup and country manager providers on each get call and passes the values to the constructor.
 * The two create overloads differ only in whether the providers still need wrapping.
 */
package classifieds.yalla.features.ad.postingv2;

import app.factory.store.PhoneCodeLookup;

import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.profile.UserStorage;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class PostingInMemStorage_Factory implements Factory<PostingInMemStorage> {
  /**
   * The parameter is named codeOperations and it holds a PhoneCodeLookup; the two names differ but
   * refer to the same dependency.
   */
  private final dagger.internal.Provider<UserStorage> userStorageProvider;

  private final dagger.internal.Provider<PhoneCodeLookup> codeOperationsProvider;

  private final dagger.internal.Provider<CountryManager> countryManagerProvider;

  public PostingInMemStorage_Factory(dagger.internal.Provider<UserStorage> userStorageProvider,
      dagger.internal.Provider<PhoneCodeLookup> codeOperationsProvider,
      dagger.internal.Provider<CountryManager> countryManagerProvider) {
    this.userStorageProvider = userStorageProvider;
    this.codeOperationsProvider = codeOperationsProvider;
    this.countryManagerProvider = countryManagerProvider;
  }

  @Override
  public PostingInMemStorage get() {
    // Unlike the controller delegate factories, this resolves all three dependencies eagerly, in
    // field order, on every call. Whether the result is shared depends on scoping applied outside
    // this factory.
    return newInstance(userStorageProvider.get(), codeOperationsProvider.get(), countryManagerProvider.get());
  }

  /**
   * Wraps plain javax.inject providers with Providers.asDaggerProvider. The dagger.internal.Provider overload
   * below stores its arguments as given.
   */
  public static PostingInMemStorage_Factory create(Provider<UserStorage> userStorage,
      Provider<PhoneCodeLookup> codeOperations, Provider<CountryManager> countryManager) {
    return new PostingInMemStorage_Factory(Providers.asDaggerProvider(userStorage), Providers.asDaggerProvider(codeOperations), Providers.asDaggerProvider(countryManager));
  }

  public static PostingInMemStorage_Factory create(dagger.internal.Provider<UserStorage> userStorageProvider,
      dagger.internal.Provider<PhoneCodeLookup> codeOperationsProvider,
      dagger.internal.Provider<CountryManager> countryManagerProvider) {
    return new PostingInMemStorage_Factory(userStorageProvider, codeOperationsProvider, countryManagerProvider);
  }

  /**
   * Lets callers outside Dagger build the storage from values they already have.
   */
  public static PostingInMemStorage newInstance(UserStorage userStorage,
      PhoneCodeLookup codeOperations, CountryManager countryManager) {
    return new PostingInMemStorage(userStorage, codeOperations, countryManager);
  }
}
