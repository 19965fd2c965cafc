/*
 * Runs navigation results for a tabbed screen. Each tab has its own child Conductor router,
 * created through the attached host Controller and shown in the layout's tab container. attach
 * supplies the host and layout before any tab switch, and clearHost drops them. Tabs are tracked
 * as indices (0 home, 1 favorites, 3 chats, 4 profile) that map to the string keys
 * TabControllerFactory uses, and the selected index round-trips through saveState and
 * restoreState.
 */
package classifieds.yalla.shared.navigation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import classifieds.yalla.features.main.TabMenuControllerLayout
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.Router
import conductor.router.commands.ActivityLauncher
import commands.NavigateBack
import conductor.router.commands.ResultData
import conductor.router.commands.RouterCommand
import conductor.router.commands.SwitchTab
import kotlinx.coroutines.flow.StateFlow
import app.navigation.Callback2
import classifieds.yalla.shared.conductor.hasHost
import classifieds.yalla.shared.conductor.isActive
import classifieds.yalla.shared.conductor.switchChildRouterForTab

class TabMenuNavigator(
    private val activity: FragmentActivity,
    private val isNewProfileFlow: StateFlow<Boolean>
) : Callback2 {

    companion object

    private var host: Controller? = null
    private var layout: TabMenuControllerLayout? = null

    var childRouter: Router? = null
        private set
    private val intentFactory: IntentFactory = IntentFactory()
    private val tabControllerFactory: TabControllerFactory = TabControllerFactory()
    private val activityExecutor: ActivityCommandExecutor = ActivityCommandExecutor(intentFactory, activity)
    /**
     * -1 means nothing is selected yet, and it is never accepted as a switch target.
     */
    private var selectedTabId: Int = -1

    private fun resolveTabController(key: String, data: Any?): RouterTransaction? {
        return tabControllerFactory.createTabController(key, data, isNewProfileFlow.value)
    }

    /**
     * Index 2 has no case, and tabIdToIndex never yields it.
     */
    private fun applyLayoutTab(tabIndex: Int) {
        when (tabIndex) {
            0 -> layout?.selectFirstTab()
            1 -> layout?.selectSecondTab()
            3 -> layout?.selectFourthTab()
            4 -> layout?.selectFifthTab()
        }
    }

    /**
     * Example: with home (0) selected, SwitchTab("chats_tab") gives index 3 and key "chats_tab".
     * It selects the fourth layout tab and swaps in that tab's child router, passing the current
     * router and resetHost along.
     */
    private fun switchTab(tabId: Int, data: Any?, resetHost: Boolean) {
        if (selectedTabId == tabId) {
            return
        }

        if (tabId == -1) {
            return
        }

        val container = layout?.tabContainer ?: return
        val key = tabIndexToId(tabId)

        applyLayoutTab(tabId)

        // A tab was selected but no child router remains, so leftover views are cleared before the
        // new tab attaches.
        if (childRouter == null && selectedTabId != -1) {
            container.removeAllViewsInLayout()
        }

        // The lambda supplies the tab's root transaction. A result that is not a Router leaves
        // childRouter null.
        childRouter = host?.switchChildRouterForTab(container, key, childRouter, resetHost) {
            resolveTabController(key, data)
        } as? Router

        // This is set even when host is null and no router was created, so a repeated switch to
        // this tab is then ignored.
        selectedTabId = tabId
    }

    /**
     * Any unknown key, "home_tab" included, maps to 0, and tabIndexToId is the inverse.
     */
    private fun tabIdToIndex(key: String): Int = when (key) {
        "FAVORITES_TAB" -> 1
        "my_profile_tab" -> 4
        "chats_tab" -> 3
        else -> 0
    }

    private fun tabIndexToId(tabIndex: Int): String = when (tabIndex) {
        1 -> "FAVORITES_TAB"
        3 -> "chats_tab"
        4 -> "my_profile_tab"
        else -> "home_tab"
    }

    /**
     * Order matters. Activity commands go first. When childRouter.hasHost() returns false, the command
     * is dropped. With no childRouter that check is null, not false, so SwitchTab still runs.
     */
    override fun onResult(command: ResultData) {
        when {
            activityExecutor.execute(command) -> Unit
            childRouter?.hasHost() == false -> Unit
            command is RouterCommand -> {
                childRouter?.let { command.execute(it) }
            }
            command is ActivityLauncher -> command.launch(activity)
            command is SwitchTab -> switchTab(tabIdToIndex(command.screenKey), command.transitionData, command.resetHost)
            // With no child router, the back command does nothing.
            command is NavigateBack -> {
                childRouter?.apply {
                    if (!handleBack()) {
                        finishActivity()
                    }
                }
            }
        }
    }

    val selectedTab: Int
        get() = selectedTabId

    fun finishActivity() {
        activityExecutor.finish()
    }

    /**
     * Returns false when there is no child router. An active router with an empty backstack or no
     * host just gets handleBack(). Otherwise the top controller's router must be active, or the
     * press counts as unhandled.
     */
    fun handleBackPressed(): Boolean {
        val result: Boolean = childRouter?.run {
            if ((backstackSize == 0 || !hasHost()) && isActive()) {
                handleBack()
            } else {
                val childController = backstack.lastOrNull()?.controller
                if (childController == null || childController.router?.isActive() != true) {
                    false
                } else if (childController is BackPressHandler) {
                    // A BackPressHandler gets the first chance. handleBack() runs only if it does not
                    // consume the press.
                    if (childController.onBackPressed()) true else handleBack()
                } else {
                    handleBack()
                }
            }
        } ?: false
        return result
    }

    fun clearHost() {
        host = null
        layout = null
    }

    /**
     * A missing key reads as 0, the home tab. Assigning selectedTabId afterwards keeps the
     * restored value even when switchTab returned early, such as before attach.
     */
    fun restoreState(view: View, savedViewState: Bundle) {
        switchTab(savedViewState.getInt("currently_selected_id"), null, false)
        selectedTabId = savedViewState.getInt("currently_selected_id")
    }

    fun saveState(view: View, outState: Bundle) {
        outState.putInt("currently_selected_id", selectedTabId)
    }

    /**
     * Must run before restoreState and any SwitchTab, since switchTab needs both the container and
     * the host.
     */
    fun attach(host: Controller, container: TabMenuControllerLayout) {
        layout = container
        this.host = host
    }
}
