package classifieds.yalla.filter_presentation.delegate;

import result.ResultHandler;

import qb.c_2;
import qb.f_2;

/**
 * Every get() builds a new FilterSelectionDelegateImpl around a ResultHandler and an inner
 * FilterStateDelegate.
 */
public final class FilterSelectionDelegateFactory implements c_2 {

    private final f_2 storageProvider;

    private final f_2 delegateProvider;

    public FilterSelectionDelegateFactory(f_2 storageProvider, f_2 delegateProvider) {
        this.storageProvider = storageProvider;
        this.delegateProvider = delegateProvider;
    }

    public static FilterSelectionDelegateFactory create(f_2 storageProvider, f_2 delegateProvider) {
        return new FilterSelectionDelegateFactory(storageProvider, delegateProvider);
    }

    public static FilterSelectionDelegateImpl newInstance(ResultHandler resultHandler, FilterStateDelegate delegate) {
        return new FilterSelectionDelegateImpl(resultHandler, delegate);
    }

    @Override
    public FilterSelectionDelegateImpl get() {
        // storageProvider is cast to ResultHandler and delegateProvider to FilterStateDelegate. A
        // mismatch throws ClassCastException.
        return newInstance((ResultHandler) storageProvider.get(), (FilterStateDelegate) delegateProvider.get());
    }
}
