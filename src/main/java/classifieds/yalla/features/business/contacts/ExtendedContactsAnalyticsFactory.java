/*
 * Creates ContactsAnalytics objects for dependency injection from a CompositeAnalytics provider
 * and a FirebaseEvents provider. Each get call reads both providers and passes the values to
 * newInstance, which builds a new ContactsAnalytics. Nothing is cached, so each get yields a
 * distinct object.
 */
package classifieds.yalla.features.business.contacts;

import analytics.CompositeAnalytics;

import classifieds.yalla.features.tracking.analytics.FirebaseEvents;

public final class ExtendedContactsAnalyticsFactory implements dagger.internal.Factory<ContactsAnalytics> {
    /**
     * trackerProvider supplies the CompositeAnalytics that the constructor takes first;
     * eventsProvider supplies the FirebaseEvents that it takes second.
     */
    private final dagger.internal.Provider<CompositeAnalytics> trackerProvider;
    private final dagger.internal.Provider<FirebaseEvents> eventsProvider;

    public ExtendedContactsAnalyticsFactory(dagger.internal.Provider<CompositeAnalytics> trackerProvider, dagger.internal.Provider<FirebaseEvents> eventsProvider) {
        this.trackerProvider = trackerProvider;
        this.eventsProvider = eventsProvider;
    }

    public static ExtendedContactsAnalyticsFactory create(dagger.internal.Provider<CompositeAnalytics> trackerProvider, dagger.internal.Provider<FirebaseEvents> eventsProvider) {
        return new ExtendedContactsAnalyticsFactory(trackerProvider, eventsProvider);
    }

    public static ContactsAnalytics newInstance(CompositeAnalytics compositeAnalytics, FirebaseEvents firebaseEvents) {
        return new ContactsAnalytics(compositeAnalytics, firebaseEvents);
    }

    @Override
    public ContactsAnalytics get() {
        return newInstance(trackerProvider.get(), eventsProvider.get());
    }
}
