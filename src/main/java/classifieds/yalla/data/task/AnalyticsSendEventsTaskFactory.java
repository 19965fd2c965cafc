/*
 * Builds AnalyticsSendEventsTask objects for Dagger from four providers. create only wraps the
 * providers. get pulls one value from each provider and hands them to newInstance. newInstance
 * calls the task constructor with the AnalyticsEventIssueTracker, AnalyticsInternalAPIService,
 * events store and priority events store in that order.
 */
package classifieds.yalla.data.task;

import classifieds.yalla.data.api.AnalyticsInternalAPIService;
import classifieds.yalla.data.storage.AnalyticsInternalEventsProtoDataStore;
import classifieds.yalla.data.storage.AnalyticsInternalPriorityEventsProtoDataStore;
import classifieds.yalla.domain.use_case.AnalyticsEventIssueTracker;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsSendEventsTaskFactory implements Factory {
    /**
     * The providers are kept unresolved: nothing is fetched until get() runs, and each get() call
     * asks every provider again.
     */
    private final Provider useCaseProvider;
    private final Provider serviceProvider;
    private final Provider eventsStoreProvider;
    private final Provider priorityStoreProvider;

    public AnalyticsSendEventsTaskFactory(Provider useCaseProvider, Provider serviceProvider, Provider eventsStoreProvider, Provider priorityStoreProvider) {
        this.useCaseProvider = useCaseProvider;
        this.serviceProvider = serviceProvider;
        this.eventsStoreProvider = eventsStoreProvider;
        this.priorityStoreProvider = priorityStoreProvider;
    }

    public static AnalyticsSendEventsTaskFactory create(Provider useCaseProvider, Provider serviceProvider, Provider eventsStoreProvider, Provider priorityStoreProvider) {
        return new AnalyticsSendEventsTaskFactory(useCaseProvider, serviceProvider, eventsStoreProvider, priorityStoreProvider);
    }

    public static AnalyticsSendEventsTask newInstance(AnalyticsEventIssueTracker analyticsEventIssueTracker, AnalyticsInternalAPIService analyticsInternalAPIService, AnalyticsInternalEventsProtoDataStore analyticsInternalEventsProtoDataStore, AnalyticsInternalPriorityEventsProtoDataStore analyticsInternalPriorityEventsProtoDataStore) {
        return new AnalyticsSendEventsTask(analyticsEventIssueTracker, analyticsInternalAPIService, analyticsInternalEventsProtoDataStore, analyticsInternalPriorityEventsProtoDataStore);
    }

    @Override
    public AnalyticsSendEventsTask get() {
        // Java evaluates arguments left to right, so the providers are read in tracker, service,
        // events store, priority store order. A provider that returns another type makes its cast
        // throw ClassCastException before any task is built.
        return newInstance((AnalyticsEventIssueTracker) this.useCaseProvider.get(), (AnalyticsInternalAPIService) this.serviceProvider.get(), (AnalyticsInternalEventsProtoDataStore) this.eventsStoreProvider.get(), (AnalyticsInternalPriorityEventsProtoDataStore) this.priorityStoreProvider.get());
    }
}
