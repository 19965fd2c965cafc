/*
 * get() only delegates to newInstance(), so code holding the factory and code calling
 * newInstance() directly both get a fresh use case.
 */
package classifieds.yalla.categories.domain.usecase;

import dagger.internal.Factory;

/**
 * Stateless singleton, initialised lazily through its holder. Each get() builds a new
 * GetCategoryPathUseCase.
 */
public final class GetCategoryPathUseCaseFactory implements Factory {
    public static GetCategoryPathUseCaseFactory getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Static, so callers can build the use case without going through the factory instance.
     */
    public static GetCategoryPathUseCase newInstance() {
        return new GetCategoryPathUseCase();
    }

    @Override
    public GetCategoryPathUseCase get() {
        return newInstance();
    }

    private static abstract class Holder {
        static final GetCategoryPathUseCaseFactory INSTANCE = new GetCategoryPathUseCaseFactory();
    }
}
