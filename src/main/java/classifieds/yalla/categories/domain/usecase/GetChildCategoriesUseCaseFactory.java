/*
 * get() only delegates to newInstance(), so code holding the factory and code calling
 * newInstance() directly both get a fresh use case.
 */
package classifieds.yalla.categories.domain.usecase;

import dagger.internal.Factory;

/**
 * Stateless singleton, initialised lazily through its holder. Each get() builds a new
 * GetChildCategoriesUseCase.
 */
public final class GetChildCategoriesUseCaseFactory implements Factory {
    public static GetChildCategoriesUseCaseFactory getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Static, so callers can build the use case without going through the factory instance.
     */
    public static GetChildCategoriesUseCase newInstance() {
        return new GetChildCategoriesUseCase();
    }

    @Override
    public GetChildCategoriesUseCase get() {
        return newInstance();
    }

    private static abstract class Holder {
        static final GetChildCategoriesUseCaseFactory INSTANCE = new GetChildCategoriesUseCaseFactory();
    }
}
