/*
 * Wraps a PreferencesDataSource provider so that every get() call builds a new
 * NotificationSettingsStorage over whatever data source the provider returns at that moment.
 */
package classifieds.yalla.features.settings.notifications;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationSettingsStorageFactory implements Factory<NotificationSettingsStorage> {
  private final Provider<PreferencesDataSource> localSourceProvider;

  public NotificationSettingsStorageFactory(Provider<PreferencesDataSource> localSourceProvider) {
    this.localSourceProvider = localSourceProvider;
  }

  public static NotificationSettingsStorageFactory create(
      Provider<PreferencesDataSource> localSourceProvider) {
    return new NotificationSettingsStorageFactory(localSourceProvider);
  }

  /**
   * Usable without any provider when a PreferencesDataSource instance is already at hand. get()
   * routes through it.
   */
  public static NotificationSettingsStorage newInstance(PreferencesDataSource localSource) {
    return new NotificationSettingsStorage(localSource);
  }

  @Override
  public NotificationSettingsStorage get() {
    // The provider is consulted only here, not in the constructor.
    return newInstance(localSourceProvider.get());
  }
}
