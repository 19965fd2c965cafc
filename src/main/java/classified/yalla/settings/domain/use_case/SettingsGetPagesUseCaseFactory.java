/*
 * Dagger factory that produces a new SettingsGetPagesUseCaseImpl on each get call, built around
 * the SettingsDataSource returned by the stored provider.
 */
package classified.yalla.settings.domain.use_case;

import classified.yalla.settings.data.repository.SettingsDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsGetPagesUseCaseFactory implements Factory {
    private final Provider settingsRepositoryProvider;

    public SettingsGetPagesUseCaseFactory(Provider provider2) {
        this.settingsRepositoryProvider = provider2;
    }

    public static SettingsGetPagesUseCaseFactory create(Provider provider2) {
        return new SettingsGetPagesUseCaseFactory(provider2);
    }

    public static SettingsGetPagesUseCaseImpl newInstance(SettingsDataSource settingsDataSource) {
        return new SettingsGetPagesUseCaseImpl(settingsDataSource);
    }

    /**
     * Nothing is cached: each call fetches a data source from the provider and constructs a new
     * use case. A provider of another type fails the cast.
     */
    @Override
    public SettingsGetPagesUseCaseImpl get() {
        return newInstance((SettingsDataSource) this.settingsRepositoryProvider.get());
    }
}
