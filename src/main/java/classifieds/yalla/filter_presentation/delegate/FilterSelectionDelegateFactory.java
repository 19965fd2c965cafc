/*
 * Dagger factory that builds a FilterSelectionDelegateImpl from a ResultHandler and a
 * FilterStateDelegate. The providers are resolved only in get, and each get call constructs a new
 * delegate.
 */
package classifieds.yalla.filter_presentation.delegate;

import results.ResultHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FilterSelectionDelegateFactory implements Factory {

    /**
     * Supplies the ResultHandler, the first constructor argument.
     */
    private final Provider storageProvider;

    /**
     * Supplies the FilterStateDelegate that the selection delegate receives.
     */
    private final Provider delegateProvider;

    public FilterSelectionDelegateFactory(Provider storageProvider, Provider delegateProvider) {
        this.storageProvider = storageProvider;
        this.delegateProvider = delegateProvider;
    }

    public static FilterSelectionDelegateFactory create(Provider storageProvider, Provider delegateProvider) {
        return new FilterSelectionDelegateFactory(storageProvider, delegateProvider);
    }

    public static FilterSelectionDelegateImpl newInstance(ResultHandler resultHandler, FilterStateDelegate delegate) {
        return new FilterSelectionDelegateImpl(resultHandler, delegate);
    }

    @Override
    public FilterSelectionDelegateImpl get() {
        // The raw providers are checked only by these casts, which throw ClassCastException on a
        // wrong binding.
        return newInstance((ResultHandler) storageProvider.get(), (FilterStateDelegate) delegateProvider.get());
    }
}
