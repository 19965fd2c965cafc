package classifieds.yalla.features.settings.notifications;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import qb.c_2;
import qb.f_2;

/**
 * Each get() asks both providers once and builds a fresh NotificationSettingsOperations. This
 * class never reuses an instance.
 */
public final class NotificationSettingsOperationsFactory implements c_2<NotificationSettingsOperations> {
  private final f_2<NotificationSettingsStorage> storageProvider;

  /**
   * This supplies LocalizedResources, which becomes the constructor's resStorage argument. The
   * field name does not describe its type.
   */
  private final f_2<LocalizedResources> keyValueStorageProvider;

  public NotificationSettingsOperationsFactory(
      f_2<NotificationSettingsStorage> storageProvider,
      f_2<LocalizedResources> keyValueStorageProvider) {
    this.storageProvider = storageProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  public static NotificationSettingsOperationsFactory create(
      f_2<NotificationSettingsStorage> storageProvider,
      f_2<LocalizedResources> keyValueStorageProvider) {
    return new NotificationSettingsOperationsFactory(storageProvider, keyValueStorageProvider);
  }

  /**
   * The order must match the NotificationSettingsOperations constructor: storage first, then
   * resources.
   */
  public static NotificationSettingsOperations newInstance(NotificationSettingsStorage storage,
      LocalizedResources resStorage) {
    return new NotificationSettingsOperations(storage, resStorage);
  }

  @Override
  public NotificationSettingsOperations get() {
    return newInstance(storageProvider.get(), keyValueStorageProvider.get());
  }
}
