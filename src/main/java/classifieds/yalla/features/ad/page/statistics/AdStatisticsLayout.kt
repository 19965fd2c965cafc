/*
 * Full-screen statistics view that stacks a toolbar, a list and a bottom upgrade button, with a
 * centered progress indicator and an empty/error view shown over the list area. onMeasure gives
 * the list the height left after the top and bottom padding, the toolbar and the button minus its
 * shadow. onLayout then places the children top to bottom from the top padding, so the button's
 * shadow overlaps the list's last pixels. Top and bottom padding come from the window insets
 * listener, and both passes read them. The progress and empty views start hidden and are skipped
 * in both passes until shown, as the two error methods do for the empty view.
 */
package classifieds.yalla.features.ad.page.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.view.ViewCompat
import classifieds.yalla.shared.applyLayoutDefaults
import classifieds.yalla.shared.applyViewStyle
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.SubmitButtonWithPanelView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import classifieds.yalla.translations.data.local.ResourceStorage
import layout.applyListDefaults
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.id as IdRes
import com.lalafo.R.string as StringRes

@SuppressLint("ViewConstructor")
class AdStatisticsLayout(
    context: Context,
    private val resStorage: ResourceStorage
): ViewGroup(context) {
    /**
     * Added to the toolbar below, not to this layout, so the toolbar measures and places it.
     */
    val infoButton: ToolbarButton = ToolbarButton(context).apply {
        setIcon(DrawableRes.ic_info_2, true, dpToPx(24))
    }

    val toolbar: Toolbar = Toolbar(context).apply {
        setNavigationButton(DrawableRes.ic_arrow_back)
        addButton(infoButton)
        applyViewStyle(null)
    }

    /**
     * Fixed size fits here because the list's height comes only from this layout's measure pass,
     * which uses an exact size and not the list's content.
     */
    val list: RecyclerListView = RecyclerListView(context).apply {
        id = IdRes.list
        applyListDefaults()
        setHasFixedSize(true)
    }

    /**
     * Starts GONE, so onMeasure and onLayout skip it until it is shown; its 44dp size comes from
     * the layout params given in init.
     */
    val progressView = RadialProgressView(context).apply {
        visibility = View.GONE
    }

    /**
     * Also starts GONE; when shown it is sized and placed exactly over the list area, and its
     * action button carries the retry label.
     */
    val emptyView = EmptyView(context).apply {
        visibility = View.GONE
        actionButtonText = resStorage.getString(StringRes.all_retry)
    }

    /**
     * Its measured height includes a shadow, and onMeasure and onLayout let that shadow overlap
     * the list.
     */
    val upgradeBtn: SubmitButtonWithPanelView = SubmitButtonWithPanelView(context).apply {
        button.text = resStorage.getString(StringRes.payment_increase_impressions)
    }


    /**
     * Children are added in drawing order, so the empty view, added last, draws over the list.
     */
    init {
        setBackgroundColor(context.getColorCompat(ColorRes.themed_controller_background))
        addView(toolbar)
        addView(list, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        addView(upgradeBtn, ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        addView(progressView, ViewGroup.LayoutParams(dpToPx(44), dpToPx(44)))
        addView(emptyView, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))

        applyLayoutDefaults()

        // Insets become top and bottom padding, which both layout passes subtract; the insets
        // object is returned as received.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, insets.m(), 0, insets.j())
            insets
        }
    }

    override fun onLayout(isSizeChanged: Boolean, leftMeasuredWidth: Int, topMeasuredHeight: Int, rightMeasuredWidth: Int, bottomMeasuredHeight: Int) {
        val pt = paddingTop
        // h is the bottom limit for content, the view height minus bottom padding; w is the width
        // minus right padding.
        val h = bottomMeasuredHeight - topMeasuredHeight - paddingBottom
        val w = rightMeasuredWidth - leftMeasuredWidth - paddingRight

        val toolbarTop = pt
        toolbar.layout(0, toolbarTop, toolbar.measuredWidth, toolbarTop + toolbar.measuredHeight)

        var top = toolbarTop + toolbar.measuredHeight

        if (progressView.visibility != View.GONE) {
            // Centers the indicator between the toolbar bottom and h. Example: height 1000 with
            // bottom padding 30 gives h = 970; with top = 150 and a 44px indicator, topPrgsView =
            // (970 - 150 - 44) / 2 + 150 = 538.
            val topPrgsView = (h - top - progressView.measuredHeight) / 2 + top
            val leftPrgsView = (w - progressView.measuredWidth) / 2

            progressView.layout(
                leftPrgsView,
                topPrgsView,
                leftPrgsView + progressView.measuredWidth,
                topPrgsView + progressView.measuredHeight
            )
        }

        // The empty view and the list share the same top, so a visible empty view covers the
        // list's area.
        if (emptyView.visibility != View.GONE) {
            emptyView.layout(0, top, emptyView.measuredWidth, top + emptyView.measuredHeight)
        }

        if (list.visibility != View.GONE) {
            list.layout(0, top, list.measuredWidth, top + list.measuredHeight)
        }

        // the upgrade button's shadow overlaps the bottom of the list
        top += (list.measuredHeight - upgradeBtn.shadowHeight)

        // Example: list top 150, list height 720 and shadow 20 give a button top of 850; the
        // button gets width w, not its own measured width.
        if (upgradeBtn.visibility != View.GONE) {
            upgradeBtn.layout(0, top, w, top + upgradeBtn.measuredHeight)
        }
    }

    /**
     * The toolbar and button are measured first because the list and empty view get only the
     * height those two leave over.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val h = MeasureSpec.getSize(heightMeasureSpec)

        // The toolbar's layout params height is used as an exact size, so it must hold a concrete
        // pixel value.
        toolbar.measure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )

        // The button may take up to the full height, and its own content decides how tall it
        // becomes.
        if (upgradeBtn.visibility != View.GONE) {
            upgradeBtn.measure(
                MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST)
            )
        }

        // The shadow part is not reserved, so the list extends under it; a hidden button reserves
        // nothing.
        val bottomH = if (upgradeBtn.visibility != View.GONE) upgradeBtn.measuredHeight - upgradeBtn.shadowHeight else 0
        // Example: h 1000, paddings 50 and 30, toolbar 100, and a button of 120 with shadow 20
        // give bottomH 100 and listH 1000 - 180 - 100 = 720.
        val listH = h - (paddingTop + paddingBottom + toolbar.measuredHeight) - bottomH

        if (emptyView.visibility != View.GONE) {
            emptyView.measure(
                MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(listH, MeasureSpec.EXACTLY)
            )
        }
        if (list.visibility != View.GONE) {
            list.measure(
                MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(listH, MeasureSpec.EXACTLY)
            )
        }

        if (progressView.visibility != View.GONE) {
            // The indicator gets its fixed 44dp params as an exact size, whatever space is
            // available.
            progressView.measure(
                MeasureSpec.makeMeasureSpec(progressView.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(progressView.layoutParams.height, MeasureSpec.EXACTLY)
            )
        }

        // Always takes the full size from the parent's specs, whatever their modes.
        setMeasuredDimension(w, h)
    }

    /**
     * Returning false lets the framework apply alpha to each child directly instead of drawing
     * into an offscreen buffer first.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    /**
     * Turns the empty view into an error screen with the message, a no-internet icon and the
     * second action hidden; hiding the list and progress is left to the caller.
     */
    fun showNetworkErrorMessage(message: String) {
        emptyView.title = message
        emptyView.icon = DrawableRes.ic_no_internet
        emptyView.setAction2ButtonVisibility(false)
        emptyView.visibility = View.VISIBLE
    }

    /**
     * Same as the network variant, but with a warning icon.
     */
    fun showUnknownErrorMessage(message: String) {
        emptyView.title = message
        emptyView.icon = DrawableRes.ic_warning
        emptyView.setAction2ButtonVisibility(false)
        emptyView.visibility = View.VISIBLE
    }
}
