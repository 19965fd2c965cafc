/*
 * Supplies the MessageStorage type by passing a MessageStore from its provider through
 * AppModule.bindMessengerRepository.
 */
package app.di3;

import classifieds.yalla.features.messenger.data.db.MessageStore;
import storage.MessageStorage;

public final class MessengerDatabaseProvider implements dagger.internal.Factory<MessageStorage> {
  private final dagger.internal.Provider<MessageStore> factory;

  public MessengerDatabaseProvider(dagger.internal.Provider<MessageStore> factory) {
    this.factory = factory;
  }

  public static MessengerDatabaseProvider create(dagger.internal.Provider<MessageStore> factory) {
    return new MessengerDatabaseProvider(factory);
  }

  /**
   * The module result is null-checked, so callers get an exception rather than a null storage.
   */
  public static MessageStorage provideMessengerDatabase(MessageStore instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.bindMessengerRepository(instance));
  }

  @Override
  public MessageStorage get() {
    // Makes one provider lookup and one module call per get().
    return provideMessengerDatabase(factory.get());
  }
}
