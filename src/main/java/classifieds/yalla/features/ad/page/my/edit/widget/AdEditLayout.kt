/*
 * Builds the ad edit screen as a full-size custom ViewGroup. A toolbar sits at the top and a
 * button panel is pinned to the bottom, a list fills the space between them, and a progress
 * indicator is centred below the toolbar. onMeasure sizes the toolbar and panel first and gives
 * the list the leftover height; onLayout then places the children from those measured sizes, so it
 * depends on a prior measure pass. System window insets become top and bottom padding, which both
 * passes subtract.
 */
package classifieds.yalla.features.ad.page.my.edit.widget

import analytics.events.Ids
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.view.ViewCompat
import app.pagination.setupLinearGrid
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.features.ad.page.my.widget.MyAdPageButtonsContainerView
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.setBackgroundDrawable
import classifieds.yalla.shared.setBackgroundResource
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import classifieds.yalla.shared.widgets.toolbar.ToolbarTextButton

@SuppressLint("ViewConstructor")
class AdEditLayout(
    context: Context,
    private val resStorage: LocalizedResources
) : ViewGroup(context) {

    /**
     * Fixed 48dp square so the toolbar gets a predictable touch target.
     */
    val shareBtn: ToolbarButton = ToolbarButton(context).apply {
        layoutParams = LayoutParams(dpToPxInt(48), dpToPxInt(48))
        setIcon(loadDrawable(context, DrawableIds.ic_action_share_white))
    }

    /**
     * Starts disabled; callers enable it once there is something to submit.
     */
    var changeBtn: ToolbarTextButton = ToolbarTextButton(context).apply {
        layoutParams = LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        setButtonColor(resolveColor(context, ColorIds.steel))
        isEnabled = false
    }

    /**
     * Kotlin runs property initializers in declaration order, so changeBtn and shareBtn must stay
     * declared above this block or they would still be null here.
     */
    val toolbar = Toolbar(context).apply {
        setNavigationButton(DrawableIds.ic_arrow_back)
        addButton(changeBtn)
        addButton(shareBtn)
        setBackgroundDrawable(null)
    }

    val list = RecyclerListView(context).apply {
        id = Ids.list
        setupLinearGrid()
        setHasFixedSize(true)
    }

    /**
     * Starts GONE, so measure and layout skip it until a caller shows it.
     */
    val progressView = RadialProgressView(context).apply { visibility = View.GONE }

    val bottomPanel = MyAdPageButtonsContainerView(context, resStorage)

    init {
        setBackgroundResource(ColorIds.themed_controller_background)

        // Children draw in the order they are added, so progressView and bottomPanel draw over the
        // list.
        addView(toolbar)
        addView(list, LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addView(progressView, LayoutParams(dpToPxInt(44), dpToPxInt(44)))
        addView(bottomPanel, LayoutParams(MATCH_PARENT, dpToPxInt(90)))

        fitsSystemWindows = true
        requestApplyInsetsWhenAttached()
        // Turns the top and bottom insets into padding; clipToPadding false lets content draw into
        // the padded strips, and the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            clipToPadding = false
            setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
            insets
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val paddingTop = paddingTop
        val paddingLeft = paddingLeft
        // These locals hold the bottom and right content edges in local coordinates, not padding
        // amounts: height 2000 with paddingBottom 48 gives 1952.
        val paddingBottom = bottom - top - paddingBottom
        val paddingRight = right - left - paddingRight
        toolbar.layout(paddingLeft, paddingTop, paddingLeft + toolbar.measuredWidth, paddingTop + toolbar.measuredHeight)
        // Top of the area below the toolbar, shared by the list and the progress centring.
        val t = paddingTop + toolbar.measuredHeight
        if (bottomPanel.visibility != View.GONE) {
            val b = paddingBottom
            // Aligns the panel's bottom with the content bottom edge, so bb always equals b.
            val tt = b - bottomPanel.measuredHeight
            val bb = tt + bottomPanel.measuredHeight
            bottomPanel.layout(paddingLeft, tt, paddingLeft + bottomPanel.measuredWidth, bb)
        }
        if (progressView.visibility != View.GONE) {
            // Centred within the width minus right padding only, which is exact because the inset
            // listener sets horizontal padding to 0: width 1080 and a 132px view give 474.
            val l = (paddingRight - progressView.measuredWidth) / 2
            // Vertically centred between the toolbar bottom and the content bottom, ignoring the
            // bottom panel.
            val progressTop = t + (paddingBottom - t - progressView.measuredHeight) / 2
            progressView.layout(l, progressTop, l + progressView.measuredWidth, progressTop + progressView.measuredHeight)
        }
        if (list.visibility != View.GONE) {
            // The list's height was set in onMeasure to end where the panel (less its shadow)
            // begins.
            list.layout(paddingLeft, t, paddingLeft + list.measuredWidth, t + list.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        var rWidth = width
        var rHeight = height
        // The toolbar's height comes from its layoutParams as a fixed pixel value, measured
        // EXACTLY.
        toolbar.measure(
            MeasureSpec.makeMeasureSpec(rWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )
        // Example: height 2000, insets 72 and 48, toolbar 168 leaves 1712.
        rHeight = rHeight - paddingTop - paddingBottom - toolbar.measuredHeight
        if (bottomPanel.visibility != View.GONE) {
            bottomPanel.measure(
                MeasureSpec.makeMeasureSpec(rWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(bottomPanel.layoutParams.height, MeasureSpec.EXACTLY)
            )
            // The panel's shadow may overlap the list, so it is not subtracted
            rHeight -= bottomPanel.measuredHeight - bottomPanel.shadowHeight
        }
        // With a 270px panel and a 24px shadow, 1712 − 246 gives the list 1466px, measured
        // EXACTLY.
        if (list.visibility != View.GONE) {
            list.measure(
                MeasureSpec.makeMeasureSpec(rWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(rHeight, MeasureSpec.EXACTLY)
            )
        }
        if (progressView.visibility != View.GONE) {
            // Fixed 44dp from the layoutParams given in init.
            progressView.measure(
                MeasureSpec.makeMeasureSpec(progressView.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(progressView.layoutParams.height, MeasureSpec.EXACTLY)
            )
        }
        // Always takes the full spec size whatever the spec mode is.
        rWidth = width
        rHeight = height
        setMeasuredDimension(rWidth, rHeight)
    }
}
