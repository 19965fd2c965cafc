package classifieds.yalla.features.main;

/**
 * Despite the class name, get() builds TabBarAnalytics, and a fresh one on every call.
 */
public final class SubPresenterFactory implements qb.c_2 {
    private final qb.f_2 provider;

    @Override
    public TabBarAnalytics get() {
        return newInstance((z2.a_2) this.provider.get());
    }

    public SubPresenterFactory(qb.f_2 provider) {
        this.provider = provider;
    }

    public static SubPresenterFactory create(qb.f_2 provider) {
        return new SubPresenterFactory(provider);
    }

    public static TabBarAnalytics newInstance(z2.a_2 compositeAnalytics) {
        return new TabBarAnalytics(compositeAnalytics);
    }
}
