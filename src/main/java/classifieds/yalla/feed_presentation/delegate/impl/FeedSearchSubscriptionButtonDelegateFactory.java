/*
 * Builds FeedSearchSubscriptionButtonDelegateImpl from eight providers. They supply use cases for
 * saving a search suggestion, adding a subscription and deleting subscriptions, plus UserStorage2,
 * a MultiModuleRouter, a ResultHandler, an EventBus and SubscriptionAnalytics. The providers are
 * held as passed and resolved only inside get(), which forwards the eight values in constructor
 * order to newInstance. Each call therefore yields a fresh delegate, and whether delegates share
 * the EventBus or analytics depends on those bindings.
 */
package classifieds.yalla.feed_presentation.delegate.impl;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feed.domain.use_case.AddSearchSubscriptionUseCase;
import classifieds.yalla.feed.domain.use_case.DeleteSearchSubscriptionsUseCase;
import classifieds.yalla.feed.domain.use_case.SaveSearchSuggestionUseCase;
import classifieds.yalla.feed_presentation.analytics.SubscriptionAnalytics;

import app.location2.UserStorage2;

import app.navigation.MultiModuleRouter;

import results.ResultHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedSearchSubscriptionButtonDelegateFactory implements Factory<FeedSearchSubscriptionButtonDelegateImpl> {
  /**
   * Supplies the SaveSearchSuggestionUseCase, the first constructor argument.
   */
  private final Provider<SaveSearchSuggestionUseCase> useCaseProvider;

  /**
   * Supplies the AddSearchSubscriptionUseCase, passed second.
   */
  private final Provider<AddSearchSubscriptionUseCase> subscriptionUseCaseProvider;

  /**
   * Supplies the DeleteSearchSubscriptionsUseCase, passed third. This is the same type
   * FeedSearchSubscriptionsDelegateFactory takes.
   */
  private final Provider<DeleteSearchSubscriptionsUseCase> subscriptionFilterProvider;

  /**
   * Supplies the UserStorage2, passed fourth.
   */
  private final Provider<UserStorage2> subscriptionRepositoryProvider;

  /**
   * Supplies the MultiModuleRouter, passed fifth.
   */
  private final Provider<MultiModuleRouter> userProvider;

  /**
   * Supplies the ResultHandler, passed sixth.
   */
  private final Provider<ResultHandler> bannerProvider;

  /**
   * Supplies the EventBus, passed seventh. The reload, filter-params and subscriptions factories
   * take the same type.
   */
  private final Provider<EventBus> eventBusProvider;

  /**
   * SubscriptionAnalytics is the type SubscriptionAnalyticsFactory produces, so this delegate can share
   * that binding with FeedSearchSubscriptionsDelegateFactory.
   */
  private final Provider<SubscriptionAnalytics> analyticsProvider;

  public FeedSearchSubscriptionButtonDelegateFactory(
      Provider<SaveSearchSuggestionUseCase> useCaseProvider,
      Provider<AddSearchSubscriptionUseCase> subscriptionUseCaseProvider,
      Provider<DeleteSearchSubscriptionsUseCase> subscriptionFilterProvider,
      Provider<UserStorage2> subscriptionRepositoryProvider, Provider<MultiModuleRouter> userProvider,
      Provider<ResultHandler> bannerProvider, Provider<EventBus> eventBusProvider,
      Provider<SubscriptionAnalytics> analyticsProvider) {
    this.useCaseProvider = useCaseProvider;
    this.subscriptionUseCaseProvider = subscriptionUseCaseProvider;
    this.subscriptionFilterProvider = subscriptionFilterProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.userProvider = userProvider;
    this.bannerProvider = bannerProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static FeedSearchSubscriptionButtonDelegateFactory create(
      Provider<SaveSearchSuggestionUseCase> useCaseProvider,
      Provider<AddSearchSubscriptionUseCase> subscriptionUseCaseProvider,
      Provider<DeleteSearchSubscriptionsUseCase> subscriptionFilterProvider,
      Provider<UserStorage2> subscriptionRepositoryProvider, Provider<MultiModuleRouter> userProvider,
      Provider<ResultHandler> bannerProvider, Provider<EventBus> eventBusProvider,
      Provider<SubscriptionAnalytics> analyticsProvider) {
    return new FeedSearchSubscriptionButtonDelegateFactory(useCaseProvider, subscriptionUseCaseProvider, subscriptionFilterProvider, subscriptionRepositoryProvider, userProvider, bannerProvider, eventBusProvider, analyticsProvider);
  }

  /**
   * Parameter order follows the FeedSearchSubscriptionButtonDelegateImpl constructor one to one. A
   * change there needs the same change here, in the factory constructor, in create and in get.
   */
  public static FeedSearchSubscriptionButtonDelegateImpl newInstance(SaveSearchSuggestionUseCase useCase,
      AddSearchSubscriptionUseCase subscriptionUseCase,
      DeleteSearchSubscriptionsUseCase subscriptionFilter, UserStorage2 subscriptionRepository,
      MultiModuleRouter user, ResultHandler banner, EventBus eventBus,
      SubscriptionAnalytics analytics) {
    return new FeedSearchSubscriptionButtonDelegateImpl(useCase, subscriptionUseCase, subscriptionFilter, subscriptionRepository, user, banner, eventBus, analytics);
  }

  @Override
  public FeedSearchSubscriptionButtonDelegateImpl get() {
    // Every provider is called once per call, left to right. Nothing is cached, so a new delegate
    // comes back each time.
    return newInstance(useCaseProvider.get(), subscriptionUseCaseProvider.get(), subscriptionFilterProvider.get(), subscriptionRepositoryProvider.get(), userProvider.get(), bannerProvider.get(), eventBusProvider.get(), analyticsProvider.get());
  }
}
