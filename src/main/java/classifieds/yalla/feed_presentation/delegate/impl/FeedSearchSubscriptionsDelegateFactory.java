/*
 * Builds FeedSearchSubscriptionsDelegateImpl from seven providers. They supply use cases for
 * listing all search subscriptions, deleting subscriptions and reading search history, plus the
 * SubscriptionsUnreadCounterStorage, SubscriptionAnalytics, a MultiModuleRouter and an EventBus.
 * The providers are kept until get(), which resolves each once and passes them to newInstance in
 * constructor order. Each call therefore gives a new delegate.
 */
package classifieds.yalla.feed_presentation.delegate.impl;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feed.domain.use_case.DeleteSearchSubscriptionsUseCase;
import classifieds.yalla.feed.domain.use_case.GetAllSearchSubscriptionsUseCase;
import classifieds.yalla.feed.domain.use_case.GetSearchHistoryUseCase;
import classifieds.yalla.feed_presentation.analytics.SubscriptionAnalytics;

import classifieds.yalla.features.subscriptions.searches.SubscriptionsUnreadCounterStorage;

import app.navigation.MultiModuleRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedSearchSubscriptionsDelegateFactory implements Factory<FeedSearchSubscriptionsDelegateImpl> {
  /**
   * Supplies the GetAllSearchSubscriptionsUseCase, the first constructor argument.
   */
  private final Provider<GetAllSearchSubscriptionsUseCase> subscriptionUseCaseProvider;

  /**
   * Supplies the DeleteSearchSubscriptionsUseCase, passed second. The subscription button factory
   * takes the same type, so one binding can serve both.
   */
  private final Provider<DeleteSearchSubscriptionsUseCase> subscriptionFilterProvider;

  /**
   * Supplies the GetSearchHistoryUseCase, passed third.
   */
  private final Provider<GetSearchHistoryUseCase> subscriptionListProvider;

  /**
   * Supplies the SubscriptionsUnreadCounterStorage, passed fourth.
   */
  private final Provider<SubscriptionsUnreadCounterStorage> subscriptionRepositoryProvider;

  /**
   * Supplies the SubscriptionAnalytics, passed fifth.
   */
  private final Provider<SubscriptionAnalytics> analyticsProvider;

  /**
   * Supplies the MultiModuleRouter, passed sixth.
   */
  private final Provider<MultiModuleRouter> userProvider;

  /**
   * Supplies the EventBus, the seventh and last argument.
   */
  private final Provider<EventBus> eventBusProvider;

  public FeedSearchSubscriptionsDelegateFactory(
      Provider<GetAllSearchSubscriptionsUseCase> subscriptionUseCaseProvider,
      Provider<DeleteSearchSubscriptionsUseCase> subscriptionFilterProvider,
      Provider<GetSearchHistoryUseCase> subscriptionListProvider,
      Provider<SubscriptionsUnreadCounterStorage> subscriptionRepositoryProvider,
      Provider<SubscriptionAnalytics> analyticsProvider, Provider<MultiModuleRouter> userProvider,
      Provider<EventBus> eventBusProvider) {
    this.subscriptionUseCaseProvider = subscriptionUseCaseProvider;
    this.subscriptionFilterProvider = subscriptionFilterProvider;
    this.subscriptionListProvider = subscriptionListProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.userProvider = userProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static FeedSearchSubscriptionsDelegateFactory create(
      Provider<GetAllSearchSubscriptionsUseCase> subscriptionUseCaseProvider,
      Provider<DeleteSearchSubscriptionsUseCase> subscriptionFilterProvider,
      Provider<GetSearchHistoryUseCase> subscriptionListProvider,
      Provider<SubscriptionsUnreadCounterStorage> subscriptionRepositoryProvider,
      Provider<SubscriptionAnalytics> analyticsProvider, Provider<MultiModuleRouter> userProvider,
      Provider<EventBus> eventBusProvider) {
    return new FeedSearchSubscriptionsDelegateFactory(subscriptionUseCaseProvider, subscriptionFilterProvider, subscriptionListProvider, subscriptionRepositoryProvider, analyticsProvider, userProvider, eventBusProvider);
  }

  /**
   * Parameters map one to one, in order, onto the FeedSearchSubscriptionsDelegateImpl constructor.
   * Keep the factory constructor, create and get in step with any change here.
   */
  public static FeedSearchSubscriptionsDelegateImpl newInstance(
      GetAllSearchSubscriptionsUseCase subscriptionUseCase,
      DeleteSearchSubscriptionsUseCase subscriptionFilter, GetSearchHistoryUseCase subscriptionList,
      SubscriptionsUnreadCounterStorage subscriptionRepository,
      SubscriptionAnalytics analytics, MultiModuleRouter user, EventBus eventBus) {
    return new FeedSearchSubscriptionsDelegateImpl(subscriptionUseCase, subscriptionFilter, subscriptionList, subscriptionRepository, analytics, user, eventBus);
  }

  @Override
  public FeedSearchSubscriptionsDelegateImpl get() {
    // Providers are called left to right on every call, and none is cached here.
    return newInstance(subscriptionUseCaseProvider.get(), subscriptionFilterProvider.get(), subscriptionListProvider.get(), subscriptionRepositoryProvider.get(), analyticsProvider.get(), userProvider.get(), eventBusProvider.get());
  }
}
