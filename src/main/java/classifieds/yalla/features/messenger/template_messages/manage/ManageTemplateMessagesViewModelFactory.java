/*
 * Builds ManageTemplateMessagesViewModel objects for Dagger from seven providers: AppRouter,
 * TemplateMessagesOperations, MessageListFooter, ResultHandler, LocalizedResources, Toaster and
 * CoroutineDispatchers. The constructor and create only store the providers. Each get call
 * resolves all seven in field order and passes them to newInstance, the single call site of the
 * view model constructor. The parameter order must match that constructor exactly. Any change
 * there has to be mirrored in the fields, both parameter lists and get.
 */
package classifieds.yalla.features.messenger.template_messages.manage;

import results.ResultHandler;

import toast.Toaster;

import classifieds.yalla.features.messenger.template_messages.data.TemplateMessagesOperations;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.navigation.AppRouter;

import dispatchers.CoroutineDispatchers;

import app.feed.MessageListFooter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ManageTemplateMessagesViewModelFactory implements Factory<ManageTemplateMessagesViewModel> {
  private final Provider<AppRouter> routerProvider;

  private final Provider<TemplateMessagesOperations> operationsProvider;

  /**
   * Supplies the MessageListFooter passed third to the view model.
   */
  private final Provider<MessageListFooter> sourceProvider;

  /**
   * Supplies the ResultHandler passed fourth to the view model.
   */
  private final Provider<ResultHandler> refreshIntervalProvider;

  /**
   * Supplies the LocalizedResources passed fifth to the view model.
   */
  private final Provider<LocalizedResources> storageProvider;

  /**
   * Supplies the Toaster passed sixth to the view model.
   */
  private final Provider<Toaster> navigationProvider;

  /**
   * Supplies the CoroutineDispatchers passed last to the view model.
   */
  private final Provider<CoroutineDispatchers> analyticsProvider;

  public ManageTemplateMessagesViewModelFactory(Provider<AppRouter> routerProvider,
      Provider<TemplateMessagesOperations> operationsProvider,
      Provider<MessageListFooter> sourceProvider,
      Provider<ResultHandler> refreshIntervalProvider,
      Provider<LocalizedResources> storageProvider, Provider<Toaster> navigationProvider,
      Provider<CoroutineDispatchers> analyticsProvider) {
    this.routerProvider = routerProvider;
    this.operationsProvider = operationsProvider;
    this.sourceProvider = sourceProvider;
    this.refreshIntervalProvider = refreshIntervalProvider;
    this.storageProvider = storageProvider;
    this.navigationProvider = navigationProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ManageTemplateMessagesViewModelFactory create(Provider<AppRouter> routerProvider,
      Provider<TemplateMessagesOperations> operationsProvider,
      Provider<MessageListFooter> sourceProvider,
      Provider<ResultHandler> refreshIntervalProvider,
      Provider<LocalizedResources> storageProvider, Provider<Toaster> navigationProvider,
      Provider<CoroutineDispatchers> analyticsProvider) {
    return new ManageTemplateMessagesViewModelFactory(routerProvider, operationsProvider, sourceProvider, refreshIntervalProvider, storageProvider, navigationProvider, analyticsProvider);
  }

  /**
   * Builds a view model from ready dependencies, without providers; get delegates here.
   */
  public static ManageTemplateMessagesViewModel newInstance(AppRouter router,
      TemplateMessagesOperations operations, MessageListFooter source,
      ResultHandler refreshInterval, LocalizedResources storage, Toaster navigation,
      CoroutineDispatchers analytics) {
    return new ManageTemplateMessagesViewModel(router, operations, source, refreshInterval, storage, navigation, analytics);
  }

  @Override
  public ManageTemplateMessagesViewModel get() {
    // Every call yields a new view model; whether dependencies are shared depends on each
    // provider.
    return newInstance(routerProvider.get(), operationsProvider.get(), sourceProvider.get(), refreshIntervalProvider.get(), storageProvider.get(), navigationProvider.get(), analyticsProvider.get());
  }
}
