/*
 * Supplies a new PurposeAnalytics on every get by wrapping the CompositeAnalytics the delegate
 * provider returns at that moment. createModel does the same construction for callers that already
 * hold the analytics instance.
 */
package classifieds.yalla.features.freedom.suppliers.purpose;

import analytics.CompositeAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PurposeModelProvider implements Factory {
    private final Provider delegate;

    public PurposeModelProvider(Provider delegate) {
        this.delegate = delegate;
    }

    public static PurposeModelProvider create(Provider delegate) {
        return new PurposeModelProvider(delegate);
    }

    public static PurposeAnalytics createModel(CompositeAnalytics manager) {
        return new PurposeAnalytics(manager);
    }

    @Override
    public PurposeAnalytics get() {
        // The delegate must yield a CompositeAnalytics, or the cast throws ClassCastException.
        return createModel((CompositeAnalytics) delegate.get());
    }
}
