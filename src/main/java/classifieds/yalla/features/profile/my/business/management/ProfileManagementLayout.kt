/*
 * Builds the profile management screen as a hand-laid-out ViewGroup, with a toolbar on top and,
 * below it, a list, a full-size empty or error view and a centred spinner. onMeasure gives the
 * list and empty view whatever height is left after the toolbar and the vertical padding. onLayout
 * then stacks each visible child downward from the top padding, so measuring must come first. The
 * padding comes from the window-insets listener set in init. Callers switch screen states by
 * toggling child visibility: showError and showEmptyMessage only fill in and reveal the empty
 * view, leaving the list and spinner as they were.
 */
package classifieds.yalla.features.profile.my.business.management

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat

import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.setupRootLayout
import classifieds.yalla.shared.setupToolbar
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.Toolbar

import com.lalafo.R

import recyclerutils.setupDefaults

import itemdecorations.SpacingItemDecoration

class ProfileManagementLayout(context: Context) : ViewGroup(context) {

    val toolbar = Toolbar(context).apply {
        setTitle(context.getString(R.string.profile_management))
        setNavigationButton(R.drawable.ic_arrow_back)
        setupToolbar(this, null)
    }
    val list = RecyclerListView(context).apply {
        id = R.id.list
        setupDefaults()
        setHasFixedSize(true)
        addItemDecoration(SpacingItemDecoration(dpToPx(16), dpToPx(16)))
    }

    val progressView = RadialProgressView(context).apply {
        visibility = View.GONE
    }

    val emptyView = EmptyView(context).apply {
        visibility = View.GONE
        setActionButtonText(R.string.all_retry)
    }

    /**
     * Differs from showEmptyMessage only in the icon resource; both hide the second action button
     * and keep the retry text set on the empty view at creation.
     */
    fun showError(message: String?) {
        emptyView.setTitle(message)
        emptyView.setIcon(2131231096)
        emptyView.setAction2ButtonVisibility(false)
        emptyView.visibility = View.VISIBLE
    }

    fun showEmptyMessage(message: String?) {
        emptyView.setTitle(message)
        emptyView.setIcon(2131231198)
        emptyView.setAction2ButtonVisibility(false)
        emptyView.visibility = View.VISIBLE
    }

    init {
        setBackgroundColor(context.getColorCompat(R.color.themed_controller_background))

        addView(toolbar)
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(progressView, LayoutParams(dpToPx(44), dpToPx(44)))
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setupRootLayout(this)
        // Turns the top and bottom system insets into root padding and returns the insets
        // unchanged; each padding change asks for a new layout, so the children are re-measured to
        // fit.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets -> setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom); insets }
        requestFocus()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Both h and w exclude the bottom and right padding, and they are used only to centre the
        // spinner.
        val h = b - t - paddingBottom
        val w = r - l - paddingRight
        var y = paddingTop
        toolbar.layout(0, y, toolbar.measuredWidth, y + toolbar.measuredHeight)
        y += toolbar.measuredHeight
        if (progressView.visibility != View.GONE) {
            // Centres the spinner in the space under the toolbar, e.g. top padding 24 and toolbar
            // 56 give y=80; with h=1000 and a 100px spinner the top is (1000-80-100)/2+80 = 490.
            val progressVerticalTop = ((h - y - progressView.measuredHeight) / 2 + y)
            val x = (w - progressView.measuredWidth) / 2
            progressView.layout(x, progressVerticalTop, x + progressView.measuredWidth, progressVerticalTop + progressView.measuredHeight)
        }

        // The empty view and the list share the same top and height, so when both are visible the
        // empty view, added later, draws over the list.
        if (emptyView.visibility != View.GONE) {
            emptyView.layout(0, y, emptyView.measuredWidth, y + emptyView.measuredHeight)
        }

        if (list.visibility != View.GONE) {
            list.layout(0, y, list.measuredWidth, y + list.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // Despite its name, this value is the sum of both vertical paddings, i.e. the top and
        // bottom insets.
        val statusBarHeight = paddingTop + paddingBottom;
        // The toolbar height is taken straight from its layout params, and the list and empty view
        // heights below depend on the result.
        toolbar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
              MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )

        if (emptyView.visibility != View.GONE) {
            // For example, height 1920, paddings 72+48 and toolbar 168 leave 1920-(168+120) =
            // 1632, which ends exactly at the bottom padding.
            emptyView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                  MeasureSpec.makeMeasureSpec(height - (toolbar.measuredHeight + statusBarHeight), MeasureSpec.EXACTLY))
        }

        if (list.visibility != View.GONE) {
            list.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                  MeasureSpec.makeMeasureSpec(height - (toolbar.measuredHeight + statusBarHeight), MeasureSpec.EXACTLY))
        }

        if (progressView.visibility != View.GONE) {
            // The spinner is measured at the fixed square size given in init, whatever space the
            // parent offers.
            progressView.measure(
                  MeasureSpec.makeMeasureSpec(progressView.layoutParams.width, MeasureSpec.EXACTLY),
                  MeasureSpec.makeMeasureSpec(progressView.layoutParams.height, MeasureSpec.EXACTLY))
        }

        // Takes the parent's sizes as they are, whatever the measure-spec mode.
        setMeasuredDimension(width, height)
    }

    /**
     * Lets the framework apply alpha to this view without an offscreen buffer.
     */
    override fun hasOverlappingRendering(): Boolean = false
}
