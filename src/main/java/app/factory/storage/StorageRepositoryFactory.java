package app.factory.storage;

import classifieds.yalla.shared.data.storage.LocalizedResources;

import inject.Provider2;
import inject.Factory;

public final class StorageRepositoryFactory implements Factory {

    private final Provider2 storageProvider;

    public StorageRepositoryFactory(Provider2 storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static StorageRepositoryFactory create(Provider2 storageProvider) {
        return new StorageRepositoryFactory(storageProvider);
    }

    /**
     * Builds a new TimerFormatter on every call; nothing is cached.
     */
    public static TimerFormatter newInstance(LocalizedResources storage) {
        return new TimerFormatter(storage);
    }

    @Override
    public TimerFormatter get() {
        // The cast is unchecked, so a provider yielding another type throws ClassCastException
        // here.
        return newInstance((LocalizedResources) storageProvider.get());
    }
}
