package classifieds.yalla.profile_presentation.delegate;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.filter.domain.use_case.FilterApplyFilterByIdUseCase;
import classifieds.yalla.filter.domain.use_case.FilterGetFilterParamsForListUseCase;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import app.navigation.Navigator2;

import qb.c_2;
import qb.f_2;

import result.ResultHandler;

import app.user.query.ProfileRepository;

public final class ProfileFilterDelegateFactory implements c_2 {
  private final f_2 eventBusProvider;
  private final f_2 filterStateProvider;
  private final f_2 filterUseCaseProvider;
  private final f_2 profileRepositoryProvider;
  private final f_2 resultHandlerProvider;
  private final f_2 loyaltyFilterProvider;
  private final f_2 storageProvider;

  /**
   * Only the argument position decides the type, whatever the field name says. The order is: 1
   * FilterApplyFilterByIdUseCase, 2 FilterGetFilterParamsForListUseCase, 3 Navigator2, 4
   * LocalizedResources, 5 ProfileRepository, 6 ResultHandler, 7 EventBus.
   */
  public ProfileFilterDelegateFactory(f_2 provider2, f_2 provider22, f_2 provider23, f_2 provider24, f_2 provider25, f_2 provider26, f_2 provider27) {
    this.filterUseCaseProvider = provider2;
    this.filterStateProvider = provider22;
    this.loyaltyFilterProvider = provider23;
    this.storageProvider = provider24;
    this.profileRepositoryProvider = provider25;
    this.resultHandlerProvider = provider26;
    this.eventBusProvider = provider27;
  }

  public static ProfileFilterDelegateFactory create(f_2 provider2, f_2 provider22, f_2 provider23, f_2 provider24, f_2 provider25, f_2 provider26, f_2 provider27) {
    return new ProfileFilterDelegateFactory(provider2, provider22, provider23, provider24, provider25, provider26, provider27);
  }

  public static ProfileFilterDelegateImpl newInstance(FilterApplyFilterByIdUseCase filterApplyFilterByIdUseCase, FilterGetFilterParamsForListUseCase filterGetFilterParamsForListUseCase, Navigator2 navigator2, LocalizedResources localizedResources, ProfileRepository profileRepository, ResultHandler resultHandler, EventBus eventBus) {
    return new ProfileFilterDelegateImpl(filterApplyFilterByIdUseCase, filterGetFilterParamsForListUseCase, navigator2, localizedResources, profileRepository, resultHandler, eventBus);
  }

  @Override
  public ProfileFilterDelegateImpl get() {
    // loyaltyFilterProvider supplies the Navigator2 and storageProvider supplies the
    // LocalizedResources. Providers passed in the wrong order fail here with ClassCastException.
    return newInstance((FilterApplyFilterByIdUseCase) filterUseCaseProvider.get(), (FilterGetFilterParamsForListUseCase) filterStateProvider.get(), (Navigator2) loyaltyFilterProvider.get(), (LocalizedResources) storageProvider.get(), (ProfileRepository) profileRepositoryProvider.get(), (ResultHandler) resultHandlerProvider.get(), (EventBus) eventBusProvider.get());
  }
}
