package classifieds.yalla.app;

import tracking.ActivityTracker;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.forceupdate.utils.ForceUpdateActivityLifecycleCallbacks;
import classifieds.yalla.features.tracking.v2.provider.internal.AnalyticsLifecycleCallbacks;
import classifieds.yalla.shared.SharedInitializer;

import app.permission.PermissionActivityCallbacks;

import dagger.MembersInjector;

/**
 * Static injectors for BaseApp fields. Each writes one field with no null check and overwrites any
 * earlier value. Match a setter to its field by parameter type, not by method name.
 */
public abstract class BaseAppMembersInjector implements MembersInjector {

    /**
     * A null baseApp throws NullPointerException. A null interactor is stored as given.
     */
    public static void setAdjustInteractor(BaseApp baseApp, AdjustInteractor adjustInteractor) {
        baseApp.adjustInteractor = adjustInteractor;
    }

    public static void setSessionTracker(BaseApp baseApp, DayNightModeInteractor dayNightModeInteractor) {
        baseApp.dayNightModeInteractor = dayNightModeInteractor;
    }

    public static void setAppRunner(BaseApp baseApp, EpoxyConfigurator epoxyConfigurator) {
        baseApp.epoxyConfigurator = epoxyConfigurator;
    }

    public static void setEventBus(BaseApp baseApp, EventBus eventBus) {
        baseApp.eventBus = eventBus;
    }

    public static void setNetworkMonitor(BaseApp baseApp, ActivityTracker activityTracker) {
        baseApp.activityTracker = activityTracker;
    }

    public static void setForceUpdateCallbacks(BaseApp baseApp, ForceUpdateActivityLifecycleCallbacks forceUpdateActivityLifecycleCallbacks) {
        baseApp.forceUpdateActivityLifecycleCallbacks = forceUpdateActivityLifecycleCallbacks;
    }

    public static void setTrackingProvider(BaseApp baseApp, AnalyticsLifecycleCallbacks analyticsLifecycleCallbacks) {
        baseApp.analyticsLifecycleCallbacks = analyticsLifecycleCallbacks;
    }

    public static void setLogger(BaseApp baseApp, MultiProcessWebViewSupportInteractor multiProcessWebViewSupportInteractor) {
        baseApp.multiProcessWebViewSupportInteractor = multiProcessWebViewSupportInteractor;
    }

    public static void setCrashReporter(BaseApp baseApp, NotificationChannelInteractor notificationChannelInteractor) {
        baseApp.notificationChannelInteractor = notificationChannelInteractor;
    }

    public static void setConfigProvider(BaseApp baseApp, PermissionActivityCallbacks permissionActivityCallbacks) {
        baseApp.permissionActivityCallbacks = permissionActivityCallbacks;
    }

    public static void setStorage(BaseApp baseApp, RunOnUIThreadInteractor runOnUIThreadInteractor) {
        baseApp.runOnUIThreadInteractor = runOnUIThreadInteractor;
    }

    public static void setRouter(BaseApp baseApp, SocketMessageHandlerInteractor socketMessageHandlerInteractor) {
        baseApp.socketMessageHandlerInteractor = socketMessageHandlerInteractor;
    }

    /**
     * SharedInitializer is the only dependency here from the shared package. It is set the same
     * way as the interactors.
     */
    public static void setSharedComponent(BaseApp baseApp, SharedInitializer sharedInitializer) {
        baseApp.sharedInitializer = sharedInitializer;
    }

    public static void setDeepLinkHandler(BaseApp baseApp, WorkerFactoryInteractor workerFactoryInteractor) {
        baseApp.workerFactoryInteractor = workerFactoryInteractor;
    }
}
