/*
 * Writes dependencies straight into BaseApp fields through static setters, one field per method,
 * so those fields must be reachable from this package. Each setter is best matched by the type it
 * takes rather than by its name: setLogger, for example, assigns
 * multiProcessWebViewSupportInteractor. No setter checks for null or for an earlier value, so a
 * later call simply overwrites the field.
 */
package classifieds.yalla.app;

import app.analytics.ActivityTracker;

import classifieds.yalla.event_bus.EventBus;
import classifieds.yalla.features.forceupdate.utils.ForceUpdateActivityLifecycleCallbacks;
import classifieds.yalla.features.tracking.v2.provider.internal.AnalyticsLifecycleCallbacks;

import app.permission.PermissionActivityCallbacks;

import dagger.MembersInjector;

/**
 * Declares no injectMembers of its own, so a concrete subclass must supply it to satisfy
 * MembersInjector.
 */
public abstract class BaseAppMembersInjector implements MembersInjector {

    public static void setAdjustInteractor(BaseApp baseApp, AdjustInteractor adjustInteractor) {
        baseApp.adjustInteractor = adjustInteractor;
    }

    /**
     * Assigns dayNightModeInteractor and stores the argument exactly as given, including null.
     */
    public static void setSessionTracker(BaseApp baseApp, DayNightModeInteractor dayNightModeInteractor) {
        baseApp.dayNightModeInteractor = dayNightModeInteractor;
    }

    public static void setAppRunner(BaseApp baseApp, EpoxyConfigurator epoxyConfigurator) {
        baseApp.epoxyInteractor = epoxyConfigurator;
    }

    public static void setEventBus(BaseApp baseApp, EventBus eventBus) {
        baseApp.eventBus = eventBus;
    }

    /**
     * Takes the app.analytics ActivityTracker and stores it in firebaseActivityLifecycleCallbacks.
     */
    public static void setNetworkMonitor(BaseApp baseApp, ActivityTracker activityTracker) {
        baseApp.firebaseActivityLifecycleCallbacks = activityTracker;
    }

    public static void setForceUpdateCallbacks(BaseApp baseApp, ForceUpdateActivityLifecycleCallbacks forceUpdateActivityLifecycleCallbacks) {
        baseApp.forceUpdateActivityLifecycleCallbacks = forceUpdateActivityLifecycleCallbacks;
    }

    public static void setTrackingProvider(BaseApp baseApp, AnalyticsLifecycleCallbacks analyticsLifecycleCallbacks) {
        baseApp.internalActivityLifecycleCallbacks = analyticsLifecycleCallbacks;
    }

    public static void setLogger(BaseApp baseApp, MultiProcessWebViewSupportInteractor multiProcessWebViewSupportInteractor) {
        baseApp.multiProcessWebViewSupportInteractor = multiProcessWebViewSupportInteractor;
    }

    public static void setCrashReporter(BaseApp baseApp, NotificationChannelInteractor notificationChannelInteractor) {
        baseApp.notificationChannelInteractor = notificationChannelInteractor;
    }

    public static void setConfigProvider(BaseApp baseApp, PermissionActivityCallbacks permissionActivityCallbacks) {
        baseApp.permissionsActivityLifecycleCallbacks = permissionActivityCallbacks;
    }

    public static void setStorage(BaseApp baseApp, RunOnUIThreadInteractor runOnUIThreadInteractor) {
        baseApp.runOnUIThreadInteractor = runOnUIThreadInteractor;
    }

    public static void setRouter(BaseApp baseApp, SocketMessageHandlerInteractor socketMessageHandlerInteractor) {
        baseApp.socketMessageHandlerInteractor = socketMessageHandlerInteractor;
    }

    public static void setDeepLinkHandler(BaseApp baseApp, WorkerFactoryInteractor workerFactoryInteractor) {
        baseApp.workerFactoryInteractor = workerFactoryInteractor;
    }

    /**
     * The type is fully qualified because ActivityTracker is already imported from app.analytics
     * for setNetworkMonitor; this parameter is the classifieds.yalla.shared type.
     */
    public static void setToasterCallbacks(BaseApp baseApp, classifieds.yalla.shared.ActivityTracker toasterActivityLifecycleCallbacks) {
        baseApp.toasterActivityLifecycleCallbacks = toasterActivityLifecycleCallbacks;
    }
}
