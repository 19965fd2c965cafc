/*
 * Dagger factory that builds a new SettingsRepositoryImpl on each get call, from whatever
 * SettingsApiService the held provider returns.
 */
package classified.yalla.settings.data.repository;

import classified.yalla.settings.data.api.SettingsApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsRepositoryFactory implements Factory {
    private final Provider apiServiceProvider;

    public SettingsRepositoryFactory(Provider provider2) {
        this.apiServiceProvider = provider2;
    }

    public static SettingsRepositoryFactory create(Provider provider2) {
        return new SettingsRepositoryFactory(provider2);
    }

    public static SettingsRepositoryImpl newInstance(SettingsApiService settingsApiService) {
        return new SettingsRepositoryImpl(settingsApiService);
    }

    /**
     * Nothing is cached here: every get calls the provider again and constructs a new repository.
     * A provider that yields another type fails the cast.
     */
    @Override
    public SettingsRepositoryImpl get() {
        return newInstance((SettingsApiService) this.apiServiceProvider.get());
    }
}
