/*
 * Supplies SettingsSubMenuViewModel instances built from an AppRouter and a GetPageUseCase. Both
 * providers are read on every get(), so no view model is cached here.
 */
package classifieds.yalla.features.settings.sub_menu;

import classified.yalla.settings.domain.use_case.GetPageUseCase;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsSubMenuViewModelFactory implements Factory<SettingsSubMenuViewModel> {
  private final Provider<AppRouter> routerProvider;

  /**
   * Yields the GetPageUseCase, which is handed to the view model under the name
   * getSettingsUseCase.
   */
  private final Provider<GetPageUseCase> getSettingsUseCaseProvider;

  public SettingsSubMenuViewModelFactory(Provider<AppRouter> routerProvider,
      Provider<GetPageUseCase> getSettingsUseCaseProvider) {
    this.routerProvider = routerProvider;
    this.getSettingsUseCaseProvider = getSettingsUseCaseProvider;
  }

  public static SettingsSubMenuViewModelFactory create(Provider<AppRouter> routerProvider,
      Provider<GetPageUseCase> getSettingsUseCaseProvider) {
    return new SettingsSubMenuViewModelFactory(routerProvider, getSettingsUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies. get() uses it too,
   * keeping one place where the constructor is called.
   */
  public static SettingsSubMenuViewModel newInstance(AppRouter router,
      GetPageUseCase getSettingsUseCase) {
    return new SettingsSubMenuViewModel(router, getSettingsUseCase);
  }

  @Override
  public SettingsSubMenuViewModel get() {
    return newInstance(routerProvider.get(), getSettingsUseCaseProvider.get());
  }
}
