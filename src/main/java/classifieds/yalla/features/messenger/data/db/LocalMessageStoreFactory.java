/*
 * Supplies MessageStore instances to Dagger without needing any dependencies. The factory object
 * itself is shared, but create and get build a new MessageStore on every call.
 */
package classifieds.yalla.features.messenger.data.db;

import dagger.internal.Factory;

public final class LocalMessageStoreFactory implements Factory<MessageStore> {

  /**
   * Returns the singleton instance of this factory.
   */
  public static LocalMessageStoreFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static MessageStore create() {
    return new MessageStore();
  }

  @Override
  public MessageStore get() {
    return create();
  }

  /**
   * Singleton Holder Implementation.
   */
  private static abstract class SingletonHolder {
    /**
     * Built once, on the first getInstance call.
     */
    static final LocalMessageStoreFactory INSTANCE = new LocalMessageStoreFactory();
  }
}
