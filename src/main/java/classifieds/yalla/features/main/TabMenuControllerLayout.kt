/*
 * Lays out the main tab screen as a frame holding a controller container that fills the view, a
 * fixed-height tab menu pinned to the bottom over it, and a showcase view on top of both. It
 * listens to controller changes and blocks touches to its children while any change is running.
 * Measuring and layout are done by hand, so FrameLayout's own rules and the children's gravity or
 * margins have no effect.
 */
package classifieds.yalla.features.main

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import classifieds.yalla.shared.widget.ShowcaseView
import classifieds.yalla.shared.widgets.ControllerContainer
import classifieds.yalla.shared.widgets.tab.TabMenuContainerView
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import analytics.events.DimenIds
import analytics.events.Ids

class TabMenuControllerLayout : FrameLayout, ControllerChangeHandler.ControllerChangeListener {
    // Touches are intercepted while this is above zero
    private var transitionDepth = 0

    lateinit var tabContainer: ControllerContainer
        private set

    lateinit var tabMenu: TabMenuContainerView
        private set

    lateinit var showcaseView: ShowcaseView
        private set

    constructor(context: Context) : super(context) {
        setUpChildren()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setUpChildren()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setUpChildren()
    }

    /**
     * Every constructor calls this so the lateinit views exist before any other member reads them.
     * The tab container is added at index 0, beneath the others.
     */
    private fun setUpChildren() {
        tabContainer = ControllerContainer(context)
        tabMenu = TabMenuContainerView(context)
        showcaseView = ShowcaseView(context)

        showcaseView.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        tabContainer.id = Ids.tab_container
        tabContainer.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(tabContainer, 0)

        tabMenu.id = Ids.tab_menu_container
        // onMeasure reads this height back as an exact pixel size, so it must stay a real pixel
        // value, not MATCH_PARENT or WRAP_CONTENT.
        val height = resources.getDimensionPixelSize(DimenIds.tab_container_height_with_cart)
        tabMenu.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        addView(tabMenu)
        addView(showcaseView)
    }

    /**
     * Each completed change undoes one started change; a start without a matching completion keeps
     * the count above zero and touches stay blocked.
     */
    override fun onChangeCompleted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup,
                   handler: ControllerChangeHandler) {
        transitionDepth -= 1
    }

    override fun onChangeStarted(to: Controller?, from: Controller?, isPush: Boolean, container: ViewGroup,
                   handler: ControllerChangeHandler) {
        transitionDepth += 1
    }

    /**
     * Tab indices start at zero, so this selects index 3; selectability is refreshed first, as in
     * selectFifthTab but not in the first two selectors.
     */
    fun selectFourthTab() {
        tabMenu.tabMenuView.refreshSelectability()
        tabMenu.tabMenuView.selectTab(3)
    }

    fun selectFirstTab() {
        tabMenu.tabMenuView.selectTab(0)
    }

    fun selectSecondTab() {
        tabMenu.tabMenuView.selectTab(1)
    }

    fun selectFifthTab() {
        tabMenu.tabMenuView.refreshSelectability()
        tabMenu.tabMenuView.selectTab(4)
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Dispatch the same insets to every child
        val childCount = childCount
        // Each child gets the same insets object regardless of what earlier children did with
        // theirs, and the insets go back to the parent unchanged.
        for (index in 0 until childCount) {
            getChildAt(index).dispatchApplyWindowInsets(insets)
        }
        return insets
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return transitionDepth > 0 || super.onInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val height = bottom - top
        tabContainer.layout(0, 0, tabContainer.measuredWidth, tabContainer.measuredHeight)
        showcaseView.layout(0, 0, showcaseView.measuredWidth, showcaseView.measuredHeight)
        // For a height of 1920 and a tab menu measured at 150, the menu spans 1770 to 1920, while
        // the container still spans 0 to 1920 beneath it.
        tabMenu.layout(0, height - tabMenu.measuredHeight, tabMenu.measuredWidth, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both sizes are used whatever the spec mode, so an unspecified or at-most spec is treated
        // as exact.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        tabMenu.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(tabMenu.layoutParams.height, MeasureSpec.EXACTLY))
        tabContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        showcaseView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        setMeasuredDimension(width, height)
    }
}
