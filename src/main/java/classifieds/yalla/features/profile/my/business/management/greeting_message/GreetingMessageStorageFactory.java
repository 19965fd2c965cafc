package classifieds.yalla.features.profile.my.business.management.greeting_message;

import classifieds.yalla.shared.data.storage.PreferencesDataSource;

import qb.c_2;
import qb.f_2;

/**
 * Wraps one PreferencesDataSource supplier. Every get() creates a new GreetingMessageStorage over
 * whatever source the supplier returns.
 */
public final class GreetingMessageStorageFactory implements c_2 {
    private final f_2 storageSource;

    public GreetingMessageStorageFactory(f_2 storageSource) {
        this.storageSource = storageSource;
    }

    public static GreetingMessageStorageFactory create(f_2 storageSource) {
        return new GreetingMessageStorageFactory(storageSource);
    }

    public static GreetingMessageStorage newInstance(PreferencesDataSource preferencesDataSource) {
        return new GreetingMessageStorage(preferencesDataSource);
    }

    @Override
    public GreetingMessageStorage get() {
        // A supplier value that is not a PreferencesDataSource throws ClassCastException here.
        return newInstance((PreferencesDataSource) this.storageSource.get());
    }
}
