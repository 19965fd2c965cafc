/*
 * Dagger factory that produces a new SettingsGetPagesByTypeUseCaseImpl on each get call, wrapping
 * the GetPagesByTypeUseCase supplied by the held provider.
 */
package classified.yalla.settings.domain.use_case;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsGetPagesByTypeUseCaseFactory implements Factory {
    private final Provider getPagesByTypeUseCaseProvider;

    public SettingsGetPagesByTypeUseCaseFactory(Provider provider2) {
        this.getPagesByTypeUseCaseProvider = provider2;
    }

    public static SettingsGetPagesByTypeUseCaseFactory create(Provider provider2) {
        return new SettingsGetPagesByTypeUseCaseFactory(provider2);
    }

    public static SettingsGetPagesByTypeUseCaseImpl newInstance(GetPagesByTypeUseCase getPagesByTypeUseCase) {
        return new SettingsGetPagesByTypeUseCaseImpl(getPagesByTypeUseCase);
    }

    /**
     * Each get pulls a use case from the provider and wraps it in a new instance. A provider that
     * returns anything other than GetPagesByTypeUseCase fails the cast.
     */
    @Override
    public SettingsGetPagesByTypeUseCaseImpl get() {
        return newInstance((GetPagesByTypeUseCase) this.getPagesByTypeUseCaseProvider.get());
    }
}
