/*
 * Builds GreetingMessageStorage from a single PreferencesDataSource supplier; get() resolves and
 * casts it, then hands it to newInstance, which calls the constructor directly.
 */
package classifieds.yalla.features.profile.my.business.management.greeting_message;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GreetingMessageStorageFactory implements Factory {
    private final Provider storageSource;

    public GreetingMessageStorageFactory(Provider storageSource) {
        this.storageSource = storageSource;
    }

    public static GreetingMessageStorageFactory create(Provider storageSource) {
        return new GreetingMessageStorageFactory(storageSource);
    }

    public static GreetingMessageStorage newInstance(PreferencesDataSource preferencesDataSource) {
        return new GreetingMessageStorage(preferencesDataSource);
    }

    @Override
    public GreetingMessageStorage get() {
        // storageSource must yield a PreferencesDataSource; any other type throws
        // ClassCastException before the storage is created.
        return newInstance((PreferencesDataSource) this.storageSource.get());
    }
}
