package classifieds.yalla.features.messenger.template_messages.add;

import results.ResultHandler;

import toast.Toaster;

import classifieds.yalla.features.messenger.template_messages.data.TemplateMessagesOperations;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import di.Factory;
import di.Provider2;

/**
 * Builds a new AddTemplateMessageViewModel per get() from providers resolved at call time.
 */
public final class AddTemplateMessageViewModelFactory implements Factory<AddTemplateMessageViewModel> {
  private final Provider2<AppRouter> routerProvider;

  private final Provider2<LocalizedResources> storageProvider;

  private final Provider2<TemplateMessagesOperations> operationsProvider;

  /**
   * Supplies the ResultHandler, fourth constructor argument.
   */
  private final Provider2<ResultHandler> analyticsProvider;

  /**
   * Supplies the Toaster, fifth and last constructor argument.
   */
  private final Provider2<Toaster> navigationProvider;

  public AddTemplateMessageViewModelFactory(Provider2<AppRouter> routerProvider,
      Provider2<LocalizedResources> storageProvider,
      Provider2<TemplateMessagesOperations> operationsProvider,
      Provider2<ResultHandler> analyticsProvider, Provider2<Toaster> navigationProvider) {
    this.routerProvider = routerProvider;
    this.storageProvider = storageProvider;
    this.operationsProvider = operationsProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigationProvider = navigationProvider;
  }

  public static AddTemplateMessageViewModelFactory create(Provider2<AppRouter> routerProvider,
      Provider2<LocalizedResources> storageProvider,
      Provider2<TemplateMessagesOperations> operationsProvider,
      Provider2<ResultHandler> analyticsProvider, Provider2<Toaster> navigationProvider) {
    return new AddTemplateMessageViewModelFactory(routerProvider, storageProvider, operationsProvider, analyticsProvider, navigationProvider);
  }

  /**
   * Argument order mirrors the AddTemplateMessageViewModel constructor: router,
   * LocalizedResources, operations, ResultHandler, Toaster.
   */
  public static AddTemplateMessageViewModel newInstance(AppRouter router,
      LocalizedResources storage, TemplateMessagesOperations operations, ResultHandler analytics,
      Toaster navigation) {
    return new AddTemplateMessageViewModel(router, storage, operations, analytics, navigation);
  }

  @Override
  public AddTemplateMessageViewModel get() {
    // Each provider is resolved once per call. Nothing is cached, so sharing depends on the
    // providers.
    return newInstance(routerProvider.get(), storageProvider.get(), operationsProvider.get(), analyticsProvider.get(), navigationProvider.get());
  }
}
