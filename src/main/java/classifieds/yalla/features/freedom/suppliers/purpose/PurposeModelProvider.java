package classifieds.yalla.features.freedom.suppliers.purpose;

import analytics.CompositeAnalytics;

import qb.c_2;
import qb.f_2;

public final class PurposeModelProvider implements c_2 {
    private final f_2 delegate;

    public PurposeModelProvider(f_2 delegate) {
        this.delegate = delegate;
    }

    public static PurposeModelProvider create(f_2 delegate) {
        return new PurposeModelProvider(delegate);
    }

    public static PurposeAnalytics createModel(CompositeAnalytics manager) {
        return new PurposeAnalytics(manager);
    }

    /**
     * Each call builds a new PurposeAnalytics. The delegate must yield a CompositeAnalytics, or
     * the cast throws ClassCastException.
     */
    @Override
    public PurposeAnalytics get() {
        return createModel((CompositeAnalytics) delegate.get());
    }
}
