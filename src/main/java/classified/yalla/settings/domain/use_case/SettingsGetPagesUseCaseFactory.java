package classified.yalla.settings.domain.use_case;

import classified.yalla.settings.data.repository.SettingsDataSource;

import di.Factory;
import di.Provider2;

/**
 * Every get returns a new SettingsGetPagesUseCaseImpl over the provider's SettingsDataSource. The
 * cast fails if the provider yields any other type.
 */
public final class SettingsGetPagesUseCaseFactory implements Factory {
    private final Provider2 settingsRepositoryProvider;

    public SettingsGetPagesUseCaseFactory(Provider2 provider2) {
        this.settingsRepositoryProvider = provider2;
    }

    public static SettingsGetPagesUseCaseFactory create(Provider2 provider2) {
        return new SettingsGetPagesUseCaseFactory(provider2);
    }

    public static SettingsGetPagesUseCaseImpl newInstance(SettingsDataSource settingsDataSource) {
        return new SettingsGetPagesUseCaseImpl(settingsDataSource);
    }

    @Override
    public SettingsGetPagesUseCaseImpl get() {
        return newInstance((SettingsDataSource) this.settingsRepositoryProvider.get());
    }
}
