package app.di2;

import android.app.Application;
import android.content.Context;

import app.di.DevToolsModule;
import app.di3.ContextFactory;
import app.di3.DataStorageFactory;
import app.di3.EventBusFactory;
import app.di3.FirebaseAnalyticsFactory;
import app.di3.FlagResolverFactory;
import app.di3.ModuleServiceProvider;
import app.di3.MoshiProvider;
import app.di3.SettingsFactory;
import app.di3.SharedServiceProvider;
import app.di3.TranslationStorageProvider;
import app.devtools.DevTool;
import app.devtools.FlipperLinkHandler;
import app.permission.PermissionActivityCallbacks;
import app.permission.ReactivePermissionRequester;
import app.scope.AppCoroutineScope;
import app.noop.NoOpLoggerFactory;
import classifieds.yalla.app.App;
import classifieds.yalla.app.BaseAppMembersInjector;
import classifieds.yalla.app.ClassifiedsAppProvider;
import classifieds.yalla.app.ClassifiedsSecondaryProvider;
import classifieds.yalla.app.DayNightModeInteractor;
import classifieds.yalla.app.DeepLinkUriResolver;
import classifieds.yalla.app.EpoxyConfigurator;
import classifieds.yalla.app.AdjustInteractor;
import classifieds.yalla.app.MultiProcessWebViewSupportInteractor;
import classifieds.yalla.app.NotificationChannelInteractor;
import classifieds.yalla.app.RunOnUIThreadInteractor;
import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.event_bus.EventBusImpl;
import classifieds.yalla.feature_flag.CompositeFlagStateResolver;
import classifieds.yalla.features.ad.postingv2.image.LifecycleStorage;
import classifieds.yalla.features.ad.postingv2.image.LifecycleStorage_Factory;
import classifieds.yalla.features.main.AppActivity;
import classifieds.yalla.features.main.AppActivityMembersInjector;
import classifieds.yalla.features.profile.UserStorage;
import classifieds.yalla.features.profile.UserStorageFactory;
import classifieds.yalla.features.settings.location.language.LocaleUtilsKt;
import classifieds.yalla.shared.LocalStorageFactory;
import classifieds.yalla.shared.ToastMessenger;
import classifieds.yalla.shared.data.storage.DataStorageImpl;
import classifieds.yalla.shared.data.storage.DataStorageImplFactory;
import classifieds.yalla.shared.data.storage.LocaleStorage;
import classifieds.yalla.shared.data.storage.LocaleStorageFactory;
import classifieds.yalla.shared.data.storage.LocalizedResources;
import classifieds.yalla.shared.data.storage.PreferencesDataSource;
import classifieds.yalla.shared.experimental.notifications.Notificator;
import classifieds.yalla.shared.experimental.notifications.NotificatorFactory;
import classifieds.yalla.translations.data.datastore.TranslationsProtoDataStoreFactory;
import classifieds.yalla.translations.data.local.ResStorage;
import classifieds.yalla.translations.data.local.ResourceStorage;
import classifieds.yalla.translations.data.service.TranslationManager;
import classifieds.yalla.translations.data.service.TranslationManagerFactory;
import classifieds.yalla.translations.domain.usecases.TranslationsAnalyticsFactory;
import com.squareup.moshi.Moshi;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dispatchers.CoroutineDispatchers;
import dispatchers.CoroutineDispatchersImpl;
import feature.provider.FlagDependentProvider;
import feature.provider.LoonaStorage;
import provider.ActivityProvider;
import toast.Toaster;

