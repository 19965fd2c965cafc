/*
 * Builds LoyaltyKnowledgeViewModel from eleven dependency providers held in fields. The static
 * create makes the factory. Each get() asks every provider for a value, casts it and passes it to
 * the static newInstance, which calls the view model constructor. The providers are raw types, so
 * nothing checks a provider's type until its cast runs in get().
 */
package classifieds.yalla.loyalty_presentation.ui.knowledge;

import classifieds.yalla.features.profile.UserStorage;
import businessprofile.BusinessProfileProvider;

import toast.Toaster;

import mapper.Mapper;

import app.navigation.ScreenNavigator;

import classifieds.yalla.callback.domain.use_case.CallbackGetCallbackItemUseCase;
import classifieds.yalla.callback.domain.use_case.CallbackSetCallbackFormUseCase;
import classifieds.yalla.callback_presentation.analytic.CallbackAnalytics;
import classifieds.yalla.loyalty.domain.use_case.LoyaltyMaxMicroMarketsLevelProvider;
import classifieds.yalla.loyalty_presentation.analytics.LoyaltyAnalytics;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Every get() call creates a new LoyaltyKnowledgeViewModel from eleven fields. They are passed in
 * the order the constructor expects, so moving one shifts every later argument.
 */
public final class LoyaltyKnowledgeViewModelFactory implements Factory {
  /**
   * Must yield the ScreenNavigator that becomes the view model's router.
   */
  private final Provider stateProvider;

  private final Provider resourcesProvider;

  private final Provider cacheProvider;

  /**
   * Must yield the LocalizedResources the view model reads its contact-sales string from.
   */
  private final Provider storageProvider;

  private final Provider analyticsProvider;

  private final Provider callbackAnalyticsProvider;

  /**
   * Must yield the UserStorage that supplies the user's email and name for the callback form.
   */
  private final Provider presentationProvider;

  /**
   * Must yield the BusinessProfileProvider whose isEnabled flag goes with the callback request and
   * its analytics.
   */
  private final Provider repositoryProvider;

  private final Provider callbackUseCaseProvider;

  private final Provider loyaltyUseCaseProvider;

  private final Provider callbackUseCaseAltProvider;

  /**
   * Each provider is stored as given, with no null check. A null provider fails only when get()
   * reaches it.
   */
  public LoyaltyKnowledgeViewModelFactory(Provider stateProvider,
      Provider resourcesProvider, Provider cacheProvider,
      Provider storageProvider,
      Provider analyticsProvider,
      Provider callbackAnalyticsProvider,
      Provider presentationProvider,
      Provider repositoryProvider,
      Provider callbackUseCaseProvider,
      Provider loyaltyUseCaseProvider,
      Provider callbackUseCaseAltProvider) {
    this.stateProvider = stateProvider;
    this.resourcesProvider = resourcesProvider;
    this.cacheProvider = cacheProvider;
    this.storageProvider = storageProvider;
    this.analyticsProvider = analyticsProvider;
    this.callbackAnalyticsProvider = callbackAnalyticsProvider;
    this.presentationProvider = presentationProvider;
    this.repositoryProvider = repositoryProvider;
    this.callbackUseCaseProvider = callbackUseCaseProvider;
    this.loyaltyUseCaseProvider = loyaltyUseCaseProvider;
    this.callbackUseCaseAltProvider = callbackUseCaseAltProvider;
  }

  /**
   * Every call asks all eleven providers again, in field order. Whether any returned value is
   * shared between view models depends on how each provider was bound.
   */
  @Override
  public LoyaltyKnowledgeViewModel get() {
    // Types come from the casts, not the field names. resourcesProvider must yield the Mapper
    // handed on as phoneValidator, cacheProvider a Toaster, loyaltyUseCaseProvider a
    // LoyaltyMaxMicroMarketsLevelProvider. callbackUseCaseProvider yields the set-form use case
    // and callbackUseCaseAltProvider the get-item one. Swapping those two throws
    // ClassCastException at this call.
    return newInstance((ScreenNavigator) stateProvider.get(), (Mapper) resourcesProvider.get(), (Toaster) cacheProvider.get(), (LocalizedResources) storageProvider.get(), (LoyaltyAnalytics) analyticsProvider.get(), (CallbackAnalytics) callbackAnalyticsProvider.get(), (UserStorage) presentationProvider.get(), (BusinessProfileProvider) repositoryProvider.get(), (CallbackSetCallbackFormUseCase) callbackUseCaseProvider.get(), (LoyaltyMaxMicroMarketsLevelProvider) loyaltyUseCaseProvider.get(), (CallbackGetCallbackItemUseCase) callbackUseCaseAltProvider.get());
  }

  /**
   * Same as the constructor. It is the static entry point for wiring code that does not call new.
   */
  public static LoyaltyKnowledgeViewModelFactory create(Provider stateProvider,
      Provider resourcesProvider, Provider cacheProvider,
      Provider storageProvider,
      Provider analyticsProvider,
      Provider callbackAnalyticsProvider,
      Provider presentationProvider,
      Provider repositoryProvider,
      Provider callbackUseCaseProvider,
      Provider loyaltyUseCaseProvider,
      Provider callbackUseCaseAltProvider) {
    return new LoyaltyKnowledgeViewModelFactory(stateProvider, resourcesProvider, cacheProvider, storageProvider, analyticsProvider, callbackAnalyticsProvider, presentationProvider, repositoryProvider, callbackUseCaseProvider, loyaltyUseCaseProvider, callbackUseCaseAltProvider);
  }

  /**
   * Static, so tests or other wiring can pass the eleven dependencies directly without any
   * provider fields.
   */
  public static LoyaltyKnowledgeViewModel newInstance(ScreenNavigator router, Mapper phoneValidator,
      Toaster toaster, LocalizedResources resStorage, LoyaltyAnalytics analytics,
      CallbackAnalytics callbackAnalytics, UserStorage presentation,
      BusinessProfileProvider repository,
      CallbackSetCallbackFormUseCase callbackSetCallbackFormUseCase,
      LoyaltyMaxMicroMarketsLevelProvider maxLevelProvider,
      CallbackGetCallbackItemUseCase callbackGetCallbackItemUseCase) {
    // The arguments are matched by position to the view model constructor, under other names
    // there: presentation becomes userStorage, repository becomes loyaltyBusinessProfileProvider,
    // and maxLevelProvider becomes getLoyaltyQuestionsUseCase, which supplies the question list.
    return new LoyaltyKnowledgeViewModel(router, phoneValidator, toaster, resStorage, analytics, callbackAnalytics, presentation, repository, callbackSetCallbackFormUseCase, maxLevelProvider, callbackGetCallbackItemUseCase);
  }
}
