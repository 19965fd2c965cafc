package listeners

/**
 * Host of a feed screen that shows or hides the tab bar while the feed scrolls or search opens.
 */
interface BottomBarListener {
    fun showBottomBar()

    fun hideBottomBar()
}
