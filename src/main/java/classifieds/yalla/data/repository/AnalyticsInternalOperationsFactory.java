/*
 * Creates AnalyticsInternalOperations objects by wiring together two event stores, an
 * AnalyticsEventIssueTracker, an AnalyticsInternalEventFactory, WorkManager, an
 * AnalyticsSendEventsTask, an AnalyticsInternalAPIService and a ConnectionStateEstimator.
 * Providers are held unresolved until get runs. get resolves all eight and passes them to
 * newInstance, which calls the AnalyticsInternalOperations constructor. The factory caches
 * nothing, so each get call yields a new operations object, and any state the operations share
 * comes only through the objects the providers hand out.
 */
package classifieds.yalla.data.repository;

import androidx.work.WorkManager;

import classifieds.yalla.data.api.AnalyticsInternalAPIService;
import classifieds.yalla.data.factory.AnalyticsInternalEventFactory;
import classifieds.yalla.data.storage.AnalyticsInternalEventsProtoDataStore;
import classifieds.yalla.data.storage.AnalyticsInternalPriorityEventsProtoDataStore;
import classifieds.yalla.data.task.AnalyticsSendEventsTask;
import classifieds.yalla.domain.use_case.AnalyticsEventIssueTracker;

import app.connectivity.ConnectionStateEstimator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnalyticsInternalOperationsFactory implements Factory<AnalyticsInternalOperations> {
  /**
   * Provider for the regular events store; it is kept apart from the priority store below, and the
   * two are always passed in this order, regular first.
   */
  private final Provider<AnalyticsInternalEventsProtoDataStore> eventsStore;

  private final Provider<AnalyticsInternalPriorityEventsProtoDataStore> priorityEventsStore;

  private final Provider<AnalyticsEventIssueTracker> operationsUseCase;

  private final Provider<AnalyticsInternalEventFactory> eventFactory;

  private final Provider<WorkManager> workManager;

  private final Provider<AnalyticsSendEventsTask> sendEventsTask;

  private final Provider<AnalyticsInternalAPIService> apiService;

  private final Provider<ConnectionStateEstimator> scheduler;

  /**
   * Only stores the eight providers; nothing is resolved here, so a null provider fails later with
   * a NullPointerException in get rather than at construction.
   */
  public AnalyticsInternalOperationsFactory(
      Provider<AnalyticsInternalEventsProtoDataStore> eventsStore,
      Provider<AnalyticsInternalPriorityEventsProtoDataStore> priorityEventsStore,
      Provider<AnalyticsEventIssueTracker> operationsUseCase,
      Provider<AnalyticsInternalEventFactory> eventFactory, Provider<WorkManager> workManager,
      Provider<AnalyticsSendEventsTask> sendEventsTask,
      Provider<AnalyticsInternalAPIService> apiService,
      Provider<ConnectionStateEstimator> scheduler) {
    this.eventsStore = eventsStore;
    this.priorityEventsStore = priorityEventsStore;
    this.operationsUseCase = operationsUseCase;
    this.eventFactory = eventFactory;
    this.workManager = workManager;
    this.sendEventsTask = sendEventsTask;
    this.apiService = apiService;
    this.scheduler = scheduler;
  }

  @Override
  public AnalyticsInternalOperations get() {
    // Arguments are evaluated left to right, so the stores are requested first and the
    // ConnectionStateEstimator last. If any provider throws, for example WorkManager as the fifth
    // one, the providers after it are never called and no operations object is built.
    return newInstance(eventsStore.get(), priorityEventsStore.get(), operationsUseCase.get(), eventFactory.get(), workManager.get(), sendEventsTask.get(), apiService.get(), scheduler.get());
  }

  public static AnalyticsInternalOperationsFactory create(
      Provider<AnalyticsInternalEventsProtoDataStore> eventsStore,
      Provider<AnalyticsInternalPriorityEventsProtoDataStore> priorityEventsStore,
      Provider<AnalyticsEventIssueTracker> operationsUseCase,
      Provider<AnalyticsInternalEventFactory> eventFactory, Provider<WorkManager> workManager,
      Provider<AnalyticsSendEventsTask> sendEventsTask,
      Provider<AnalyticsInternalAPIService> apiService,
      Provider<ConnectionStateEstimator> scheduler) {
    return new AnalyticsInternalOperationsFactory(eventsStore, priorityEventsStore, operationsUseCase, eventFactory, workManager, sendEventsTask, apiService, scheduler);
  }

  /**
   * Builds the object from ready values without providers, passing them positionally to the
   * AnalyticsInternalOperations constructor. The regular and priority stores are distinct types,
   * as are the other six, so swapping any two arguments fails to compile instead of wiring the
   * wrong store.
   */
  public static AnalyticsInternalOperations newInstance(
      AnalyticsInternalEventsProtoDataStore eventsStore,
      AnalyticsInternalPriorityEventsProtoDataStore priorityEventsStore,
      AnalyticsEventIssueTracker operationsUseCase, AnalyticsInternalEventFactory eventFactory,
      WorkManager workManager, AnalyticsSendEventsTask sendEventsTask,
      AnalyticsInternalAPIService apiService, ConnectionStateEstimator scheduler) {
    return new AnalyticsInternalOperations(eventsStore, priorityEventsStore, operationsUseCase, eventFactory, workManager, sendEventsTask, apiService, scheduler);
  }
}
