package classifieds.yalla.data.task;

import classifieds.yalla.data.api.AnalyticsInternalAPIService;
import classifieds.yalla.data.storage.AnalyticsInternalEventsProtoDataStore;
import classifieds.yalla.data.storage.AnalyticsInternalPriorityEventsProtoDataStore;
import classifieds.yalla.domain.use_case.AnalyticsEventIssueTracker;

import qb.c_2;
import qb.f_2;

/**
 * Builds a new AnalyticsSendEventsTask on every get() and caches nothing. Two calls give two
 * tasks, each with its own freshly fetched dependencies.
 */
public final class AnalyticsSendEventsTaskFactory implements c_2 {
    /**
     * Each holder is read again on every get(). Its result is cast to the type at the matching
     * position of newInstance.
     */
    private final f_2 useCaseProvider;
    private final f_2 serviceProvider;
    private final f_2 eventsStoreProvider;
    private final f_2 priorityStoreProvider;

    public AnalyticsSendEventsTaskFactory(f_2 useCaseProvider, f_2 serviceProvider, f_2 eventsStoreProvider, f_2 priorityStoreProvider) {
        this.useCaseProvider = useCaseProvider;
        this.serviceProvider = serviceProvider;
        this.eventsStoreProvider = eventsStoreProvider;
        this.priorityStoreProvider = priorityStoreProvider;
    }

    public static AnalyticsSendEventsTaskFactory create(f_2 useCaseProvider, f_2 serviceProvider, f_2 eventsStoreProvider, f_2 priorityStoreProvider) {
        return new AnalyticsSendEventsTaskFactory(useCaseProvider, serviceProvider, eventsStoreProvider, priorityStoreProvider);
    }

    /**
     * Lets a caller build the task directly from ready dependencies, without going through the
     * holders.
     */
    public static AnalyticsSendEventsTask newInstance(AnalyticsEventIssueTracker analyticsEventIssueTracker, AnalyticsInternalAPIService analyticsInternalAPIService, AnalyticsInternalEventsProtoDataStore analyticsInternalEventsProtoDataStore, AnalyticsInternalPriorityEventsProtoDataStore analyticsInternalPriorityEventsProtoDataStore) {
        return new AnalyticsSendEventsTask(analyticsEventIssueTracker, analyticsInternalAPIService, analyticsInternalEventsProtoDataStore, analyticsInternalPriorityEventsProtoDataStore);
    }

    @Override
    public AnalyticsSendEventsTask get() {
        // The casts fix the order as tracker, API service, events store, priority store. A holder
        // that yields another type fails here with ClassCastException, not when the factory is
        // built.
        return newInstance((AnalyticsEventIssueTracker) this.useCaseProvider.get(), (AnalyticsInternalAPIService) this.serviceProvider.get(), (AnalyticsInternalEventsProtoDataStore) this.eventsStoreProvider.get(), (AnalyticsInternalPriorityEventsProtoDataStore) this.priorityStoreProvider.get());
    }
}
