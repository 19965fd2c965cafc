/*
 * Assembles FeedCsatDelegateImpl from nine dependencies. These are a CsatCollector, four CSAT use
 * cases (clear, history, load and submit), an AppCoroutineScope, a CsatTracker, a
 * MultiModuleRouter and a ResultHandler. The providers are stored at construction and left
 * untouched until get(). get() resolves all nine in one pass and forwards them by position to
 * newInstance. Each get() therefore builds a new delegate, while whether the nine dependencies are
 * shared across delegates is set by their own bindings.
 */
package classifieds.yalla.feed_presentation.delegate.impl;

import classifieds.yalla.rating.csat.domain.use_case.CsatClearUseCase;
import classifieds.yalla.rating.csat.domain.use_case.CsatHistoryUseCase;
import classifieds.yalla.rating.csat.domain.use_case.CsatLoadUseCase;
import classifieds.yalla.rating.csat.domain.use_case.CsatSubmitUseCase;

import app.location2.CsatTracker;
import bindings.CsatCollector;

import app.scope.AppCoroutineScope;

import app.navigation.MultiModuleRouter;

import results.ResultHandler;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeedCsatDelegateFactory implements Factory<FeedCsatDelegateImpl> {
  private final Provider<CsatCollector> feedProvider;

  /**
   * Supplies the CsatClearUseCase, the second constructor argument.
   */
  private final Provider<CsatClearUseCase> ratingUseCaseProvider;

  /**
   * Supplies the CsatHistoryUseCase, passed third.
   */
  private final Provider<CsatHistoryUseCase> ratingStatusProvider;

  /**
   * Supplies the CsatLoadUseCase, passed fourth.
   */
  private final Provider<CsatLoadUseCase> ratingSubmitProvider;

  /**
   * Supplies the CsatSubmitUseCase, passed fifth.
   */
  private final Provider<CsatSubmitUseCase> ratingAnswerProvider;

  /**
   * Supplies the AppCoroutineScope that the delegate receives sixth.
   */
  private final Provider<AppCoroutineScope> analyticsProvider;

  /**
   * Supplies the CsatTracker, passed seventh.
   */
  private final Provider<CsatTracker> ratingRepositoryProvider;

  /**
   * Supplies the MultiModuleRouter, passed eighth.
   */
  private final Provider<MultiModuleRouter> userProvider;

  /**
   * Supplies the ResultHandler, the last constructor argument.
   */
  private final Provider<ResultHandler> trackerProvider;

  public FeedCsatDelegateFactory(Provider<CsatCollector> feedProvider,
      Provider<CsatClearUseCase> ratingUseCaseProvider,
      Provider<CsatHistoryUseCase> ratingStatusProvider,
      Provider<CsatLoadUseCase> ratingSubmitProvider,
      Provider<CsatSubmitUseCase> ratingAnswerProvider,
      Provider<AppCoroutineScope> analyticsProvider,
      Provider<CsatTracker> ratingRepositoryProvider, Provider<MultiModuleRouter> userProvider,
      Provider<ResultHandler> trackerProvider) {
    this.feedProvider = feedProvider;
    this.ratingUseCaseProvider = ratingUseCaseProvider;
    this.ratingStatusProvider = ratingStatusProvider;
    this.ratingSubmitProvider = ratingSubmitProvider;
    this.ratingAnswerProvider = ratingAnswerProvider;
    this.analyticsProvider = analyticsProvider;
    this.ratingRepositoryProvider = ratingRepositoryProvider;
    this.userProvider = userProvider;
    this.trackerProvider = trackerProvider;
  }

  public static FeedCsatDelegateFactory create(Provider<CsatCollector> feedProvider,
      Provider<CsatClearUseCase> ratingUseCaseProvider,
      Provider<CsatHistoryUseCase> ratingStatusProvider,
      Provider<CsatLoadUseCase> ratingSubmitProvider,
      Provider<CsatSubmitUseCase> ratingAnswerProvider,
      Provider<AppCoroutineScope> analyticsProvider,
      Provider<CsatTracker> ratingRepositoryProvider, Provider<MultiModuleRouter> userProvider,
      Provider<ResultHandler> trackerProvider) {
    return new FeedCsatDelegateFactory(feedProvider, ratingUseCaseProvider, ratingStatusProvider, ratingSubmitProvider, ratingAnswerProvider, analyticsProvider, ratingRepositoryProvider, userProvider, trackerProvider);
  }

  /**
   * Arguments go to the FeedCsatDelegateImpl constructor in exactly this order, so any change to
   * that constructor must be mirrored here, in the factory constructor, in create and in get.
   */
  public static FeedCsatDelegateImpl newInstance(CsatCollector feed,
      CsatClearUseCase ratingUseCase, CsatHistoryUseCase ratingStatus,
      CsatLoadUseCase ratingSubmit, CsatSubmitUseCase ratingAnswer,
      AppCoroutineScope analytics, CsatTracker ratingRepository, MultiModuleRouter user,
      ResultHandler tracker) {
    return new FeedCsatDelegateImpl(feed, ratingUseCase, ratingStatus, ratingSubmit, ratingAnswer, analytics, ratingRepository, user, tracker);
  }

  @Override
  public FeedCsatDelegateImpl get() {
    // The calls run left to right, from feedProvider to trackerProvider. A provider that throws
    // aborts the whole call before any delegate is built.
    return newInstance(feedProvider.get(), ratingUseCaseProvider.get(), ratingStatusProvider.get(), ratingSubmitProvider.get(), ratingAnswerProvider.get(), analyticsProvider.get(), ratingRepositoryProvider.get(), userProvider.get(), trackerProvider.get());
  }
}
