/*
 * Custom ViewGroup that stacks a toolbar with close and settings buttons, a tab strip and a pager
 * vertically, filling the height it is given. The window-insets listener turns the status-bar
 * inset into top padding. onMeasure gives the pager whatever height the toolbar and tabs leave.
 * onLayout then places the three children one below another, starting under that padding.
 */
package classifieds.yalla.features.auth

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.widget.NoDraggingViewPager
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import com.google.android.material.tabs.TabLayout
import com.lalafo.R

class AuthTypeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    val toolbar = Toolbar(context)
    /**
     * Styled through the authTabLayoutStyle theme attribute; init fixes its height at 50dp.
     */
    val tabs = TabLayout(context, null, R.attr.authTabLayoutStyle)

    val pager: ViewPager = NoDraggingViewPager(context)

    /**
     * Square button whose side equals the toolbar height; init adds it to the toolbar.
     */
    val settingsBtn: ToolbarButton = ToolbarButton(context).apply {
        layoutParams = LayoutParams(toolbar.toolbarHeight, toolbar.toolbarHeight)
        setIcon(R.drawable.ic_settings)
    }

    /**
     * Horizontal inset used only for the tabs: onMeasure narrows them by it on both sides and
     * onLayout shifts them right by it.
     */
    private val sidePadding = resources.getDimensionPixelSize(R.dimen.dimen24dp)

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.themed_controller_background))

        toolbar.setNavigationButton(R.drawable.ic_close)
        toolbar.setTitle(R.string.onboarding_get_started)
        addView(toolbar)
        toolbar.addButton(settingsBtn)
        fitsSystemWindows = true
        ViewUtils.enableEdgeToEdge(this)

        // Only the top inset becomes padding; bottom and sides stay 0, so the pager reaches the
        // bottom edge. The insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(this){ root, insets ->
            root.setPadding(
                0,
                insets.systemWindowInsetTop,
                0,
                0
            )
            insets
        }

        tabs.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPixels(resources, 50f))
        addView(tabs)

        pager.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(pager)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val paddingMoveTop = paddingTop

        // Each child is left-aligned at its measured size, in the order toolbar, tabs, pager, each
        // starting where the previous one ends; the first starts at paddingTop, the top inset.
        toolbar.layout(0, paddingMoveTop, toolbar.measuredWidth, paddingMoveTop + toolbar.measuredHeight)
        var flow = paddingMoveTop + toolbar.measuredHeight
        // The tabs start at sidePadding and were measured 2 * sidePadding narrower, so they sit
        // centered: at 1080px wide with 72px padding they span 72..1008.
        tabs.layout(sidePadding, flow, sidePadding + tabs.measuredWidth, flow + tabs.measuredHeight)
        flow += tabs.measuredHeight
        pager.layout(0, flow, pager.measuredWidth, flow + pager.measuredHeight)
        flow += pager.measuredHeight
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val paddingMoveHeight = height - paddingTop - paddingBottom

        toolbar.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )

        tabs.measure(
            MeasureSpec.makeMeasureSpec(width - sidePadding * 2, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(tabs.layoutParams.height, MeasureSpec.EXACTLY)
        )

        // The pager gets the height left after padding, toolbar and tabs: for 2000px with a top
        // inset of 80, a 168px toolbar and 150px tabs it is 2000 - 80 - 318 = 1602.
        pager.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(paddingMoveHeight - (toolbar.measuredHeight + tabs.measuredHeight), MeasureSpec.EXACTLY)
        )
        setMeasuredDimension(width, height)
    }

    /**
     * Reports no overlapping content, so alpha changes can be drawn without an offscreen buffer.
     */
    override fun hasOverlappingRendering() = false
}
