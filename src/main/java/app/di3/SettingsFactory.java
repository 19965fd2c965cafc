package app.di3;

import dispatchers.CoroutineDispatchers;
import dispatchers.CoroutineDispatchersImpl;
import qb.c_2;
import qb.e_2;
import qb.f_2;

/**
 * Exposes CoroutineDispatchersImpl as CoroutineDispatchers through
 * AppModule.provideCoroutineDispatchers.
 */
public final class SettingsFactory implements c_2<CoroutineDispatchers> {
  private final f_2<CoroutineDispatchersImpl> provider;

  public SettingsFactory(f_2<CoroutineDispatchersImpl> provider) {
    this.provider = provider;
  }

  @Override
  public CoroutineDispatchers get() {
    // The implementation is fetched from the provider on each call.
    return provideSettings(provider.get());
  }

  public static SettingsFactory create(f_2<CoroutineDispatchersImpl> provider) {
    return new SettingsFactory(provider);
  }

  public static CoroutineDispatchers provideSettings(CoroutineDispatchersImpl dispatchers) {
    return e_2.f(AppModule.INSTANCE.provideCoroutineDispatchers(dispatchers));
  }
}
