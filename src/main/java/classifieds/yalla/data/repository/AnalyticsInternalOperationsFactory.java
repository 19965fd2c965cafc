package classifieds.yalla.data.repository;

import androidx.work.WorkManager;

import classifieds.yalla.data.api.AnalyticsInternalAPIService;
import classifieds.yalla.data.factory.AnalyticsInternalEventFactory;
import classifieds.yalla.data.storage.AnalyticsInternalEventsProtoDataStore;
import classifieds.yalla.data.storage.AnalyticsInternalPriorityEventsProtoDataStore;
import classifieds.yalla.data.task.AnalyticsSendEventsTask;
import classifieds.yalla.domain.use_case.AnalyticsEventIssueTracker;

import app.connectivity.ConnectionStateEstimator;

import qb.c_2;
import qb.f_2;

/**
 * Builds AnalyticsInternalOperations from eight dependencies: both event stores, the event
 * factory, WorkManager, the send task, the API service, a ConnectionStateEstimator and an
 * AnalyticsEventIssueTracker.
 */
public final class AnalyticsInternalOperationsFactory implements c_2<AnalyticsInternalOperations> {
  private final f_2<AnalyticsInternalEventsProtoDataStore> eventsStore;

  private final f_2<AnalyticsInternalPriorityEventsProtoDataStore> priorityEventsStore;

  private final f_2<AnalyticsEventIssueTracker> operationsUseCase;

  private final f_2<AnalyticsInternalEventFactory> eventFactory;

  private final f_2<WorkManager> workManager;

  private final f_2<AnalyticsSendEventsTask> sendEventsTask;

  private final f_2<AnalyticsInternalAPIService> apiService;

  private final f_2<ConnectionStateEstimator> scheduler;

  /**
   * Only stores the holders. No dependency, WorkManager included, is resolved until get() runs.
   */
  public AnalyticsInternalOperationsFactory(
      f_2<AnalyticsInternalEventsProtoDataStore> eventsStore,
      f_2<AnalyticsInternalPriorityEventsProtoDataStore> priorityEventsStore,
      f_2<AnalyticsEventIssueTracker> operationsUseCase,
      f_2<AnalyticsInternalEventFactory> eventFactory, f_2<WorkManager> workManager,
      f_2<AnalyticsSendEventsTask> sendEventsTask,
      f_2<AnalyticsInternalAPIService> apiService,
      f_2<ConnectionStateEstimator> scheduler) {
    this.eventsStore = eventsStore;
    this.priorityEventsStore = priorityEventsStore;
    this.operationsUseCase = operationsUseCase;
    this.eventFactory = eventFactory;
    this.workManager = workManager;
    this.sendEventsTask = sendEventsTask;
    this.apiService = apiService;
    this.scheduler = scheduler;
  }

  /**
   * Resolves all eight holders in parameter order and returns a new instance per call. If one
   * holder throws, the remaining ones are not read.
   */
  @Override
  public AnalyticsInternalOperations get() {
    return newInstance(eventsStore.get(), priorityEventsStore.get(), operationsUseCase.get(), eventFactory.get(), workManager.get(), sendEventsTask.get(), apiService.get(), scheduler.get());
  }

  public static AnalyticsInternalOperationsFactory create(
      f_2<AnalyticsInternalEventsProtoDataStore> eventsStore,
      f_2<AnalyticsInternalPriorityEventsProtoDataStore> priorityEventsStore,
      f_2<AnalyticsEventIssueTracker> operationsUseCase,
      f_2<AnalyticsInternalEventFactory> eventFactory, f_2<WorkManager> workManager,
      f_2<AnalyticsSendEventsTask> sendEventsTask,
      f_2<AnalyticsInternalAPIService> apiService,
      f_2<ConnectionStateEstimator> scheduler) {
    return new AnalyticsInternalOperationsFactory(eventsStore, priorityEventsStore, operationsUseCase, eventFactory, workManager, sendEventsTask, apiService, scheduler);
  }

  /**
   * The regular and priority stores have distinct types, so they cannot be swapped by mistake. The
   * positional order must still match the AnalyticsInternalOperations constructor.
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
