/*
 * Builds the address step of ad posting as a custom view group that stacks a toolbar, a vertical
 * list, an optional divider with a horizontal strip of selected values, and a completeness bar
 * from top to bottom. A loading spinner and an error/retry view are laid over the list area.
 * onMeasure adds the heights of the fixed children into a running total and gives the list
 * whatever height is left. onLayout then walks down the same stack with a running top offset. On
 * Lollipop and later, window insets become the top and bottom padding that both passes start from.
 */
package classifieds.yalla.features.ad.postingv2.params.location.address

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import classifieds.yalla.features.ad.postingv2.widget.progress.AdCompletenessProgressBar
import classifieds.yalla.shared.colorOf
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.isLollipop
import classifieds.yalla.shared.requestApplyInsets
import classifieds.yalla.shared.widgets.DividerView
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.color as Colors
import com.lalafo.R.drawable as Drawables
import com.lalafo.R.id as Ids
import com.lalafo.R.string as Strings

/**
 * The constructor also needs a ResourceStorage, so this view has no standard (Context,
 * AttributeSet) constructor and can only be built in code.
 */
@SuppressLint("ViewConstructor")
class AddressParamLayout(
    context: Context,
    private val resStorage: ResourceStorage
) : ViewGroup(context) {
    private val dimen8dp = dp(8)
    private val dimen10dp = dp(10)
    private val dimen16dp = dp(16)

    /**
     * onMeasure gives the toolbar exactly the height in its layout params, because
     * addView(toolbar) passes no params of its own.
     */
    val toolbar = Toolbar(context).apply {
        setNavigationButton(Drawables.ic_back_arrow)
        setTitle(resStorage.getString(Strings.all_location))
    }
    val list = RecyclerListView(context).apply {
        id = Ids.list
        // Turning off predictive item animations keeps the layout manager from laying out items
        // that are off screen.
        layoutManager = object : LinearLayoutManager(context) {
            override fun supportsPredictiveItemAnimations() = false
        }
    }
    val progressView = RadialProgressView(context).apply {
        visibility = View.GONE
    }
    /**
     * Stays null until the first error message is shown, so measure and layout skip it with null
     * checks.
     */
    var emptyView: EmptyView? = null
    /**
     * This divider is not a child view, so it is measured, placed and drawn by hand in onMeasure,
     * onLayout and onDraw.
     */
    private val underlineCell = DividerView(this).apply {
        setColor(colorOf(context, Colors.divider_grey))
    }
    val adCompletenessProgressBar = AdCompletenessProgressBar(context, resStorage).apply {
        setPadding(dimen16dp, dimen8dp, dimen16dp, dimen16dp)
    }
    val selectedParamsList = RecyclerListView(context).apply {
        id = Ids.list2
        isHorizontalScrollBarEnabled = false
        isVerticalFadingEdgeEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER
        setPadding(dimen8dp, dimen10dp, dimen10dp, dimen8dp)
        setHasFixedSize(true)
        // The strip scrolls sideways with no item animator, so changes to the selected values
        // appear at once.
        layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun supportsPredictiveItemAnimations() = false
        }
        itemAnimator = null
    }

    init {
        // Without this call a ViewGroup skips onDraw, and the hand-drawn divider would never
        // appear.
        setWillNotDraw(false)
        setBackgroundColor(colorOf(context, Colors.themed_controller_background))

        // Children are drawn in the order they are added, so the spinner draws over the list and
        // the strip.
        addView(toolbar)
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(selectedParamsList, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(adCompletenessProgressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(progressView, LayoutParams(dp(44), dp(44)))

        // The inset listener turns the status bar and navigation bar heights into vertical
        // padding, which onMeasure and onLayout then subtract.
        if (isLollipop()) {
            fitsSystemWindows = true
            requestApplyInsets(this@AddressParamLayout)
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
                insets
            }
        }
    }

    /**
     * Returning false lets alpha changes skip the off-screen buffer, on the basis that this view's
     * own drawing does not overlap itself.
     */
    override fun hasOverlappingRendering(): Boolean = false

    // Created lazily on the first error and then reused
    private fun getRetryView(): EmptyView {
        // The view is added after every other child, so when visible it covers the list and the
        // spinner. It starts GONE, so each caller must make it visible.
        return emptyView ?: EmptyView(context).apply {
            visibility = View.GONE

            setActionButtonText(resStorage.getString(Strings.all_retry))

            emptyView = this

            this@AddressParamLayout.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // View.draw calls onDraw before dispatchDraw, so the divider is painted under the
        // children, in the gap that onLayout leaves for it above the strip.
        underlineCell.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // The total starts with the inset padding, so every later child gets only the height
        // inside the system bars.
        var consumed = paddingTop + paddingBottom

        toolbar.measure(
            MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )
        consumed += toolbar.measuredHeight

        emptyView?.let {
            if (it.visibility != View.GONE) {
                // The error view is measured before the strip and the progress bar are added to
                // the total. It therefore also covers their rows. For example, height 1000,
                // padding 80 and toolbar 100 give it 820.
                it.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize - consumed, MeasureSpec.EXACTLY))
            }
        }
        // The divider height counts only when the strip is shown, because the divider is placed
        // only above the strip. Example for the list: 1000 − 80 padding − 100 toolbar − 60 strip −
        // 1 divider − 90 bar leaves 669.
        if (selectedParamsList.visibility != View.GONE) {
            measureChild(selectedParamsList, widthMeasureSpec, heightMeasureSpec)
            consumed += selectedParamsList.measuredHeight
            underlineCell.measure(widthSize, heightSize)
            consumed += underlineCell.height()
        }
        if (adCompletenessProgressBar.visibility != View.GONE) {
            measureChild(adCompletenessProgressBar, widthMeasureSpec, heightMeasureSpec)
            consumed += adCompletenessProgressBar.measuredHeight
        }
        // The list takes whatever height the other children leave
        list.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(heightSize - consumed, MeasureSpec.EXACTLY))
        if (progressView.visibility != View.GONE) {
            // The spinner keeps its fixed 44dp params and takes no part in the height total,
            // because it floats over the list.
            measureChild(progressView, widthMeasureSpec, heightMeasureSpec)
        }

        underlineCell.measure(widthSize, heightSize)

        // The view always takes the full size it is given, whatever the spec mode.
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Child coordinates are relative to this view, so the bottom and right edges are computed
        // from the size rather than from the raw b and r.
        val parentBottom = b - t - paddingBottom
        val parentRight = r - l - paddingRight

        var currentTop = paddingTop
        var currentLeft = paddingLeft

        toolbar.layout(
            0, currentTop,
            toolbar.measuredWidth, currentTop + toolbar.measuredHeight
        )
        currentTop += toolbar.measuredHeight

        // The error view starts at the same top as the list, so it overlaps the list instead of
        // pushing it down.
        emptyView?.let {
            if (it.visibility != View.GONE) {
                it.layout(currentLeft, currentTop, currentLeft + it.measuredWidth, currentTop + it.measuredHeight)
            }
        }

        list.layout(
            0, currentTop,
            list.measuredWidth, currentTop + list.measuredHeight
        )

        if (progressView.visibility != View.GONE) {
            // The spinner is centered across the width and between the toolbar bottom and the
            // padded bottom. For example, a right edge of 1080 and a width of 132 give a left edge
            // of 474.
            progressView.layout(
                (parentRight - progressView.measuredWidth) / 2, currentTop + (parentBottom - currentTop - progressView.measuredHeight) / 2,
                ((parentRight - progressView.measuredWidth) / 2) + progressView.measuredWidth, (currentTop + (parentBottom - currentTop - progressView.measuredHeight) / 2) + progressView.measuredHeight
            )
        }
        // The strip and the progress bar are stacked below the list, in reverse of the order in
        // which their heights were subtracted in onMeasure.
        currentTop += list.measuredHeight
        if (selectedParamsList.visibility != View.GONE) {
            underlineCell.place(changed, currentLeft, currentTop, currentLeft + underlineCell.width(), currentTop + underlineCell.height())
            currentTop += underlineCell.height()
            selectedParamsList.layout(
                currentLeft, currentTop,
                currentLeft + selectedParamsList.measuredWidth, currentTop + selectedParamsList.measuredHeight
            )
            currentTop += selectedParamsList.measuredHeight
        }
        // The completeness bar sits last, at the bottom edge of the padded area.
        if (adCompletenessProgressBar.visibility != View.GONE) {
            adCompletenessProgressBar.layout(
                currentLeft, currentTop,
                currentLeft + adCompletenessProgressBar.measuredWidth, currentTop + adCompletenessProgressBar.measuredHeight
            )
            currentTop += adCompletenessProgressBar.measuredHeight
        }
    }

    /**
     * This method differs from showUnknownErrorMessage only in its icon. Changing visibility from
     * GONE requests a new layout, so the error view is measured on the next pass.
     */
    fun showNetworkErrorMessage(message: String) {
        getRetryView().apply {
            title = message
            icon = Drawables.ic_no_internet
            visibility = View.VISIBLE
        }
    }

    fun showUnknownErrorMessage(message: String) {
        getRetryView().apply {
            title = message
            icon = Drawables.ic_warning
            visibility = View.VISIBLE
        }
    }
}
