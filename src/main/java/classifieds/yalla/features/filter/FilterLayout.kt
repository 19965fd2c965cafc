/*
 * Builds the filter screen as a single ViewGroup: a toolbar with a clear-all button at the top,
 * and a list below it. A result button panel overlaps the list's bottom edge, with a centred
 * progress spinner and a retry view created on demand. onMeasure works top-down, measuring the
 * toolbar, the optional retry view and the panel, then giving the list whatever height remains;
 * onLayout stacks the children with the same arithmetic. Window insets feed in through padding:
 * the top inset pushes all content down and the bottom inset enlarges the panel.
 */
package classifieds.yalla.features.filter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.SubmitButtonWithPanelView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarTextButton
import com.lalafo.R

class FilterLayout(context: Context) : ViewGroup(context) {
    val toolbar: Toolbar
    val list: RecyclerListView
    val showResultBtn: SubmitButtonWithPanelView
    val progressView: RadialProgressView
    val clearAllBtn: ToolbarTextButton
    var emptyView: EmptyView? = null

    // Created on first use and added to the layout above the list
    private val retryView: EmptyView
        get() {
            // Stores the new view in emptyView before adding it, so later calls return the same
            // instance instead of adding another child; being added after the other children, it
            // is drawn on top of them.
            return emptyView
                    ?: EmptyView(context).apply {
                        visibility = View.GONE
                        setActionButtonText(R.string.all_retry)
                        emptyView = this
                        addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                    }
        }

    init {
        clearAllBtn = ToolbarTextButton(context).apply {
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            setTitle(R.string.filter_v2_clear_all)
            setButtonColor(context.getColorCompat(R.color.accent))
        }
        toolbar = Toolbar(context).apply {
            setNavigationButton(R.drawable.ic_close)
            setTitle(R.string.filter)
            addButton(clearAllBtn, false)
        }
        list = RecyclerListView(context).apply {
            id = R.id.list
            itemAnimator = null
            // Item animations are off both through the null animator and by disabling predictive
            // animations.
            layoutManager = object : LinearLayoutManager(context) {
                override fun supportsPredictiveItemAnimations() = false
            }
        }
        progressView = RadialProgressView(context).apply {
            visibility = View.GONE
        }
        showResultBtn = SubmitButtonWithPanelView(context)
        setBackgroundColor(context.getColorCompat(R.color.themed_controller_background))
        addView(toolbar)
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(showResultBtn, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(progressView, LayoutParams(dp(44), dp(44)))
        ViewUtils.enableEdgeToEdge(this)
        // The top inset becomes this layout's top padding, which onLayout uses as the toolbar's
        // top; the bottom inset becomes the panel's bottom padding, which onMeasure subtracts from
        // the list height. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, insets.systemWindowInsetTop, 0, 0)
            showResultBtn.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            insets
        }
    }

    /**
     * Shows the retry view with the given title; showError and showEmpty differ only in the icon
     * resource passed to setIcon.
     */
    fun showError(title: String) {
        retryView.apply {
            setTitle(title)
            setIcon(2131231096)
            visibility = View.VISIBLE
        }
    }

    fun showEmpty(title: String) {
        retryView.apply {
            setTitle(title)
            setIcon(2131231198)
            visibility = View.VISIBLE
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val measuredHeight = bottom - top
        val measuredWidth = right - left
        var contentTop = paddingTop
        toolbar.layout(0, contentTop, toolbar.measuredWidth, contentTop + toolbar.measuredHeight)

        contentTop += toolbar.measuredHeight
        emptyView?.run {
            if (visibility != View.GONE) {
                layout(0, contentTop, this.measuredWidth, contentTop + this.measuredHeight)
            }
        }
        list.layout(0, contentTop, list.measuredWidth, contentTop + list.measuredHeight)

        if (progressView.visibility != View.GONE) {
            // The spinner is centred in the area below the toolbar: with height 800, contentTop 80
            // and a 44px spinner, top = 80 + (720 - 44) / 2 = 418.
            val draw = measuredHeight - contentTop
            val top = contentTop + (draw - progressView.measuredHeight) / 2
            val left = (measuredWidth - progressView.measuredWidth) / 2
            progressView.layout(
                    left,
                    top,
                    left + progressView.measuredWidth,
                    top + progressView.measuredHeight
            )
        }

        if (showResultBtn.visibility != View.GONE) {
            // The button panel overlaps the end of the list by its shadow height
            val paddingVertical = contentTop + (list.measuredHeight - showResultBtn.shadowHeight)
            // With list height 592 starting at contentTop 80 and shadowHeight 8, the panel top is
            // 80 + 592 - 8 = 664.
            showResultBtn.layout(0, paddingVertical, measuredWidth, paddingVertical + showResultBtn.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val measuredHeight = MeasureSpec.getSize(heightMeasureSpec)
        var contentHeight = paddingTop
        toolbar.measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )

        contentHeight += toolbar.measuredHeight
        // Measured before the panel is counted, so the retry view fills everything below the
        // toolbar, including the panel's area, while the list is shortened afterwards.
        emptyView?.run {
            if (visibility != View.GONE) {
                measure(
                        MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(measuredHeight - contentHeight, MeasureSpec.EXACTLY)
                )
            }
        }

        if (showResultBtn.visibility != View.GONE) {
            showResultBtn.measure(
                    MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(showResultBtn.layoutParams.height, MeasureSpec.EXACTLY)
            )

            // The list loses the panel's background height plus its bottom inset padding; with
            // height 800, top padding 24, toolbar 56, background 80 and inset 48, the list gets
            // 800 - 80 - 128 = 592.
            contentHeight += showResultBtn.backgroundHeight + showResultBtn.paddingBottom
        }

        list.measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight - contentHeight, MeasureSpec.EXACTLY)
        )

        if (progressView.visibility != View.GONE) {
            progressView.measure(
                    MeasureSpec.makeMeasureSpec(progressView.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(progressView.layoutParams.height, MeasureSpec.EXACTLY)
            )
        }

        // Uses the spec sizes whatever their mode, so the layout relies on its parent to pass the
        // dimensions it should fill.
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    /**
     * Declaring no overlapping rendering lets alpha be applied to this layout without an offscreen
     * buffer.
     */
    override fun hasOverlappingRendering() = false
}
