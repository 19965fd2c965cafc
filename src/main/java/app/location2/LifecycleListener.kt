package app.location2

import listeners.BottomBarListener

/**
 * Implemented by the tab shell. Child screens report their scrolling through it, and the tab menu
 * shows again (resetTabMenu) or hides (expandTabMenu).
 */
interface LifecycleListener : BottomBarListener {
    fun resetTabMenu()

    fun expandTabMenu()

    fun onScrollDown() = resetTabMenu()

    fun onScrollUp() = expandTabMenu()

    fun onTopBarExpanded() = resetTabMenu()

    fun onTopBarCollapsed() = expandTabMenu()

    override fun showBottomBar() = resetTabMenu()

    override fun hideBottomBar() = expandTabMenu()
}
