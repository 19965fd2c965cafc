/*
 * Builds a screen with a toolbar stacked above a full-size list, positioned by hand rather than by
 * a stock layout. The init block creates a change button in the toolbar's end slot and adds the
 * list and the toolbar. It also sets a window-insets listener: the status-bar inset becomes this
 * view's top padding, and the navigation-bar inset becomes the list's bottom padding. onMeasure
 * gives the toolbar its own height and the list whatever height is left. onLayout then places the
 * two views one under the other, starting at the top padding.
 */
package classifieds.yalla.features.freedom.details.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.setEdgeToEdgeBackground
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarTextButton
import com.lalafo.R

class FreedomItemPageLayout(context: Context) : ViewGroup(context) {

    val toolbar: Toolbar
    val list: RecyclerListView
    var changeBtn: ToolbarTextButton

    init {
        changeBtn = ToolbarTextButton(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setButtonColor(getColorCompat(context, R.color.accent))
            setTitle(R.string.freedom_change)
        }
        toolbar = Toolbar(context).apply {
            setNavigationButton(R.drawable.ic_back_arrow)
            addEndView(changeBtn, false)
        }
        list = RecyclerListView(context).apply {
            id = R.id.list
            setHasFixedSize(true)
            // With clipping off, rows can draw into the bottom padding that the insets listener
            // sets, so they scroll under the navigation bar.
            clipToPadding = false
            layoutManager = object : LinearLayoutManager(context) {
                override fun supportsPredictiveItemAnimations(): Boolean {
                    return false
                }
            }
        }

        setBackgroundColorRes(R.color.themed_controller_background)
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(toolbar)

        clipToPadding = false

        setEdgeToEdgeBackground()

        // The returned insets are passed on unchanged, and padding changes here trigger a new
        // measure and layout that shift the toolbar down.
        ViewCompat.setOnApplyWindowInsetsListener(
            this
        ) { _, insets: WindowInsetsCompat ->
            setPadding(0, insets.systemWindowInsetTop, 0, 0)
            list.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            insets
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // With a 24px top inset and a 56px toolbar, the toolbar spans 24..80 and the list starts
        // at 80.
        toolbar.layout(0, paddingTop, toolbar.measuredWidth, toolbar.measuredHeight + paddingTop)
        list.layout(
            0,
            paddingTop + toolbar.measuredHeight,
            list.measuredWidth,
            paddingTop + toolbar.measuredHeight + list.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)

        // The toolbar's layout params height is used as an exact pixel size, so it must hold a
        // concrete height.
        toolbar.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, View.MeasureSpec.EXACTLY)
        )

        // The list gets the leftover height, for example 1920 - 24 - 0 - 56 = 1840. paddingBottom
        // stays 0 because the listener only sets top padding here.
        list.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(
                height - paddingTop - paddingBottom - toolbar.measuredHeight,
                View.MeasureSpec.EXACTLY
            )
        )

        // The spec sizes are taken as they are, whatever the measure mode, so this view always
        // fills what its parent offers.
        setMeasuredDimension(width, height)
    }

    /**
     * Returning false lets alpha changes draw the children directly, without an offscreen buffer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
