package classifieds.yalla.features.business.contacts;

import analytics.CompositeAnalytics;

import classifieds.yalla.features.tracking.analytics.FirebaseEvents;

/**
 * trackerProvider yields the CompositeAnalytics and eventsProvider the FirebaseEvents;
 * ContactsAnalytics receives them in that order.
 */
public final class ExtendedContactsAnalyticsFactory implements qb.c_2<ContactsAnalytics> {
    private final qb.f_2<CompositeAnalytics> trackerProvider;
    private final qb.f_2<FirebaseEvents> eventsProvider;

    public ExtendedContactsAnalyticsFactory(qb.f_2<CompositeAnalytics> trackerProvider, qb.f_2<FirebaseEvents> eventsProvider) {
        this.trackerProvider = trackerProvider;
        this.eventsProvider = eventsProvider;
    }

    public static ExtendedContactsAnalyticsFactory create(qb.f_2<CompositeAnalytics> trackerProvider, qb.f_2<FirebaseEvents> eventsProvider) {
        return new ExtendedContactsAnalyticsFactory(trackerProvider, eventsProvider);
    }

    public static ContactsAnalytics newInstance(CompositeAnalytics compositeAnalytics, FirebaseEvents firebaseEvents) {
        return new ContactsAnalytics(compositeAnalytics, firebaseEvents);
    }

    /**
     * Each call resolves both dependencies and returns a new ContactsAnalytics.
     */
    @Override
    public ContactsAnalytics get() {
        return newInstance(trackerProvider.get(), eventsProvider.get());
    }
}
