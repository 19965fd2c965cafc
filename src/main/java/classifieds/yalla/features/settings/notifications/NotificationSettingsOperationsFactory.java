/*
 * Creates NotificationSettingsOperations from a NotificationSettingsStorage and a
 * LocalizedResources. The two providers are stored at construction and queried only inside get(),
 * which hands their values to newInstance.
 */
package classifieds.yalla.features.settings.notifications;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationSettingsOperationsFactory implements Factory<NotificationSettingsOperations> {
  private final Provider<NotificationSettingsStorage> storageProvider;

  /**
   * Yields the LocalizedResources that newInstance receives as resStorage.
   */
  private final Provider<LocalizedResources> keyValueStorageProvider;

  public NotificationSettingsOperationsFactory(
      Provider<NotificationSettingsStorage> storageProvider,
      Provider<LocalizedResources> keyValueStorageProvider) {
    this.storageProvider = storageProvider;
    this.keyValueStorageProvider = keyValueStorageProvider;
  }

  public static NotificationSettingsOperationsFactory create(
      Provider<NotificationSettingsStorage> storageProvider,
      Provider<LocalizedResources> keyValueStorageProvider) {
    return new NotificationSettingsOperationsFactory(storageProvider, keyValueStorageProvider);
  }

  /**
   * Builds the object directly from ready instances, without providers. get() delegates here, so
   * both paths construct it the same way.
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
