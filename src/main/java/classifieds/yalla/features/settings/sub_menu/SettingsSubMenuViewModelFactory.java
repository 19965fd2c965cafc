package classifieds.yalla.features.settings.sub_menu;

import classified.yalla.settings.domain.use_case.GetPageUseCase;
import classifieds.yalla.shared.navigation.AppRouter;

import qb.c_2;
import qb.f_2;

/**
 * Each get() creates a new SettingsSubMenuViewModel, resolving the router before the use case.
 */
public final class SettingsSubMenuViewModelFactory implements c_2<SettingsSubMenuViewModel> {
  private final f_2<AppRouter> routerProvider;

  /**
   * Supplies the GetPageUseCase passed as the view model's second argument. The field name does
   * not match its type.
   */
  private final f_2<GetPageUseCase> getSettingsUseCaseProvider;

  public SettingsSubMenuViewModelFactory(f_2<AppRouter> routerProvider,
      f_2<GetPageUseCase> getSettingsUseCaseProvider) {
    this.routerProvider = routerProvider;
    this.getSettingsUseCaseProvider = getSettingsUseCaseProvider;
  }

  public static SettingsSubMenuViewModelFactory create(f_2<AppRouter> routerProvider,
      f_2<GetPageUseCase> getSettingsUseCaseProvider) {
    return new SettingsSubMenuViewModelFactory(routerProvider, getSettingsUseCaseProvider);
  }

  public static SettingsSubMenuViewModel newInstance(AppRouter router,
      GetPageUseCase getSettingsUseCase) {
    return new SettingsSubMenuViewModel(router, getSettingsUseCase);
  }

  @Override
  public SettingsSubMenuViewModel get() {
    return newInstance(routerProvider.get(), getSettingsUseCaseProvider.get());
  }
}
