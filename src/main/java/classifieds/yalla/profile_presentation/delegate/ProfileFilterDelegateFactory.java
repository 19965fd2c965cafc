/*
 * Wires ProfileFilterDelegateImpl with seven collaborators: two filter use cases, a router,
 * localized resources, the profile repository, a result handler and the event bus. create and the
 * constructor only store the seven providers in fields. get resolves each one, casts it and passes
 * the results to newInstance in constructor order. Because the fields are untyped Provider values,
 * a provider bound to the wrong slot still compiles and is only caught at runtime by the casts in
 * get. newInstance can also be called directly by code that already holds all seven instances.
 */
package classifieds.yalla.profile_presentation.delegate;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.filter.domain.use_case.FilterApplyFilterByIdUseCase;
import classifieds.yalla.filter.domain.use_case.FilterGetFilterParamsForListUseCase;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import app.navigation.MultiModuleRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import results.ResultHandler;

import app.user.query.ProfileRepository;

public final class ProfileFilterDelegateFactory implements Factory {
  /**
   * Supplies the EventBus, the seventh argument.
   */
  private final Provider eventBusProvider;
  /**
   * Despite its name, this supplies FilterGetFilterParamsForListUseCase, taken from the second
   * argument.
   */
  private final Provider filterStateProvider;
  /**
   * Supplies FilterApplyFilterByIdUseCase, taken from the first argument.
   */
  private final Provider filterUseCaseProvider;
  private final Provider profileRepositoryProvider;
  private final Provider resultHandlerProvider;
  private final Provider loyaltyFilterProvider;
  private final Provider storageProvider;

  /**
   * Only the argument position decides the type, whatever the field name says. The order is: 1
   * FilterApplyFilterByIdUseCase, 2 FilterGetFilterParamsForListUseCase, 3 MultiModuleRouter, 4
   * LocalizedResources, 5 ProfileRepository, 6 ResultHandler, 7 EventBus.
   */
  public ProfileFilterDelegateFactory(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27) {
    this.filterUseCaseProvider = provider2;
    this.filterStateProvider = provider22;
    this.loyaltyFilterProvider = provider23;
    this.storageProvider = provider24;
    this.profileRepositoryProvider = provider25;
    this.resultHandlerProvider = provider26;
    this.eventBusProvider = provider27;
  }

  public static ProfileFilterDelegateFactory create(Provider provider2, Provider provider22, Provider provider23, Provider provider24, Provider provider25, Provider provider26, Provider provider27) {
    return new ProfileFilterDelegateFactory(provider2, provider22, provider23, provider24, provider25, provider26, provider27);
  }

  /**
   * Passes its arguments straight to the ProfileFilterDelegateImpl constructor in the same order,
   * so any direct caller must keep that order too.
   */
  public static ProfileFilterDelegateImpl newInstance(FilterApplyFilterByIdUseCase filterApplyFilterByIdUseCase, FilterGetFilterParamsForListUseCase filterGetFilterParamsForListUseCase, MultiModuleRouter multiModuleRouter, LocalizedResources localizedResources, ProfileRepository profileRepository, ResultHandler resultHandler, EventBus eventBus) {
    return new ProfileFilterDelegateImpl(filterApplyFilterByIdUseCase, filterGetFilterParamsForListUseCase, multiModuleRouter, localizedResources, profileRepository, resultHandler, eventBus);
  }

  @Override
  public ProfileFilterDelegateImpl get() {
    // loyaltyFilterProvider supplies the MultiModuleRouter and storageProvider supplies the
    // LocalizedResources. Providers passed in the wrong order fail here with ClassCastException.
    return newInstance((FilterApplyFilterByIdUseCase) filterUseCaseProvider.get(), (FilterGetFilterParamsForListUseCase) filterStateProvider.get(), (MultiModuleRouter) loyaltyFilterProvider.get(), (LocalizedResources) storageProvider.get(), (ProfileRepository) profileRepositoryProvider.get(), (ResultHandler) resultHandlerProvider.get(), (EventBus) eventBusProvider.get());
  }
}
