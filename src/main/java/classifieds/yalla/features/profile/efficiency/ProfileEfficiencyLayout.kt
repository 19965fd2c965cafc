/*
 * Builds a screen in code with a toolbar on top and, below it, a list, a full-size empty or error
 * view and a small centered progress spinner. onMeasure sizes the children and onLayout stacks
 * them under the toolbar by hand. Both passes skip any child whose visibility is GONE. Both passes
 * also read the top and bottom padding that the inset listener sets. Callers switch the public
 * children's visibility, and showNoInternet and showWarning fill in and reveal the empty view.
 */
package classifieds.yalla.features.profile.efficiency

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.enableFitsSystemWindows
import classifieds.yalla.shared.getThemedColor
import classifieds.yalla.shared.setBackClickListener
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.id as IdRes
import com.lalafo.R.string as StringRes
import views.setMatchParent

@SuppressLint("ViewConstructor")
class ProfileEfficiencyLayout(context: Context, private val resStorage: ResourceStorage) : ViewGroup(context) {
    val infoButton: ToolbarButton
    val toolbar: Toolbar
    val list: RecyclerListView
    val progressView: RadialProgressView
    val emptyView: EmptyView

    init {
        infoButton = ToolbarButton(context)
        infoButton.setIcon(DrawableRes.ic_info_2, true, dp(24))
        // Starts hidden, so the toolbar shows no info action until a caller makes it visible.
        infoButton.visibility = View.GONE

        toolbar = Toolbar(context)
        toolbar.setTitle(resStorage.getString(StringRes.profile_analytics__efficiency))
        toolbar.setNavigationButton(DrawableRes.ic_arrow_back)
        toolbar.addEndButton(infoButton)
        toolbar.setBackClickListener(null)

        list = RecyclerListView(context)
        list.id = IdRes.list
        list.setMatchParent()
        // This matches onMeasure, which always gives the list an EXACTLY size that does not depend
        // on adapter contents.
        list.setHasFixedSize(true)

        progressView = RadialProgressView(context)
        progressView.visibility = View.GONE

        emptyView = EmptyView(context)
        emptyView.visibility = View.GONE
        emptyView.setActionButtonText(resStorage.getString(StringRes.all_retry))

        setBackgroundColor(context.getThemedColor(ColorRes.themed_controller_background))

        addView(toolbar)
        // The MATCH_PARENT params of list and emptyView are never read, because onMeasure computes
        // their sizes itself. The 44dp params of progressView do feed its measure spec.
        addView(list, LayoutParams(-1, -1))
        addView(progressView, LayoutParams(dp(44), dp(44)))
        addView(emptyView, LayoutParams(-1, -1))

        enableFitsSystemWindows()
        // Keep content clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
            // The insets are returned unconsumed, so they still reach the children.
            insets
        }
    }

    /**
     * Only emptyView is changed here, so the caller must hide the list or the progress view if
     * they should not show behind it.
     */
    fun showNoInternet(message: String) {
        emptyView.apply {
            setTitle(message)
            setIcon(DrawableRes.ic_no_internet)
            setAction2ButtonVisibility(false)
            visibility = View.VISIBLE
        }
    }

    fun showWarning(message: String) {
        emptyView.apply {
            setTitle(message)
            setIcon(DrawableRes.ic_warning)
            setAction2ButtonVisibility(false)
            visibility = View.VISIBLE
        }
    }

    /**
     * Tells the framework it can apply alpha to this view without an offscreen layer.
     */
    override fun hasOverlappingRendering() = false

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var t = paddingTop
        // These are the bottom and right edges of the content area in local coordinates, with
        // padding taken off.
        val bnHeight = bottom - top - paddingBottom
        val bnWidth = right - left - paddingRight

        toolbar.layout(0, t, toolbar.measuredWidth, t + toolbar.measuredHeight)
        t += toolbar.measuredHeight

        if (progressView.visibility != View.GONE) {
            // Centers the spinner between the toolbar and the bottom padding. For example, with
            // t=80, bnHeight=752 and a 44px spinner, the top is 80+(752-80-44)/2=394.
            val lp = t + (bnHeight - t - progressView.measuredHeight) / 2
            val lp2 = (bnWidth - progressView.measuredWidth) / 2
            progressView.layout(lp2, lp, lp2 + progressView.measuredWidth, lp + progressView.measuredHeight)
        }
        // emptyView and list share the same frame. Children draw in addView order, so a visible
        // emptyView covers both the list and the spinner.
        if (emptyView.visibility != View.GONE) {
            emptyView.layout(0, t, emptyView.measuredWidth, t + emptyView.measuredHeight)
        }
        if (list.visibility != View.GONE) {
            list.layout(0, t, list.measuredWidth, t + list.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        // The toolbar's layoutParams.height is used as an exact size, so it must hold a pixel
        // value.
        toolbar.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, View.MeasureSpec.EXACTLY)
        )

        if (emptyView.visibility != View.GONE) {
            // This is the height left below the toolbar. For example, 800 minus (56+24+48) gives
            // 672.
            emptyView.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                    height - (toolbar.measuredHeight + paddingTop + paddingBottom),
                    View.MeasureSpec.EXACTLY
                )
            )
        }
        if (list.visibility != View.GONE) {
            list.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                    height - (toolbar.measuredHeight + paddingTop + paddingBottom),
                    View.MeasureSpec.EXACTLY
                )
            )
        }
        if (progressView.visibility != View.GONE) {
            progressView.measure(
                View.MeasureSpec.makeMeasureSpec(progressView.layoutParams.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(progressView.layoutParams.height, View.MeasureSpec.EXACTLY)
            )
        }
        // The view always takes the full spec sizes, whatever the spec mode.
        setMeasuredDimension(width, height)
    }
}
