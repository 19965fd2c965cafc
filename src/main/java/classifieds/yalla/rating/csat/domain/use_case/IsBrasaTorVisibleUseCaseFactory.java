package classifieds.yalla.rating.csat.domain.use_case;

import qb.c_2;
import qb.f_2;

public final class IsBrasaTorVisibleUseCaseFactory implements c_2 {
    private final f_2 counterUseCaseProvider;

    public IsBrasaTorVisibleUseCaseFactory(f_2 counterUseCaseProvider) {
        this.counterUseCaseProvider = counterUseCaseProvider;
    }

    public static IsBrasaTorVisibleUseCaseFactory create(f_2 counterUseCaseProvider) {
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
