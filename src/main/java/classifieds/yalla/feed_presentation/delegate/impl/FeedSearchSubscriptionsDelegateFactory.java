package classifieds.yalla.feed_presentation.delegate.impl;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feed.domain.use_case.DeleteSearchSubscriptionsUseCase;
import classifieds.yalla.feed.domain.use_case.GetAllSearchSubscriptionsUseCase;
import classifieds.yalla.feed.domain.use_case.GetSearchHistoryUseCase;
import classifieds.yalla.feed_presentation.analytics.SubscriptionAnalytics;

import app.location2.SubscriptionsUnreadCounterStorageProvider;

import app.navigation.Navigator2;

import inject.Factory;
import inject.Provider2;

/**
 * Builds a new FeedSearchSubscriptionsDelegateImpl per get(), after resolving all seven providers
 * left to right.
 */
public final class FeedSearchSubscriptionsDelegateFactory implements Factory<FeedSearchSubscriptionsDelegateImpl> {
  /**
   * Identify each dependency by its declared type. The field names do not reliably name it.
   */
  private final Provider2<GetAllSearchSubscriptionsUseCase> subscriptionUseCaseProvider;

  /**
   * Shares the DeleteSearchSubscriptionsUseCase type with
   * FeedSearchSubscriptionButtonDelegateFactory. Whether that means one instance or two depends on
   * how the provider is scoped.
   */
  private final Provider2<DeleteSearchSubscriptionsUseCase> subscriptionFilterProvider;

  private final Provider2<GetSearchHistoryUseCase> subscriptionListProvider;

  /**
   * This is the same type FeedSearchFeedDelegateFactory takes, so both delegates get whatever this
   * binding's provider returns.
   */
  private final Provider2<SubscriptionsUnreadCounterStorageProvider> subscriptionRepositoryProvider;

  private final Provider2<SubscriptionAnalytics> analyticsProvider;

  private final Provider2<Navigator2> userProvider;

  private final Provider2<EventBus> eventBusProvider;

  public FeedSearchSubscriptionsDelegateFactory(
      Provider2<GetAllSearchSubscriptionsUseCase> subscriptionUseCaseProvider,
      Provider2<DeleteSearchSubscriptionsUseCase> subscriptionFilterProvider,
      Provider2<GetSearchHistoryUseCase> subscriptionListProvider,
      Provider2<SubscriptionsUnreadCounterStorageProvider> subscriptionRepositoryProvider,
      Provider2<SubscriptionAnalytics> analyticsProvider, Provider2<Navigator2> userProvider,
      Provider2<EventBus> eventBusProvider) {
    this.subscriptionUseCaseProvider = subscriptionUseCaseProvider;
    this.subscriptionFilterProvider = subscriptionFilterProvider;
    this.subscriptionListProvider = subscriptionListProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.userProvider = userProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static FeedSearchSubscriptionsDelegateFactory create(
      Provider2<GetAllSearchSubscriptionsUseCase> subscriptionUseCaseProvider,
      Provider2<DeleteSearchSubscriptionsUseCase> subscriptionFilterProvider,
      Provider2<GetSearchHistoryUseCase> subscriptionListProvider,
      Provider2<SubscriptionsUnreadCounterStorageProvider> subscriptionRepositoryProvider,
      Provider2<SubscriptionAnalytics> analyticsProvider, Provider2<Navigator2> userProvider,
      Provider2<EventBus> eventBusProvider) {
    return new FeedSearchSubscriptionsDelegateFactory(subscriptionUseCaseProvider, subscriptionFilterProvider, subscriptionListProvider, subscriptionRepositoryProvider, analyticsProvider, userProvider, eventBusProvider);
  }

  /**
   * Order must match the delegate's constructor. All seven types differ, so a misordering fails to
   * compile.
   */
  public static FeedSearchSubscriptionsDelegateImpl newInstance(
      GetAllSearchSubscriptionsUseCase subscriptionUseCase,
      DeleteSearchSubscriptionsUseCase subscriptionFilter, GetSearchHistoryUseCase subscriptionList,
      SubscriptionsUnreadCounterStorageProvider subscriptionRepository,
      SubscriptionAnalytics analytics, Navigator2 user, EventBus eventBus) {
    return new FeedSearchSubscriptionsDelegateImpl(subscriptionUseCase, subscriptionFilter, subscriptionList, subscriptionRepository, analytics, user, eventBus);
  }

  @Override
  public FeedSearchSubscriptionsDelegateImpl get() {
    // There are no null checks. A null from any provider reaches the constructor unchanged.
    return newInstance(subscriptionUseCaseProvider.get(), subscriptionFilterProvider.get(), subscriptionListProvider.get(), subscriptionRepositoryProvider.get(), analyticsProvider.get(), userProvider.get(), eventBusProvider.get());
  }
}
