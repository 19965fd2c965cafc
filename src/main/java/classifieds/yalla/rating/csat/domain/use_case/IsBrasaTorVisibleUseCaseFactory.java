package classifieds.yalla.rating.csat.domain.use_case;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IsBrasaTorVisibleUseCaseFactory implements Factory {
    private final Provider counterUseCaseProvider;

    public IsBrasaTorVisibleUseCaseFactory(Provider counterUseCaseProvider) {
        this.counterUseCaseProvider = counterUseCaseProvider;
    }

    public static IsBrasaTorVisibleUseCaseFactory create(Provider counterUseCaseProvider) {
        return new IsBrasaTorVisibleUseCaseFactory(counterUseCaseProvider);
    }

    public static IsBrasaTorVisibleUseCaseImpl newInstance(BrasaTorLoadUseCase brasaTorLoadUseCase) {
        return new IsBrasaTorVisibleUseCaseImpl(brasaTorLoadUseCase);
    }

    @Override
    public IsBrasaTorVisibleUseCaseImpl get() {
        return newInstance((BrasaTorLoadUseCase) this.counterUseCaseProvider.get());
    }
}
