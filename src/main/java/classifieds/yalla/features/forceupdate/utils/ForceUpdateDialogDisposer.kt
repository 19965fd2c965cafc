/*
 * Turns app-update states published on an event-bus queue into either a full force-update screen
 * or an in-app banner, then follows a flexible in-app update through banners until it is
 * downloaded, cancelled or fails. handleForceUpdate is the entry point: it reads the queue, and
 * for a non-deprecated Show or any Soften it calls resolveInAppUpdatesApi, which asks the in-app
 * update manager for a bundle and builds the prompt banner. Pressing update there calls
 * startUpdateFlow, whose status flow passes through processStatus to one of the fire banners.
 * processUpdateStatus resumes the same status handling when an update was already started. All
 * banners share notificationId, so only the latest one is tracked, and InAppUpdateStorage flags
 * decide which path runs and which banners are suppressed.
 */
package classifieds.yalla.features.forceupdate.utils

import dispatchers.CoroutineDispatchers
import app.location2.ForceUpdateDialogDisposerProvider
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import app.screens.PlayStoreScreen
import app.update.AppUpdateState
import app.update.AppUpdatesBundle
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.forceupdate.ForceUpdateScreen
import classifieds.yalla.features.forceupdate.UpdateBannerAnalytics
import classifieds.yalla.features.forceupdate.data.ForceUpdateOperations
import classifieds.yalla.features.forceupdate.model.AppUpdatesStatus
import classifieds.yalla.features.forceupdate.play.InAppUpdateStorage
import classifieds.yalla.features.forceupdate.play.InAppUpdatesApiManager
import classifieds.yalla.features.forceupdate.play.UpdateInProgressException
import classifieds.yalla.features.forceupdate.play.UpdateNotAvailableException
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.experimental.notifications.Notificator
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

/**
 * Queue name used both to observe incoming states and to register Idle states back into the same
 * queue.
 */
private const val FORCE_UPDATE_DIALOG = "FORCE_UPDATE_DIALOG"
/**
 * Analytics source tags: banner actions always report the footer source, and the home source is
 * reported only when a deprecated Show opens the full ForceUpdateScreen.
 */
private const val FOOTER_SOURCE = "footer_banner"
private const val HOME_SOURCE = "home"
/**
 * Action types passed to trackBannerAction for the later and update buttons.
 */
private const val REMIND_LATER_TYPE = "remind_later"
private const val UPDATE_TYPE = "update"

