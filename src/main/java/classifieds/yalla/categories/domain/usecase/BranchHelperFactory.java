package classifieds.yalla.categories.domain.usecase;

import dagger.internal.Factory;

/**
 * Stateless singleton, initialised lazily through its holder. Each get() builds a new
 * GetCategoryPathUseCase.
 */
public final class BranchHelperFactory implements Factory {
    public static BranchHelperFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static GetCategoryPathUseCase newInstance() {
        return new GetCategoryPathUseCase();
    }

    @Override
    public GetCategoryPathUseCase get() {
        return newInstance();
    }

    private static abstract class Holder {
        static final BranchHelperFactory INSTANCE = new BranchHelperFactory();
    }
}