/**
 * The application graph, in the form Dagger generates: singletons are DoubleCheck providers made
 * once in initialize, unscoped objects come from their factories on each request.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  private final Application application;

  private Provider<Application> applicationProvider;
  private Provider<Context> contextProvider;
  private Provider<AppCoroutineScope> appCoroutineScopeProvider;
  private Provider<DataStorageImpl> dataStorageImplProvider;
  private Provider<PreferencesDataSource> preferencesDataSourceProvider;
  private Provider<LocaleStorage> localeStorageProvider;
  private Provider translationIssueTrackerProvider;
  private Provider translationsProtoDataStoreProvider;
  private Provider<TranslationManager> translationManagerProvider;
  private Provider<LocalizedResources> localizedResourcesProvider;
  private Provider<CompositeFlagStateResolver> compositeFlagStateResolverProvider;
  private Provider<LoonaStorage> loonaStorageProvider;
  private Provider<EventBusImpl> eventBusImplProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<CoroutineDispatchers> coroutineDispatchersProvider;
  private Provider<Moshi> moshiProvider;
  private Provider<UserStorage> userStorageProvider;
  private Provider<ToastMessenger> toastMessengerProvider;
  private Provider<Toaster> toasterProvider;
  private Provider<RunOnUIThreadInteractor> runOnUIThreadInteractorProvider;
  private Provider<ReactivePermissionRequester> reactivePermissionRequesterProvider;
  private Provider<ActivityProvider> activityProviderProvider;
  private Provider<Notificator> notificatorProvider;
  private Provider<LifecycleStorage> lifecycleStorageProvider;

  private DaggerAppComponent(Application application) {
    this.application = application;
    initialize(application);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Application application) {
    this.applicationProvider = InstanceFactory.create(application);
    this.contextProvider = ContextFactory.create((Provider<App>) (Provider) applicationProvider);
    this.appCoroutineScopeProvider = DoubleCheck.provider(FlagResolverFactory.create());
    this.dataStorageImplProvider = DoubleCheck.provider(DataStorageImplFactory.create(contextProvider));
    this.preferencesDataSourceProvider = DataStorageFactory.create(dataStorageImplProvider);
    this.localeStorageProvider = DoubleCheck.provider(LocaleStorageFactory.create(preferencesDataSourceProvider));
    this.translationIssueTrackerProvider = TranslationsAnalyticsFactory.create(FirebaseAnalyticsFactory.create(contextProvider));
    this.translationsProtoDataStoreProvider = DoubleCheck.provider(TranslationsProtoDataStoreFactory.create(contextProvider, localeStorageProvider));
    this.translationManagerProvider = DoubleCheck.provider(TranslationManagerFactory.create(translationsProtoDataStoreProvider, translationIssueTrackerProvider, appCoroutineScopeProvider));
    this.localizedResourcesProvider = DoubleCheck.provider(TranslationStorageProvider.create(translationManagerProvider));
    this.compositeFlagStateResolverProvider = DoubleCheck.provider((Provider<CompositeFlagStateResolver>) () -> CompositeFlagStateResolver.Companion.createDefaultBuilder().build());
    this.loonaStorageProvider = DoubleCheck.provider(FlagDependentProvider.create(contextProvider, compositeFlagStateResolverProvider));
    this.eventBusImplProvider = DoubleCheck.provider(classifieds.yalla.event_bus.EventBusFactory.getInstance());
    this.eventBusProvider = EventBusFactory.create(eventBusImplProvider);
    this.coroutineDispatchersProvider = SettingsFactory.create(DoubleCheck.provider((Provider<CoroutineDispatchersImpl>) CoroutineDispatchersImpl::new));
    this.moshiProvider = DoubleCheck.provider(MoshiProvider.getInstance());
    this.userStorageProvider = DoubleCheck.provider(UserStorageFactory.create(preferencesDataSourceProvider, moshiProvider, coroutineDispatchersProvider));
    this.toastMessengerProvider = DoubleCheck.provider(LocalStorageFactory.create(localizedResourcesProvider));
    this.toasterProvider = SharedServiceProvider.create(toastMessengerProvider);
    this.runOnUIThreadInteractorProvider = DoubleCheck.provider(ClassifiedsSecondaryProvider.getInstance());
    this.reactivePermissionRequesterProvider = DoubleCheck.provider(ModuleServiceProvider.getInstance());
    this.activityProviderProvider = DoubleCheck.provider((Provider<ActivityProvider>) ActivityProvider::new);
    this.notificatorProvider = DoubleCheck.provider(NotificatorFactory.create(localizedResourcesProvider));
    this.lifecycleStorageProvider = DoubleCheck.provider(LifecycleStorage_Factory.create());
  }

  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public void inject(AppActivity activity) {
    injectAppActivity(activity);
  }

  @Override
  public LocalizedResources localizedResources() {
    return localizedResourcesProvider.get();
  }

  @Override
  public LocaleStorage localeStorage() {
    return localeStorageProvider.get();
  }

  @Override
  public LoonaStorage themeStorage() {
    return loonaStorageProvider.get();
  }

  @Override
  public DevTool devTools() {
    return new DevToolsModule.NoOpDevTool();
  }

  @Override
  public LocalizedResources resources() {
    return localizedResourcesProvider.get();
  }

  @Override
  public LocalizedResources resourceProvider() {
    return localizedResourcesProvider.get();
  }

  @Override
  public LocalizedResources getResourceProvider() {
    return localizedResourcesProvider.get();
  }

  @Override
  public LocalizedResources localizationStorage() {
    return localizedResourcesProvider.get();
  }

  @Override
  public LocalizedResources stringResStorage() {
    return localizedResourcesProvider.get();
  }

  @Override
  public ResourceStorage resourceStorage() {
    return new ResourceStorage(contextProvider.get(), localizedResourcesProvider.get());
  }

  @Override
  public ResStorage resStorage() {
    return new ResStorage(contextProvider.get(), localizedResourcesProvider.get());
  }

  @Override
  public Context context() {
    return contextProvider.get();
  }

  @Override
  public Context localizedContext() {
    return LocaleUtilsKt.wrapContext(contextProvider.get(), localeStorageProvider.get());
  }

  @Override
  public Context getResourceManager() {
    return contextProvider.get();
  }

  private AdjustInteractor adjustInteractor() {
    return new AdjustInteractor(eventBusProvider.get(), userStorageProvider.get(), coroutineDispatchersProvider.get(), appCoroutineScopeProvider.get(), localizedResourcesProvider.get());
  }

  private App injectApp(App instance) {
    BaseAppMembersInjector.setAdjustInteractor(instance, adjustInteractor());
    BaseAppMembersInjector.setSessionTracker(instance, new DayNightModeInteractor(loonaStorageProvider.get()));
    BaseAppMembersInjector.setAppRunner(instance, new EpoxyConfigurator());
    BaseAppMembersInjector.setEventBus(instance, eventBusProvider.get());
    BaseAppMembersInjector.setLogger(instance, new MultiProcessWebViewSupportInteractor());
    BaseAppMembersInjector.setCrashReporter(instance, new NotificationChannelInteractor(localizedResourcesProvider.get()));
    BaseAppMembersInjector.setConfigProvider(instance, new PermissionActivityCallbacks(reactivePermissionRequesterProvider.get()));
    BaseAppMembersInjector.setStorage(instance, runOnUIThreadInteractorProvider.get());
    BaseAppMembersInjector.setToasterCallbacks(instance, new classifieds.yalla.shared.ActivityTracker(toasterProvider.get()));
    return instance;
  }

  private AppActivity injectAppActivity(AppActivity instance) {
    instance.rxPermissions = reactivePermissionRequesterProvider.get();
    instance.localeStorage = localeStorageProvider.get();
    instance.activityProvider = activityProviderProvider.get();
    instance.notificator = notificatorProvider.get();
    instance.lifecycleStorage = lifecycleStorageProvider.get();
    instance.runOnUIThreadInteractor = runOnUIThreadInteractorProvider.get();
    AppActivityMembersInjector.injectEventBus(instance, eventBusProvider.get());
    AppActivityMembersInjector.injectFlipperLinkHandler(instance, DevToolsModule.INSTANCE.provideFlipperLinkHandler(NoOpLoggerFactory.createLogger()));
    AppActivityMembersInjector.injectAppConfig(instance, (DeepLinkUriResolver) ClassifiedsAppProvider.getInstance().get());
    return instance;
  }

  public static final class Builder {
    private Application application;

    private Builder() {
    }

    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(application);
    }
  }
}
