/*
 * Exposes CoroutineDispatchersImpl as the CoroutineDispatchers type: get() fetches the Impl from
 * its provider and provideCoroutineDispatchers passes it to AppModule.provideCoroutineDispatchers.
 * Whatever the class name, the product is the dispatchers object.
 */
package app.di3;

import dispatchers.CoroutineDispatchers;
import dispatchers.CoroutineDispatchersImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SettingsFactory implements Factory<CoroutineDispatchers> {
  private final Provider<CoroutineDispatchersImpl> provider;

  public SettingsFactory(Provider<CoroutineDispatchersImpl> provider) {
    this.provider = provider;
  }

  @Override
  public CoroutineDispatchers get() {
    return provideCoroutineDispatchers(provider.get());
  }

  public static SettingsFactory create(Provider<CoroutineDispatchersImpl> provider) {
    return new SettingsFactory(provider);
  }

  /**
   * A null result throws NullPointerException, so callers may rely on non-null dispatchers.
   */
  public static CoroutineDispatchers provideCoroutineDispatchers(CoroutineDispatchersImpl dispatchers) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCoroutineDispatchers(dispatchers));
  }
}
