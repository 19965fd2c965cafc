package classifieds.yalla.features.settings.notifications;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import qb.c_2;
import qb.f_2;

/**
 * Each get() creates a new NotificationSettingsStorage over whatever PreferencesDataSource the
 * provider returns at that moment, so two calls yield two storage objects.
 */
public final class NotificationSettingsStorageFactory implements c_2<NotificationSettingsStorage> {
  private final f_2<PreferencesDataSource> localSourceProvider;

  public NotificationSettingsStorageFactory(f_2<PreferencesDataSource> localSourceProvider) {
    this.localSourceProvider = localSourceProvider;
  }

  public static NotificationSettingsStorageFactory create(
      f_2<PreferencesDataSource> localSourceProvider) {
    return new NotificationSettingsStorageFactory(localSourceProvider);
  }

  public static NotificationSettingsStorage newInstance(PreferencesDataSource localSource) {
    return new NotificationSettingsStorage(localSource);
  }

  @Override
  public NotificationSettingsStorage get() {
    return newInstance(localSourceProvider.get());
  }
}
