/*
 * Builds SignUpTabViewModel instances for Dagger through its Factory contract. The constructor, or
 * the static create, stores nineteen providers. get() pulls one value from each, casts it to the
 * type the view model needs and hands them to provideSignUpTabViewModel, which calls the view
 * model's constructor in the same order. The static provide method can also be called directly
 * with ready-made dependencies, skipping the providers. The factory holds nothing beyond the
 * provider references, which are set once and never reassigned.
 */
package classifieds.yalla.features.auth.register;

import app.bonuses.poland.PolandBonusChecker;

import classified.yalla.settings.domain.use_case.GetActivePagesUseCase;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.auth.AuthAnalytics;
import classifieds.yalla.features.auth.AuthInteractor;
import classifieds.yalla.features.auth.social.facebook.FacebookInteractor;
import classifieds.yalla.features.auth.social.google.GoogleAuthInteractor;
import classifieds.yalla.features.auth.social.odnoklasniki.OKInteractor;
import classifieds.yalla.features.auth.social.vk.VKInteractor;
import classifieds.yalla.features.location.CountryManager;
import classifieds.yalla.features.modals.ModalCommunicationOperations;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dispatchers.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

import results.ResultHandler;

import toast.Toaster;

import app.auth.validation.AuthInputValidator;

public final class SignUpTabViewModelFactory implements Factory {

  /**
   * Provider is used as a raw type, so every field yields Object and get() casts it. A provider
   * bound to another type fails with ClassCastException when get() runs, not when the factory is
   * built.
   */
  private final Provider googleAuthInteractorProvider;

  private final Provider okInteractorProvider;

  private final Provider vkInteractorProvider;

  private final Provider facebookInteractorProvider;

  /**
   * Supplies the LocalizedResources passed to the view model.
   */
  private final Provider storageProvider;

  private final Provider modalOperationsProvider;

  private final Provider eventBusProvider;

  private final Provider authInteractorProvider;

  private final Provider legalTextBuilderProvider;

  /**
   * Supplies the AuthInputValidator, cast in get().
   */
  private final Provider authConfigProvider;

  private final Provider countryManagerProvider;

  /**
   * Supplies the GetActivePagesUseCase.
   */
  private final Provider settingsUseCaseProvider;

  private final Provider flagResolverProvider;

  /**
   * Supplies the PolandBonusChecker, which the view model receives as its consent argument.
   */
  private final Provider consentProvider;

  private final Provider routerProvider;

  /**
   * Supplies the ResultHandler, passed on as socialLoginHandler.
   */
  private final Provider socialLoginProvider;

  private final Provider analyticsProvider;

  /**
   * Supplies the Toaster.
   */
  private final Provider notificationProvider;

  /**
   * Supplies the CoroutineDispatchers, the view model's last constructor argument.
   */
  private final Provider passwordProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get(). Argument
   * order must match create() and the fields: every parameter has the same raw type, so a swapped
   * pair compiles and only fails on a cast in get().
   */
  public SignUpTabViewModelFactory(Provider googleAuthInteractorProvider,
      Provider okInteractorProvider, Provider vkInteractorProvider,
      Provider facebookInteractorProvider,
      Provider storageProvider,
      Provider modalOperationsProvider,
      Provider eventBusProvider, Provider authInteractorProvider,
      Provider legalTextBuilderProvider,
      Provider authConfigProvider,
      Provider countryManagerProvider,
      Provider settingsUseCaseProvider,
      Provider flagResolverProvider,
      Provider consentProvider, Provider routerProvider,
      Provider socialLoginProvider, Provider analyticsProvider,
      Provider notificationProvider, Provider passwordProvider) {
    this.googleAuthInteractorProvider = googleAuthInteractorProvider;
    this.okInteractorProvider = okInteractorProvider;
    this.vkInteractorProvider = vkInteractorProvider;
    this.facebookInteractorProvider = facebookInteractorProvider;
    this.storageProvider = storageProvider;
    this.modalOperationsProvider = modalOperationsProvider;
    this.eventBusProvider = eventBusProvider;
    this.authInteractorProvider = authInteractorProvider;
    this.legalTextBuilderProvider = legalTextBuilderProvider;
    this.authConfigProvider = authConfigProvider;
    this.countryManagerProvider = countryManagerProvider;
    this.settingsUseCaseProvider = settingsUseCaseProvider;
    this.flagResolverProvider = flagResolverProvider;
    this.consentProvider = consentProvider;
    this.routerProvider = routerProvider;
    this.socialLoginProvider = socialLoginProvider;
    this.analyticsProvider = analyticsProvider;
    this.notificationProvider = notificationProvider;
    this.passwordProvider = passwordProvider;
  }