class ForceUpdateDialogDisposer(
    private val appRouter: AppRouter,
    private val notificator: Notificator,
    private val eventBus: EventBus,
    private val forceUpdateAnalytics: UpdateBannerAnalytics,
    private val forceUpdateOperations: ForceUpdateOperations,
    private val inAppUpdatesApiManager: InAppUpdatesApiManager,
    private val inAppUpdateStorage: InAppUpdateStorage,
    private val coroutineDispatchers: CoroutineDispatchers
) : ForceUpdateDialogDisposerProvider {

    /**
     * Id returned by the last enqueue call, or null when no banner is tracked. Every banner
     * builder calls clearNotification first, so a new banner replaces the previous one instead of
     * stacking.
     */
    private var notificationId : Long? = null

    /**
     * Work runs in a coroutine of the given scope, so the queue collection lasts as long as that
     * scope. When storage says an update was already started, the queue is not observed at all and
     * the flexible-update status stream is resumed instead. Otherwise every non-Idle state from
     * the queue picks a screen or banner and sends one analytics event.
     */
    override fun handleForceUpdate(scope: CoroutineScope) {
        scope.launch {
            // This check runs on every call before branching, so the success event is reported
            // whether or not the queue is observed.
            if (inAppUpdateStorage.isAppUpdatedFromForceUpdate()) {
                forceUpdateAnalytics.trackFooterSucceeded()
            }
            if (!inAppUpdateStorage.started) {
                eventBus.observe(QueueRegistry.getQueue(FORCE_UPDATE_DIALOG, AppUpdateState::class.java))
                    // Idle states are only published to reset the queue
                    .filter {
                        it !is AppUpdateState.Idle
                    }
                    .flowOn(coroutineDispatchers.io)
                    .catch {
                        RxErrorReporter.recordException2(it, RxCrimeScene.get())
                    }
                    .collect { state ->
                        var source = FOOTER_SOURCE
                        when (state) {
                            is AppUpdateState.Show -> {
                                if (state.deprecated) {
                                    // A deprecated Show pushes Idle(true) into the queue and opens
                                    // the blocking ForceUpdateScreen, with no banner. Idle is
                                    // filtered out above, so this registration does not come back
                                    // into this collector.
                                    eventBus.register(QueueRegistry.getQueue(FORCE_UPDATE_DIALOG, AppUpdateState.Idle::class.java, true), AppUpdateState.Idle(true))
                                    appRouter.navigateToScreen(ForceUpdateScreen())
                                    source = HOME_SOURCE
                                } else {
                                    // A non-deprecated Show goes through the in-app update check,
                                    // which shows a prompt banner unless an update is already in
                                    // progress.
                                    resolveInAppUpdatesApi(state, scope)
                                }
                                forceUpdateAnalytics.trackElementView(source, state.deprecated, state.label)
                            }
                            is AppUpdateState.Soften -> {
                                resolveInAppUpdatesApi(state, scope)
                                forceUpdateAnalytics.trackElementView(source, state.deprecated, state.label)
                            }
                            is AppUpdateState.Hide -> {
                                // Hide records Idle with the state's deprecated flag, removes the
                                // current banner and tracks that no banner was viewed.
                                eventBus.register(QueueRegistry.getQueue(FORCE_UPDATE_DIALOG, AppUpdateState.Idle::class.java, true), AppUpdateState.Idle(state.deprecated))
                                clearNotification()
                                forceUpdateAnalytics.trackFooterWoView(state.deprecated, state.label)
                            }
                            else -> Unit
                        }
                    }
            } else {
                // Already started: skip the queue and resume reporting the flexible update's
                // progress.
                processUpdateStatus(scope)
            }
        }
    }


    /**
     * The work is launched separately, so the caller's collector keeps receiving queue states
     * while the check runs. The availability flow yields a Boolean, and transformLatest replaces
     * true with the bundle flow, so a newer availability value cancels the bundle request for the
     * older one. false throws UpdateNotAvailableException, which lands in catch and produces a
     * banner whose update button opens the Play Store screen instead of the in-app flow.
     */
    private fun resolveInAppUpdatesApi(
        state: AppUpdateState,
        viewScope: CoroutineScope
    ) {
        viewScope.launch {
            inAppUpdatesApiManager.checkInAppUpdateAvailability(false)
                .transformLatest { viewModel ->
                    if (!viewModel) {
                        throw UpdateNotAvailableException()
                    }
                    emitAll(inAppUpdatesApiManager.getAppUpdatesBundle(false))
                }
                .catch { error ->
                    RxErrorReporter.recordException2(error, RxCrimeScene.get())
                    // An update already in progress is not prompted again; its status stream is
                    // followed instead.
                    if (error is UpdateInProgressException) {
                        processUpdateStatus(viewScope)
                    } else {
                        // Every other error, including update not available, still shows the
                        // prompt banner. Its update action marks the update started, dismisses the
                        // dialog and opens the Play Store screen.
                        createNotification(state, viewScope, openPlayStore = {
                            inAppUpdateStorage.markForceUpdateStarted()
                            forceUpdateOperations.dismissUserUpdateDialog()
                            appRouter.openScreen(PlayStoreScreen())
                        })
                    }
                }
                .collect { appUpdatesBundle ->
                    inAppUpdateStorage.updateState = appUpdatesBundle
                    // The bundle is saved to storage first, so a later RETRY status that arrives
                    // without a bundle can still offer retry from storage. This banner's update
                    // action starts the in-app flow with this bundle.
                    createNotification(state, viewScope, openPlayStore = {
                        startUpdateFlow(appUpdatesBundle, viewScope)
                    })
                }
        }
    }

    /**
     * startUpdate returns the status flow of the started update. Passing the bundle along lets a
     * RETRY banner restart with the same bundle.
     */
    private fun startUpdateFlow(
        appUpdatesBundle: AppUpdatesBundle,
        scope: CoroutineScope
    ) {
        val bundle = inAppUpdatesApiManager.startUpdate(appUpdatesBundle, appRouter)
        processStatus(bundle, scope, appUpdatesBundle)
    }


    private fun createNotification(
        state: AppUpdateState,
        scope: CoroutineScope,
        openPlayStore: suspend () -> Unit
    ) {
        clearNotification()
        // Length -1 is also used by the canceled, downloaded and downloading banners, while the
        // retry banner uses 15. Only a dismissal by the user counts as remind later; other
        // dismissals send nothing.
        val notificationBuilder = notificator.builder()
            .setIcon(DrawableIds.ic_force_update_icon)
            .setLength(-1L)
            .setOnDismissListener { byUser ->
                if (byUser) {
                    forceUpdateAnalytics.trackBannerAction(FOOTER_SOURCE, REMIND_LATER_TYPE)
                    forceUpdateOperations.dismissUserUpdateDialog()
                }
            }

        // Show always uses the neutral message color, while Soften picks its text and error color
        // from deprecated. Any other state reaches fail(), so only Show and Soften may be passed,
        // which is all handleForceUpdate ever passes here.
        when (state) {
            is AppUpdateState.Show -> {
                notificationBuilder.setTitleRes(StringResources.force_update_description)
                    .setColor(ColorIds.toast_message)
            }
            is AppUpdateState.Soften -> {
                notificationBuilder.setTitleRes(
                    if (state.deprecated) StringResources.force_update_soft_deprecated else StringResources.force_update_soft_update
                )
                    .setColor(
                        if (state.deprecated) ColorIds.toast_error else ColorIds.toast_message
                    )
            }
            else -> fail()
        }

        // Show puts later before update and accents update. Soften, in both deprecated cases, adds
        // update now first and accents later.
        if (state is AppUpdateState.Show) {
            notificationBuilder
                .addAction(2, StringResources.force_update_later) {
                    forceUpdateAnalytics.trackBannerAction(FOOTER_SOURCE, REMIND_LATER_TYPE)
                    forceUpdateOperations.dismissUserUpdateDialog()
                }
                .addAction(1, StringResources.force_update_button, ColorIds.accent) {
                    forceUpdateAnalytics.trackBannerAction(FOOTER_SOURCE, UPDATE_TYPE)
                    openPlayStore()
                }
        } else if (state is AppUpdateState.Soften) {
            if (state.deprecated) {
                notificationBuilder
                    .addAction(3, StringResources.force_update_button_now) {
                        forceUpdateAnalytics.trackBannerAction(FOOTER_SOURCE, UPDATE_TYPE)
                        openPlayStore()
                    }
                    .addAction(2, StringResources.force_update_later, ColorIds.accent) {
                        forceUpdateAnalytics.trackBannerAction(FOOTER_SOURCE, REMIND_LATER_TYPE)
                        forceUpdateOperations.dismissUserUpdateDialog()
                    }
            } else {
                notificationBuilder
                    .addAction(3, StringResources.force_update_button_now) {
                        forceUpdateAnalytics.trackBannerAction(FOOTER_SOURCE, UPDATE_TYPE)
                        openPlayStore()
                    }
                    .addAction(2, StringResources.force_update_later, ColorIds.accent) {
                        forceUpdateAnalytics.trackBannerAction(FOOTER_SOURCE, REMIND_LATER_TYPE)
                        forceUpdateOperations.dismissUserUpdateDialog()
                    }
            }
        }
        // The id is kept so the next banner, or a Hide state, can cancel this one.
        notificationId = notificationBuilder.enqueue(scope)
    }

    /**
     * Nothing is sent to the notificator when no id is tracked. Resetting to null stops a second
     * call from cancelling the same id again.
     */
    private fun clearNotification() {
        notificationId?.let { notificator.cancel(it) }
        notificationId = null
    }

    /**
     * Shown for a CANCELED status. Its only action abandons the in-app flow and sends the user to
     * the Play Store screen, after dismissing the dialog and marking the update started.
     */
    private fun fireCanceledNotification(scope: CoroutineScope) {
        clearNotification()
        notificationId = notificator.builder()
            .setTitleRes(StringResources.force_update_flexible_canceled)
            .setColor(ColorIds.toast_error)
            .setLength(-1L)
            .setOnDismissListener { byUser ->
                if (byUser) {
                    forceUpdateOperations.dismissUserUpdateDialog()
                }
            }
            .addAction(5, StringResources.force_update_open_play_store, ColorIds.accent) {
                forceUpdateOperations.dismissUserUpdateDialog()
                inAppUpdateStorage.markForceUpdateStarted()
                appRouter.openScreen(PlayStoreScreen())
            }
            .setIcon(DrawableIds.ic_error_toast)
            .enqueue(scope)
    }

    private fun fireDownloadedNotification(scope: CoroutineScope) {
        // The previous banner is cleared even when the check below returns early, so a DOWNLOADED
        // status after the user has dismissed this banner leaves no banner at all.
        clearNotification()
        // updateReady is set only when the user dismisses this banner, so once it is set and
        // started is true, later DOWNLOADED emissions do not show the banner again.
        if (inAppUpdateStorage.let { it.started && it.updateReady }) {
            return
        }
        notificationId = notificator.builder()
            .setTitleRes(StringResources.force_update_flexible_downloaded)
            .setColor(ColorIds.accent)
            .setLength(-1L)
            .setOnDismissListener { byUser ->
                if (byUser) {
                    inAppUpdateStorage.updateReady = true
                }
            }
            .addAction(6, StringResources.force_update_relaunch, ColorIds.accent) {
                // Relaunch marks the update started and asks the manager to finish the flexible
                // update.
                inAppUpdateStorage.markForceUpdateStarted()
                inAppUpdatesApiManager.completeFlexibleUpdate()
            }
            .setIcon(DrawableIds.ic_done_toast)
            .enqueue(scope)
    }

    private fun fireDownloadingNotification(scope: CoroutineScope) {
        clearNotification()
        // installing is set by any dismissal of this banner, not only one by the user. While
        // started is true, one dismissal therefore keeps the rotating downloading banner hidden
        // for repeated DOWNLOADING statuses.
        if (inAppUpdateStorage.let { it.started && it.installing }) {
            return
        }
        notificationId = notificator.builder()
            .setTitleRes(StringResources.force_update_flexible_downloading)
            .setColor(ColorIds.toast_message)
            .setLength(-1L)
            .setRotate(true)
            .setOnDismissListener {
                inAppUpdateStorage.installing = true
            }
            .setIcon(DrawableIds.ic_force_update_icon)
            .enqueue(scope)
    }

    /**
     * bundle is null when the status came from processUpdateStatus and storage holds no bundle;
     * then only the Play Store action is offered. Otherwise Retry calls startUpdateFlow again,
     * which launches a new status collection in the same scope.
     */
    private fun fireRetryNotification(appUpdatesBundle: AppUpdatesBundle?, scope: CoroutineScope) {
        clearNotification()
        // Unlike the other banners, this one uses length 15 instead of -1.
        val notificationBuilder = notificator.builder()
            .setTitleRes(StringResources.force_update_flexible_failed)
            .setColor(ColorIds.toast_error)
            .setLength(15L)
            .setOnDismissListener { byUser ->
                if (byUser) {
                    forceUpdateOperations.dismissUserUpdateDialog()
                }
            }
            .addAction(5, StringResources.force_update_open_play_store) {
                forceUpdateOperations.dismissUserUpdateDialog()
                inAppUpdateStorage.markForceUpdateStarted()
                appRouter.openScreen(PlayStoreScreen())
            }

        appUpdatesBundle?.let { bundle ->
            notificationBuilder
                .addAction(4, StringResources.all_retry, ColorIds.accent) {
                    startUpdateFlow(bundle, scope)
                }
        }

        notificationId = notificationBuilder.setIcon(DrawableIds.ic_error_toast).enqueue(scope)
    }

    /**
     * started is set before observing, so a later handleForceUpdate call takes the resume branch
     * instead of reading the queue again.
     */
    private fun processUpdateStatus(scope: CoroutineScope) {
        if (inAppUpdateStorage.started.not()) {
            inAppUpdateStorage.started = true
        }
        val ref = inAppUpdatesApiManager.observeFlexibleUpdate()
        processStatus(ref, scope)
    }

    /**
     * Each call launches its own collector. A failing status flow is reported and falls back to
     * the Play Store screen after marking the update started. RETRY prefers the bundle passed here
     * and otherwise uses the one saved by resolveInAppUpdatesApi. INSTALLED changes nothing, so
     * the last banner stays in place.
     */
    private fun processStatus(ref: Flow<AppUpdatesStatus>, scope: CoroutineScope, bundle: AppUpdatesBundle? = null) {
        scope.launch {
            ref.catch {
                RxErrorReporter.recordException2(it, RxCrimeScene.get())
                inAppUpdateStorage.markForceUpdateStarted()
                appRouter.openScreen(PlayStoreScreen())
            }.collect {
                when (it) {
                    AppUpdatesStatus.CANCELED -> fireCanceledNotification(scope)
                    AppUpdatesStatus.RETRY -> fireRetryNotification(bundle ?: inAppUpdateStorage.updateState, scope)
                    AppUpdatesStatus.DOWNLOADED -> fireDownloadedNotification(scope)
                    AppUpdatesStatus.DOWNLOADING -> fireDownloadingNotification(scope)
                    AppUpdatesStatus.INSTALLED -> Unit
                }
            }
        }
    }
}
