/*
 * Builds AddTemplateMessageViewModel objects for Dagger from five providers: AppRouter,
 * ResourceStorage, TemplateMessagesOperations, ResultHandler and Toaster. The constructor and
 * create only store the providers. get resolves all five on each call and forwards them to
 * newInstance, which is the single constructor call site. The types are all distinct, so a
 * misordered argument fails to compile rather than mixing up dependencies at runtime.
 */
package classifieds.yalla.features.messenger.template_messages.add;

import results.ResultHandler;

import toast.Toaster;

import classifieds.yalla.features.messenger.template_messages.data.TemplateMessagesOperations;
import classifieds.yalla.translations.data.local.ResourceStorage;
import classifieds.yalla.shared.navigation.AppRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddTemplateMessageViewModelFactory implements Factory<AddTemplateMessageViewModel> {
  private final Provider<AppRouter> routerProvider;

  /**
   * Supplies the ResourceStorage passed second to the view model.
   */
  private final Provider<ResourceStorage> storageProvider;

  private final Provider<TemplateMessagesOperations> operationsProvider;

  /**
   * Supplies the ResultHandler passed fourth to the view model.
   */
  private final Provider<ResultHandler> analyticsProvider;

  /**
   * Supplies the Toaster passed last to the view model.
   */
  private final Provider<Toaster> navigationProvider;

  public AddTemplateMessageViewModelFactory(Provider<AppRouter> routerProvider,
      Provider<ResourceStorage> storageProvider,
      Provider<TemplateMessagesOperations> operationsProvider,
      Provider<ResultHandler> analyticsProvider, Provider<Toaster> navigationProvider) {
    this.routerProvider = routerProvider;
    this.storageProvider = storageProvider;
    this.operationsProvider = operationsProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigationProvider = navigationProvider;
  }

  public static AddTemplateMessageViewModelFactory create(Provider<AppRouter> routerProvider,
      Provider<ResourceStorage> storageProvider,
      Provider<TemplateMessagesOperations> operationsProvider,
      Provider<ResultHandler> analyticsProvider, Provider<Toaster> navigationProvider) {
    return new AddTemplateMessageViewModelFactory(routerProvider, storageProvider, operationsProvider, analyticsProvider, navigationProvider);
  }

  /**
   * Argument order mirrors the AddTemplateMessageViewModel constructor: router,
   * ResourceStorage, operations, ResultHandler, Toaster.
   */
  public static AddTemplateMessageViewModel newInstance(AppRouter router,
      ResourceStorage storage, TemplateMessagesOperations operations, ResultHandler analytics,
      Toaster navigation) {
    return new AddTemplateMessageViewModel(router, storage, operations, analytics, navigation);
  }

  @Override
  public AddTemplateMessageViewModel get() {
    // Queries the providers in field order and returns a new view model on every call.
    return newInstance(routerProvider.get(), storageProvider.get(), operationsProvider.get(), analyticsProvider.get(), navigationProvider.get());
  }
}
