/*
 * Builds the campaign screen as a hand-laid-out ViewGroup: a toolbar on top, a list filling the
 * space under it, an optional bottom button panel, a centred progress spinner, a floating call
 * button in the bottom-right corner with a tooltip and full-size tap overlay, and a lazily created
 * retry view. Children are created in property initialisers and added in init. The window-insets
 * listener turns the system bar heights into top and bottom padding. onMeasure then sizes only the
 * children that are not GONE, within that padding, and onLayout places them. Callers drive the
 * screen by toggling visibility and attaching click handlers through the public methods.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.pagination.setupLinearGrid
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import analytics.events.Ids
import classifieds.yalla.features.payment.ppv.widget.TooltipView
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundResource
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.SubmitButtonWithPanelView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton

@SuppressLint("ViewConstructor")
class CampaignLayout(context: Context, private val resStorage: LocalizedResources) : ViewGroup(context) {

    val toolbar: Toolbar = Toolbar(context).apply {
        id = Ids.toolbar_ppv
        setNavigationButton(DrawableIds.ic_close)
        setTitle(resStorage.getString(StringResources.ppv_campaign_title))
    }

    val buttonPanel: SubmitButtonWithPanelView = SubmitButtonWithPanelView(context).apply {
        visibility = View.GONE
    }

    val progressView: RadialProgressView = RadialProgressView(context).apply {
        visibility = View.GONE
    }

    /**
     * setHasFixedSize(true) fits here because onMeasure always gives the list an exact size that
     * does not depend on its items.
     */
    val list: RecyclerListView = RecyclerListView(context).apply {
        layoutManager = LinearLayoutManager(context)
        id = Ids.list
        setupLinearGrid()
        setHasFixedSize(true)
    }

    val pushCallbackButton: FloatingActionButton = FloatingActionButton(context).apply {
        id = generateViewId()
        backgroundTintList = ColorStateList.valueOf(resolveColor(context, ColorIds.pink))
        // A fresh drawable from the constant state, then mutated, keeps the colour filter off the
        // shared ic_phone_call drawable; constantState!! throws if the loaded drawable has none.
        val drawable = (loadDrawable(
            context,
            DrawableIds.ic_phone_call
        ).constantState!!.newDrawable())
        // API 29 and later assign a colorFilter object, while older versions use the two-argument
        // setColorFilter; both apply the same white MULTIPLY filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            drawable.mutate().colorFilter = PorterDuffColorFilter(
                resolveColor(
                    context,
                    ColorIds.white
                ), PorterDuff.Mode.MULTIPLY
            )
        else drawable.mutate()
            .setColorFilter(resolveColor(context, ColorIds.white), PorterDuff.Mode.MULTIPLY)
        this.setImageDrawable(drawable)
        elevation = 2f
        // Matches the 64dp square layout params given to the button in init.
        customSize = 64.dpToPxInt
        visibility = View.GONE
    }

    /**
     * onLayout places the tooltip from pushCallbackButton's top, so the tooltip is laid out after
     * the button in the same pass.
     */
    private val tooltipView: TooltipView = TooltipView(context).apply {
        textViewCell.setText(
            resStorage.getString(StringResources.bp_push__want_to_save_up_to_on_promotion))
        anchorView = pushCallbackButton
        visibility = View.GONE
    }

    // Full-size overlay that takes taps while the tooltip is shown
    private val tooltipClickArea: View = View(context).apply {
        visibility = View.GONE
    }

    /**
     * Stays null until retryView is first read; onMeasure and onLayout check it directly, so it
     * takes no space before then.
     */
    var emptyView: EmptyView? = null

    /**
     * On first read, this creates the EmptyView hidden with a retry button label and adds it as a
     * full-size child; later reads return the same instance.
     */
    private val retryView: EmptyView
        get() {
            return if (emptyView != null)
                emptyView!!
            else {
                emptyView = EmptyView(
                    context,
                ).also {
                    it.visibility = View.GONE
                    it.setActionButtonText(resStorage.getString(StringResources.all_retry))
                }
                addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                emptyView!!
            }
        }

    init {
        setBackgroundResource(this, ColorIds.themed_controller_background)
        addView(toolbar)
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(buttonPanel)
        addView(
            progressView,
            LayoutParams(44.dpToPxInt, 44.dpToPxInt)
        )
        addView(
            pushCallbackButton,
            LayoutParams(64.dpToPxInt, 64.dpToPxInt)
        )
        addView(
            tooltipView,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        )
        addView(tooltipClickArea, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Insets are requested once the view is attached. The listener turns the top and bottom
        // system window insets into padding and sets left and right padding to 0. Measuring and
        // layout subtract this padding, which keeps the toolbar below the status bar and the panel
        // above the navigation bar.
        requestApplyInsetsWhenAttached()
        ViewCompat.setOnApplyWindowInsetsListener(this,
            object : androidx.core.view.OnApplyWindowInsetsListener {
                override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                    setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
                    return insets
                }
            })
    }


    /**
     * Both show methods reuse the one retry view and only swap its title and icon; changing
     * visibility from GONE makes it request a new layout, in which it is measured and placed.
     */
    fun showNoInternet(message: String) {
        retryView.setTitle(message)
        retryView.setIcon(DrawableIds.ic_no_internet)
        retryView.visibility =View.VISIBLE
    }

    fun showWarning(message: String) {
        retryView.setTitle(message)
        retryView.setIcon(DrawableIds.ic_warning)
        retryView.visibility = View.VISIBLE
    }

    /**
     * Returning false lets the framework apply alpha to each child directly instead of through an
     * offscreen layer.
     */
    override fun hasOverlappingRendering() = false

    //region layout-measure

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val w = r - l
        val h = b - t

        // x and y are the top-left of the padded content area, and xa and ya are its width and
        // height; every child below is placed relative to these.
        val x = paddingLeft
        val y = paddingTop

        val xa = w - paddingLeft - paddingRight
        val ya = h - paddingTop - paddingBottom

        toolbar.layout(x, y, x + xa, y + toolbar.measuredHeight)

        var yc = y + toolbar.measuredHeight

        if (progressView.visibility != View.GONE) {
            // The spinner is centred horizontally in the content area and vertically in the part
            // below the toolbar. With x=0 and xa=1080, a 132px spinner gets pLeft = 474. With
            // y=72, toolbar 168 (yc=240) and ya=2200, pTop = (240+72+2200-132)/2 = 1190.
            val pLeft =
                (x + x + xa - progressView.measuredWidth) / 2
            val pTop =
                (yc + y + ya - progressView.measuredHeight) / 2
            progressView.layout(
                pLeft,
                pTop,
                pLeft + progressView.measuredWidth,
                pTop + progressView.measuredHeight
            )
        }

        val viewsToOffset = arrayOf<View?>(
            emptyView
        )

        viewsToOffset.forEach {
            if (it != null && it.visibility != View.GONE) {
                // The empty view starts right under the toolbar and uses its measured size, which
                // covers the rest of the content area.
                it.layout(x, yc, x + it.measuredWidth, yc + it.measuredHeight)
            }
        }

        if (list.visibility != View.GONE) {
            // The list's measured height already leaves out the panel's backgroundHeight, so it
            // ends that far above the bottom of the content area.
            list.layout(x, yc, x + list.measuredWidth, yc + list.measuredHeight)
        }

        if (buttonPanel.visibility != View.GONE) {
            // The panel is bottom-aligned to the content area and spans its full width.
            yc = y + ya - buttonPanel.measuredHeight
            buttonPanel.layout(
                x,
                yc,
                x + xa,
                yc + buttonPanel.measuredHeight
            )
        }

        if (pushCallbackButton.visibility != View.GONE) {
            // The button sits 19dp in from the right and bottom edges of the content area.
            pushCallbackButton.layout(
                x + xa - pushCallbackButton.measuredWidth - 19.dpToPxInt,
                y + ya - pushCallbackButton.measuredHeight - 19.dpToPxInt,
                x + xa - 19.dpToPxInt,
                y + ya - 19.dpToPxInt
            )
        }

        if (tooltipView.visibility != View.GONE) {
            // The tooltip's right edge is 8dp in from the content's right edge, and its bottom is
            // 2dp above the button's top.
            tooltipView.layout(
                x + xa - tooltipView.measuredWidth - 8.dpToPxInt,
                pushCallbackButton.top - tooltipView.measuredHeight - 2.dpToPxInt,
                x + xa - 8.dpToPxInt,
                pushCallbackButton.top - 2.dpToPxInt
            )
            // The overlay is placed at this view's origin using its measured size, which
            // measureChild reduced by this view's padding.
            tooltipClickArea.layout(
                0,
                0,
                tooltipClickArea.measuredWidth,
                tooltipClickArea.measuredHeight
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)

        // max and maxW are the content height and width inside the padding; mh is the height left
        // under the toolbar and caps the button panel.
        val max = height - paddingTop - paddingBottom
        val maxW = width - paddingLeft - paddingRight

        toolbar.measure(MeasureSpec.makeMeasureSpec(maxW, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY))

        val mh = max - toolbar.measuredHeight

        if (emptyView != null && emptyView?.visibility != View.GONE) {
            emptyView
                ?.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(
                        height - (toolbar.measuredHeight + paddingTop + paddingBottom),
                        MeasureSpec.EXACTLY
                    )
                )
        }

        if (buttonPanel.visibility != View.GONE) {
            buttonPanel.measure(
                MeasureSpec.makeMeasureSpec(maxW, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mh, MeasureSpec.AT_MOST)
            )
            val bpBackgroundHeight = buttonPanel.measuredHeight - buttonPanel.shadowHeight
        }

        if (progressView.visibility != View.GONE) {
            progressView.measure(
                MeasureSpec.makeMeasureSpec(progressView.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(progressView.layoutParams.height, MeasureSpec.EXACTLY)
            )
        }

        if (list.visibility != View.GONE) {
            // When the panel is shown, the list loses the panel's backgroundHeight. Example:
            // height 2400, toolbar 168, padding 72+128 and background 200 give the list 1832.
            val bPanelPadding = if (buttonPanel.visibility != View.GONE)
                buttonPanel.backgroundHeight
            else
                0
            list.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(
                    height - (toolbar.measuredHeight + paddingTop + paddingBottom + bPanelPadding),
                    MeasureSpec.EXACTLY
                )
            )
        }

        if (pushCallbackButton.visibility != View.GONE) {
            // measureChild applies the layout params from init: 64dp exact for the button,
            // WRAP_CONTENT for the tooltip and MATCH_PARENT for the overlay.
            measureChild(pushCallbackButton, widthMeasureSpec, heightMeasureSpec)
        }

        if (tooltipView.visibility != View.GONE) {
            measureChild(tooltipView, widthMeasureSpec, heightMeasureSpec)
            measureChild(tooltipClickArea, widthMeasureSpec, heightMeasureSpec)
        }

        // This always takes the spec sizes whatever their mode, so the layout expects its parent
        // to give it a definite size.
        setMeasuredDimension(width, height)
    }

    fun setOnPushCallbackButtonListener(listener: OnClickListener) {
        pushCallbackButton.setOnClickListener(listener)
    }

    fun setPushCallbackButtonTooltipListener(listener: OnClickListener) {
        // The tooltip and the full-size overlay share one listener, so while the tooltip is shown,
        // a tap anywhere on the overlay reaches it.
        tooltipClickArea.setOnClickListener(listener)
        tooltipView.setOnClickListener(listener)
    }

    fun setPushCallbackButtonTooltipVisibility(show: Boolean) {
        // The overlay and tooltip are always switched together, so the overlay only catches taps
        // while the tooltip is visible.
        tooltipClickArea.setVisibleOrGone(show)
        tooltipView.setVisibleOrGone(show)
    }

    fun setPushCallbackButtonVisibility(show: Boolean) {
        // This uses FloatingActionButton's own show and hide instead of setting visibility
        // directly.
        if (show) pushCallbackButton.show() else pushCallbackButton.hide()
    }
}
