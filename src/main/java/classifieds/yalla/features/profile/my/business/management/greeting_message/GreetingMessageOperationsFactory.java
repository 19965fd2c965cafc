package classifieds.yalla.features.profile.my.business.management.greeting_message;

import analytics.CompositeAnalytics;

import qb.c_2;
import qb.f_2;

/**
 * Yields a GreetingMessageAnalytics, not an operations object. It is built from the one
 * CompositeAnalytics its provider supplies.
 */
public final class GreetingMessageOperationsFactory implements c_2 {
    private final f_2 provider;

    public GreetingMessageOperationsFactory(f_2 provider) {
        this.provider = provider;
    }

    public static GreetingMessageOperationsFactory create(f_2 provider) {
        return new GreetingMessageOperationsFactory(provider);
    }

    public static GreetingMessageAnalytics newInstance(CompositeAnalytics compositeAnalytics) {
        return new GreetingMessageAnalytics(compositeAnalytics);
    }

    @Override
    public GreetingMessageAnalytics get() {
        // A provider that returns anything but a CompositeAnalytics throws ClassCastException
        // here.
        return newInstance((CompositeAnalytics) this.provider.get());
    }
}
