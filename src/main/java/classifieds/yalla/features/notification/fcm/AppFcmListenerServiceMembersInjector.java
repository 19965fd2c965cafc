/*
 * Static setters write injected dependencies straight into three fields of an
 * AppFcmListenerService. Each call replaces one field, and the calls can run in any order.
 */
package classifieds.yalla.features.notification.fcm;

import app.toggle.ToggleState;
import classifieds.yalla.domain.use_case.NotificationIssueAnalytics;

import dagger.MembersInjector;

public abstract class AppFcmListenerServiceMembersInjector implements MembersInjector {
    /**
     * The ToggleState is stored in the field named currentScreenStorage, so any code reading that
     * field gets this toggle state.
     */
    public static void injectSettings(AppFcmListenerService appFcmListenerService, ToggleState toggleState) {
        appFcmListenerService.currentScreenStorage = toggleState;
    }

    public static void injectOperations(AppFcmListenerService appFcmListenerService, FCMOperations fcmOperations) {
        appFcmListenerService.fcmOperations = fcmOperations;
    }

    public static void injectUseCase(AppFcmListenerService appFcmListenerService, NotificationIssueAnalytics notificationIssueAnalytics) {
        appFcmListenerService.trackNotificationIssueUseCase = notificationIssueAnalytics;
    }
}
