/*
 * Dagger factory that builds a fresh SettingsGetActivePagesUseCaseImpl on each get call, passing
 * it the SettingsDataSource obtained from the stored provider.
 */
package classified.yalla.settings.domain.use_case;

import classified.yalla.settings.data.repository.SettingsDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsGetActivePagesUseCaseFactory implements Factory {
    private final Provider settingsRepositoryProvider;

    public SettingsGetActivePagesUseCaseFactory(Provider provider2) {
        this.settingsRepositoryProvider = provider2;
    }

    public static SettingsGetActivePagesUseCaseFactory create(Provider provider2) {
        return new SettingsGetActivePagesUseCaseFactory(provider2);
    }

    public static SettingsGetActivePagesUseCaseImpl newInstance(SettingsDataSource settingsDataSource) {
        return new SettingsGetActivePagesUseCaseImpl(settingsDataSource);
    }

    /**
     * The provider result is cast to SettingsDataSource, so the binding behind it must yield that
     * type. The static newInstance lets callers skip the provider when they already hold a data
     * source.
     */
    @Override
    public SettingsGetActivePagesUseCaseImpl get() {
        return newInstance((SettingsDataSource) this.settingsRepositoryProvider.get());
    }
}