  @Override
  public SignUpTabViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in field order,
    // googleAuthInteractorProvider first and passwordProvider last. If one throws, the later ones
    // are never called and no view model is built.
    return provideSignUpTabViewModel((GoogleAuthInteractor) googleAuthInteractorProvider.get(), (OKInteractor) okInteractorProvider.get(), (VKInteractor) vkInteractorProvider.get(), (FacebookInteractor) facebookInteractorProvider.get(), (LocalizedResources) storageProvider.get(), (ModalCommunicationOperations) modalOperationsProvider.get(), (EventBus) eventBusProvider.get(), (AuthInteractor) authInteractorProvider.get(), (UserAgreementLegalTextBuilder) legalTextBuilderProvider.get(), (AuthInputValidator) authConfigProvider.get(), (CountryManager) countryManagerProvider.get(), (GetActivePagesUseCase) settingsUseCaseProvider.get(), (CompositeFlagStateResolver) flagResolverProvider.get(), (PolandBonusChecker) consentProvider.get(), (AppRouter) routerProvider.get(), (ResultHandler) socialLoginProvider.get(), (AuthAnalytics) analyticsProvider.get(), (Toaster) notificationProvider.get(), (CoroutineDispatchers) passwordProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it returns a new factory on every call.
   */
  public static SignUpTabViewModelFactory create(
      Provider googleAuthInteractorProvider,
      Provider okInteractorProvider, Provider vkInteractorProvider,
      Provider facebookInteractorProvider,
      Provider storageProvider,
      Provider modalOperationsProvider,
      Provider eventBusProvider, Provider authInteractorProvider,
      Provider legalTextBuilderProvider,
      Provider authConfigProvider,
      Provider countryManagerProvider,
      Provider settingsUseCaseProvider,
      Provider flagResolverProvider,
      Provider consentProvider, Provider routerProvider,
      Provider socialLoginProvider, Provider analyticsProvider,
      Provider notificationProvider, Provider passwordProvider) {
    return new SignUpTabViewModelFactory(googleAuthInteractorProvider, okInteractorProvider, vkInteractorProvider, facebookInteractorProvider, storageProvider, modalOperationsProvider, eventBusProvider, authInteractorProvider, legalTextBuilderProvider, authConfigProvider, countryManagerProvider, settingsUseCaseProvider, flagResolverProvider, consentProvider, routerProvider, socialLoginProvider, analyticsProvider, notificationProvider, passwordProvider);
  }

  /**
   * Builds a new SignUpTabViewModel on each call. Positions matter: for example, consent is the
   * PolandBonusChecker and dispatchers the CoroutineDispatchers, the last argument.
   */
  public static SignUpTabViewModel provideSignUpTabViewModel(
      GoogleAuthInteractor googleAuthInteractor, OKInteractor okInteractor,
      VKInteractor vkInteractor, FacebookInteractor facebookInteractor,
      LocalizedResources localizedResources, ModalCommunicationOperations modalOperations,
      EventBus eventBus, AuthInteractor authInteractor,
      UserAgreementLegalTextBuilder legalTextBuilder, AuthInputValidator inputValidator,
      CountryManager countryManager, GetActivePagesUseCase settingsUseCase,
      CompositeFlagStateResolver flagResolver, PolandBonusChecker consent, AppRouter router,
      ResultHandler socialLoginHandler, AuthAnalytics analytics, Toaster notification,
      CoroutineDispatchers dispatchers) {
    return new SignUpTabViewModel(googleAuthInteractor, okInteractor, vkInteractor, facebookInteractor, localizedResources, modalOperations, eventBus, authInteractor, legalTextBuilder, inputValidator, countryManager, settingsUseCase, flagResolver, consent, router, socialLoginHandler, analytics, notification, dispatchers);
  }
}
