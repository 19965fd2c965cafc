/*
 * Runs the force-update screen's actions. Back and remind-later both leave to root, while update
 * checks availability, fetches an update bundle and starts an immediate in-app update. Failures,
 * including no update being available, fall back to the Play Store, and RETRY states rerun the
 * start step up to three times.
 */
package classifieds.yalla.features.forceupdate

import app.logging.AppLogger
import app.screens.PlayStoreScreen
import app.update.AppUpdatesBundle
import classifieds.yalla.features.forceupdate.data.ForceUpdateOperations
import classifieds.yalla.features.forceupdate.model.AppUpdatesStatus
import classifieds.yalla.features.forceupdate.play.InAppUpdateStorage
import classifieds.yalla.features.forceupdate.play.InAppUpdatesApiManager
import classifieds.yalla.features.forceupdate.play.UpdateNotAvailableException
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.reportError
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class ForceUpdateViewModel(
    private val router: AppRouter,
    private val forceUpdateOperation: ForceUpdateOperations,
    private val analytics: UpdateBannerAnalytics,
    private val inAppUpdatesApiManager: InAppUpdatesApiManager,
    private val inAppUpdateStorage: InAppUpdateStorage,
) : BaseViewModel() {

    /**
     * Dismisses the dialog, then pops to root. It returns true so the back press counts as
     * handled, and the other handlers reuse it to exit.
     */
    fun onBackPressed(): Boolean {
        forceUpdateOperation.dismissUserUpdateDialog()
        router.popToRoot()
        return true
    }

    fun onRemindLater() {
        analytics.trackBannerAction("home", "remind_later")
        onBackPressed()
    }

    fun onUpdateClicked() {
        analytics.trackBannerAction("home", "update")
        viewScope.launch {
            inAppUpdatesApiManager.checkInAppUpdateAvailability(true)
                .transformLatest { isUpdateAvailable ->
                    if (isUpdateAvailable) {
                        // A false availability value is turned into an exception so it reaches
                        // catch. transformLatest cancels a running bundle fetch when a newer
                        // availability value arrives.
                        emitAll(inAppUpdatesApiManager.getAppUpdatesBundle(true))
                    } else {
                        throw UpdateNotAvailableException()
                    }
                }.catch { throwable ->
                    throwable.reportError(RxCrimeScene.create())
                    // catch covers only the upstream flow, not the collect block. Popping to root
                    // first leaves the Play Store screen directly above root.
                    router.popToRoot()
                    inAppUpdateStorage.markForceUpdateStarted()
                    router.openScreen(PlayStoreScreen())
                }.collect { appUpdatesBundle ->
                    tryUpdateImmediate(appUpdatesBundle)
                }
        }
    }

    /**
     * depth counts attempts from 1. RETRY at depths 1, 2 and 3 relaunches with 2, 3 and 4, and
     * depth 4 falls back, so at most four attempts run.
     */
    private fun tryUpdateImmediate(
        bundle: AppUpdatesBundle,
        depth: Int = 1,
    ) {
        // Each retry launches a fresh coroutine in presenterScope instead of nesting on the stack,
        // and the update is marked as started before each start.
        presenterScope.launch {
            inAppUpdateStorage.markForceUpdateStarted()
            inAppUpdatesApiManager.startUpdate(bundle, router)
                .catch { throwable ->
                    throwable.reportError(RxCrimeScene.create())
                    // fallback to play store
                    inAppUpdateStorage.markForceUpdateStarted()
                    router.openScreen(PlayStoreScreen())
                }
                .collect { appUpdatesStatus ->
                    when (appUpdatesStatus) {
                        AppUpdatesStatus.RETRY -> {
                            if (depth <= 3) {
                                tryUpdateImmediate(bundle, depth + 1)
                            } else {
                                AppLogger.logDebug("Got recursive retries")
                                // This pops to root first, so the Play Store screen opened next
                                // sits above root.
                                onBackPressed()
                                // fallback to play store
                                router.openScreen(PlayStoreScreen())
                            }
                        }
                        AppUpdatesStatus.CANCELED -> onBackPressed()
                        else -> AppLogger.logDebug("Got \"$appUpdatesStatus\" update state for immediate google play update.")
                    }
                }
        }
    }

}
