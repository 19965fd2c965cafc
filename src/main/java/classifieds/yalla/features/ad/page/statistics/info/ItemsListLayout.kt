/*
 * Builds a full-screen view of a toolbar above a list, plus a centred progress spinner and an
 * empty/error view that both start hidden, and measures and places these children by hand. The
 * constructor adds the children and installs an insets listener that turns the system bar insets
 * into top and bottom padding. onMeasure sizes the toolbar first and gives the list and empty view
 * the height left below it. onLayout stacks them from the padded top. The two show methods only
 * configure and reveal the empty view, leaving the other children's visibility to callers.
 */
package classifieds.yalla.features.ad.page.statistics.info

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import classifieds.yalla.shared.applyDefaults
import classifieds.yalla.shared.color
import classifieds.yalla.shared.disableClipping
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.translations.data.local.ResourceStorage
import layout.LayoutParamsFactory
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.id as IdRes
import com.lalafo.R.string as StringRes

@SuppressLint("ViewConstructor")
class ItemsListLayout(context: Context, private val resStorage: ResourceStorage) : ViewGroup(context) {

    /**
     * Shown with a close icon as its navigation button; unlike the other children it is measured
     * and laid out whatever its visibility.
     */
    val toolbar = Toolbar(context).apply {
        setNavigationButton(DrawableRes.ic_close)
        applyDefaults(null)
    }

    /**
     * setHasFixedSize(true) fits here because onMeasure always gives the list an exact size,
     * independent of its contents.
     */
    val list = RecyclerListView(context).apply {
        id = IdRes.list
        LayoutParamsFactory.configureExposed(this)
        setHasFixedSize(true)
    }

    /**
     * Hidden at start; GONE children are skipped in both onMeasure and onLayout.
     */
    val progressView = RadialProgressView(context).apply {
        visibility = View.GONE
    }

    /**
     * The retry text comes from ResourceStorage; the second action button is hidden by each show
     * method below.
     */
    val emptyView = EmptyView(context).apply {
        visibility = View.GONE
        setActionButtonText(resStorage.getString(StringRes.all_retry))
    }

    init {
        setBackgroundColor(context.color(ColorRes.themed_controller_background))
        addView(toolbar)
        addView(list, ViewGroup.LayoutParams(-1, -1))
        addView(progressView, ViewGroup.LayoutParams(44.dp, 44.dp))
        addView(emptyView, ViewGroup.LayoutParams(-1, -1))
        disableClipping()

        // Top and bottom padding follow the system window insets, left and right are forced to 0,
        // and the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
            insets
        }
    }

    /**
     * Declaring no overlapping drawing lets alpha changes on this view skip an offscreen layer.
     */
    override fun hasOverlappingRendering() = false

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val paddingLeft = 0
        val paddingTop = paddingTop
        // Despite their names, these two hold the bottom and right edges of the content area, not
        // padding amounts.
        val paddingBottom = (b - t) - paddingBottom
        val paddingRight = paddingLeft + (r - l) - paddingRight

        toolbar.layout(paddingLeft, paddingTop, paddingLeft + toolbar.measuredWidth, paddingTop + toolbar.measuredHeight)

        val childTop = paddingTop + toolbar.measuredHeight

        // Centres the spinner below the toolbar: with height 800, top padding 24, bottom padding
        // 48, toolbar 56 and a 132 px spinner, childTop is 80 and the bottom edge 752, so tempTop
        // is (752 - 80 - 132) / 2 = 270 and the spinner starts at 350; with width 1080 its left is
        // (1080 - 132) / 2 = 474.
        if (progressView.visibility != View.GONE) {
            val tempTop = (paddingBottom - childTop - progressView.measuredHeight) / 2
            val progressTop = childTop + tempTop
            val progressLeft = paddingLeft + (paddingRight - paddingLeft - progressView.measuredWidth) / 2

            progressView.layout(
                progressLeft,
                progressTop,
                progressLeft + progressView.measuredWidth,
                progressTop + progressView.measuredHeight
            )
        }
        // The empty view and the list both start at childTop and span the whole remaining area, so
        // they occupy the same rectangle.
        if (emptyView.visibility != View.GONE) {
            emptyView.layout(
                paddingLeft,
                childTop,
                paddingLeft + emptyView.measuredWidth,
                childTop + emptyView.measuredHeight
            )
        }

        if (list.visibility != View.GONE) {
            list.layout(paddingLeft, childTop, paddingLeft + list.measuredWidth, childTop + list.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)

        // The toolbar's layoutParams height is taken as an exact pixel size, and its width is the
        // full width offered.
        toolbar.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, View.MeasureSpec.EXACTLY)
        )

        // Height left below the toolbar inside the padding; with the numbers above, 800 - (24 + 48
        // + 56) = 672, ending at 752 where onLayout puts the bottom edge.
        val emptyHeight = height - (paddingTop + paddingBottom + toolbar.measuredHeight)

        if (emptyView.visibility != View.GONE) {
            emptyView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(emptyHeight, View.MeasureSpec.EXACTLY)
            )
        }

        if (list.visibility != View.GONE) {
            list.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(emptyHeight, View.MeasureSpec.EXACTLY)
            )
        }

        // The spinner ignores the parent's size and takes the 44 dp square given in its layout
        // params at addView.
        if (progressView.visibility != View.GONE)
            progressView.measure(
                View.MeasureSpec.makeMeasureSpec(progressView.layoutParams.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(progressView.layoutParams.height, View.MeasureSpec.EXACTLY)
            )

        // This view always takes the full size it is offered, whatever the measure mode.
        setMeasuredDimension(width, height)
    }

    /**
     * A null message is passed straight through as the empty view's title.
     */
    fun showNetworkErrorMessage(message: String?) {
        emptyView.title = message
        emptyView.setIcon(DrawableRes.ic_no_internet)
        emptyView.setAction2ButtonVisibility(false)
        emptyView.visibility = View.VISIBLE
    }

    fun showUnknownErrorMessage(message: String?) {
        emptyView.title = message
        emptyView.setIcon(DrawableRes.ic_warning)
        emptyView.setAction2ButtonVisibility(false)
        emptyView.visibility = View.VISIBLE
    }

}
