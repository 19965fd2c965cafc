/*
 * Sends five fixed Facebook app events through one AppEventsLogger shared by the whole singleton.
 * Each method logs its event and then writes a trace line to ErrorLog. If logging throws, the
 * method records the error instead of passing the exception to its caller. When no logger exists,
 * every method returns without doing anything.
 */
package classifieds.yalla.features.tracking.analytics

import ad.ErrorLog
import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FacebookAnalytics @Inject constructor(context: Context) {

    /**
     * The logger is evaluated once, on first use. If the SDK is not initialized at that moment,
     * the cached null turns every log method into a no-op for this instance's lifetime.
     */
    private val logger: AppEventsLogger? by lazy {
        if (FacebookSdk.isInitialized()) AppEventsLogger.newLogger(context) else null
    }

    fun logAchievedLevel() {
        logger?.let {
            // The trace line is written only if logEvent returned normally. Any exception is
            // routed to onFailure and is never rethrown.
            runCatching {
                it.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL)
                ErrorLog.log("Track Facebook event => ACHIEVED_LEVEL")
            }.onFailure {
                ErrorLog.logError(it, "Track Facebook event => ACHIEVED_LEVEL is failed")
            }
        }
    }

    fun logCompletedTutorial() {
        logger?.let {
            runCatching {
                it.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL)
                ErrorLog.log("Track Facebook event => COMPLETED_TUTORIAL")
            }.onFailure {
                ErrorLog.logError(it, "Track Facebook event => COMPLETED_TUTORIAL is failed")
            }
        }
    }

    fun logPurchase() {
        logger?.let {
            runCatching {
                it.logEvent(AppEventsConstants.EVENT_NAME_PURCHASED)
                ErrorLog.log("Track Facebook event => PURCHASED")
            }.onFailure {
                ErrorLog.logError(it, "Track Facebook event => PURCHASED is failed")
            }
        }
    }

    fun logSpentCredits() {
        logger?.let {
            runCatching {
                it.logEvent(AppEventsConstants.EVENT_NAME_SPENT_CREDITS)
                ErrorLog.log("Track Facebook event => SPENT_CREDITS")
            }.onFailure {
                ErrorLog.logError(it, "Track Facebook event => SPENT_CREDITS is failed")
            }
        }
    }

    fun logUnlockedAchievement() {
        logger?.let {
            runCatching {
                it.logEvent(AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT)
                ErrorLog.log("Track Facebook event => UNLOCKED_ACHIEVEMENT")
            }.onFailure {
                ErrorLog.logError(it, "Track Facebook event => UNLOCKED_ACHIEVEMENT is failed")
            }
        }
    }
}
