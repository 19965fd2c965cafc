/*
 * Decides whether an app update dialog should be shown, softened or hidden. The status comes from
 * the cache when it is valid; otherwise it is fetched from the network and then cached. Any status
 * other than ACTUAL is paired with the phone estimation state from the watcher. A shared dismissal
 * flag, once set, turns every later emission into a hide state that keeps the deprecated flag.
 */
package classifieds.yalla.features.forceupdate.data

import classifieds.yalla.data.api.APIManager
import classifieds.yalla.features.forceupdate.model.AppStatus
import classifieds.yalla.features.forceupdate.model.AppStatusCache
import classifieds.yalla.platform.ForceUpdatePhoneWatcher
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import app.update.AppUpdateState

class ForceUpdateOperations(
    private val apiManager: APIManager,
    private val cacheStorage: ForceUpdateCacheStorage,
    private val phoneWatcher: ForceUpdatePhoneWatcher,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    /**
     * Starts false and is only ever set to true, so a dismissal lasts for this instance's lifetime
     * and applies to every flow it has returned.
     */
    private val dialogDismissedFlow = MutableStateFlow(false)

    // Asks the backend about this app version; HTTP 409 means outdated, 410 deprecated.
    private suspend fun getNetworkDataState(): AppStatus = withContext(coroutineDispatchers.io) {
        // Any successful call means ACTUAL. Other HTTP codes and non-HTTP errors are rethrown, so
        // nothing is cached for them.
        val appStatus = try {
            apiManager.getStatus(20191)
            AppStatus.ACTUAL
        } catch (e: Throwable) {
            when (e) {
                is HttpException -> when (e.code()) {
                    409 -> AppStatus.OUTDATED
                    410 -> AppStatus.DEPRECATED
                    else -> throw e
                }
                else -> throw e
            }
        }
        val data = AppStatusCache(
            20191,
            appStatus.statusInt,
            System.currentTimeMillis()
        )
        // Reached only when a status was determined; the current time is stored alongside it.
        cacheStorage.saveForceUpdateData(data)
        appStatus
    }

    // Uses the cached status when it is still valid for this version, else asks the network.
    private suspend fun getStatus(): AppStatus = withContext(coroutineDispatchers.io) {
        // A missing entry, or one not valid for the code, falls through to the network call, which
        // refreshes the cache. A cached status matching no enum value makes first throw.
        cacheStorage.getForceUpdateData()
            ?.takeIf {
                it.isValidFor(20191)
            }
            ?.let { data ->
                AppStatus.values().first { it.statusInt == data.status }
            }
            ?: getNetworkDataState()
    }

    /**
     * Emits nothing for ACTUAL. For example, OUTDATED with Dropdown yields Soften(deprecated =
     * false), and after a dismissal Hide(deprecated = false).
     */
    fun couldShowUserUpdateDialog(): Flow<AppUpdateState> {
        return flow {
            emit(getStatus())
        }
        .filter { appStatus ->
            appStatus != AppStatus.ACTUAL
        }
        .flatMapLatest { appStatus ->
            phoneWatcher.getPhoneEstimationState().map { appStatus to it }
        }
        .map { (appStatus, estimation) ->
            val deprecated = appStatus == AppStatus.DEPRECATED
            // Any estimation other than OK or Dropdown hides the dialog.
            when (estimation) {
                is ForceUpdatePhoneWatcher.EstimationState.OK -> AppUpdateState.Show(deprecated = deprecated)
                is ForceUpdatePhoneWatcher.EstimationState.Dropdown -> AppUpdateState.Soften(deprecated = deprecated)
                else -> AppUpdateState.Hide(deprecated = deprecated)
            }
        }
        .distinctUntilChanged()
        .combine(dialogDismissedFlow) { appState, dismissed ->
            if (dismissed) AppUpdateState.Hide(deprecated = appState.isDeprecated) else appState
        }
        .distinctUntilChanged()
    }

    fun dismissUserUpdateDialog() {
        dialogDismissedFlow.value = true
    }
}
