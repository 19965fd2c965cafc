/*
 * Builds the wallet top-up screen in code: a toolbar at the top, a list below it, a button panel
 * pinned to the bottom, a centred progress spinner, and a retry view added on first use. onMeasure
 * sizes the children and onLayout places them. Both passes skip children marked GONE and work
 * inside the padding. The window-insets listener sets that padding from the system insets, so
 * content stays between the top and bottom system areas. The toolbar's measured height sets the
 * offset where the list, retry view and spinner area begin.
 */
package classifieds.yalla.features.wallet.topup

import extensions.setupList
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.setupView
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.SubmitButtonWithRefillPanelView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.translations.data.local.ResourceStorage
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.id as IdRes
import com.lalafo.R.string as StringRes

@SuppressLint("ViewConstructor")
class TopUpWalletLayout(context: Context, private val resStorage: ResourceStorage) : ViewGroup(context) {

    val toolbar: Toolbar = Toolbar(context).apply {
        setId(IdRes.wallet_toolbar)
        setNavigationButton(DrawableRes.ic_arrow_back)
        setTitle(resStorage.getString(StringRes.ppv_campaign_wallet_topup))
    }

    val buttonPanel: SubmitButtonWithRefillPanelView = SubmitButtonWithRefillPanelView(context)

    /**
     * Stays null until getRetryView first runs. onMeasure and onLayout check for null before
     * touching it.
     */
    var emptyView: EmptyView? = null

    val progressView = RadialProgressView(context).apply {
        visibility = View.GONE
    }

    val list = RecyclerListView(context).apply {
        setLayoutManager(LinearLayoutManager(context))
        setId(IdRes.list)
        setupList()
        setHasFixedSize(true)
    }

    // Lazily creates the retry view and attaches it to this layout.
    private fun getRetryView(): EmptyView {
        // The view is created and added only once. Later calls return the same instance, so the
        // retry view is never added twice.
        if (emptyView == null) {
            emptyView = EmptyView(context).apply {
                visibility = View.GONE
                setActionButtonText(resStorage.getString(StringRes.all_retry))
            }
            // It is added after the children from init, so it draws above the list, panel and
            // spinner.
            addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        return emptyView as EmptyView
    }

    /**
     * The order of addView calls sets the drawing order. The panel draws over the list, and the
     * spinner draws over both.
     */
    init {
        setBackgroundColorRes(ColorRes.themed_controller_background)
        addView(toolbar)
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(buttonPanel)
        addView(progressView, LayoutParams(dpToPx(44), dpToPx(44)))
        setupView()
        // The values from insets.m() and insets.j() become the top and bottom padding, which both
        // layout passes subtract. The insets are returned, so they are passed on rather than
        // consumed.
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            setPadding(0, insets.m(), 0, insets.j())
            return@setOnApplyWindowInsetsListener insets
        }
    }

    /**
     * Declares that the content does not overlap, so the framework can apply alpha without an
     * offscreen buffer.
     */
    override fun hasOverlappingRendering() = false

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        val top = paddingTop
        // Coordinates are relative to this view. For example, with l=0, r=1080 and paddingRight=0,
        // right is 1080.
        val right = r - l - paddingRight
        val bottom = b - t - paddingBottom

        toolbar.layout(left, top, right, top + toolbar.measuredHeight)
        val offset = top + toolbar.measuredHeight

        if (progressView.visibility != View.GONE) {
            // Centres the spinner horizontally, and vertically within the area below the toolbar.
            // With left=0, right=1080, bottom=2000, offset=200 and a 132px spinner, pLeft is 474
            // and pTop is 1034.
            val pLeft = (right + left - progressView.measuredWidth) / 2
            val pTop = (bottom + offset - progressView.measuredHeight) / 2
            progressView.layout(pLeft, pTop, pLeft + progressView.measuredWidth, pTop + progressView.measuredHeight)
        }

        emptyView?.let {
            if (it.visibility != View.GONE) {
                it.layout(left, offset, left + it.measuredWidth, offset + it.measuredHeight)
            }
        }

        if (list.visibility != View.GONE) {
            // The list's height excludes only the panel's backgroundHeight. Any part of the panel
            // taller than that overlaps the end of the list.
            list.layout(left, offset, left + list.measuredWidth, offset + list.measuredHeight)
        }

        if (buttonPanel.visibility != View.GONE) {
            // The panel's bottom edge sits on the bottom of the padded area, whatever its height.
            val panelTop = bottom - buttonPanel.measuredHeight
            buttonPanel.layout(left, panelTop, right, panelTop + buttonPanel.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val availableHeight = height - paddingTop - paddingBottom
        val availableWidth = width - paddingLeft - paddingRight

        // The toolbar is measured with an exact height read from layoutParams.height, so that
        // field must hold a pixel size.
        toolbar.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY))

        val heightWithoutToolbar = availableHeight - toolbar.measuredHeight

        emptyView?.let {
            if (it.visibility != View.GONE) {
                // Uses the full width, not the padded width, and the height left below the
                // toolbar.
                it.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height - (toolbar.measuredHeight + paddingTop + paddingBottom), MeasureSpec.EXACTLY))
            }
        }

        if (buttonPanel.visibility != View.GONE) {
            // AT_MOST lets the panel pick its own height, capped at the space below the toolbar.
            buttonPanel.measure(
                    MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(heightWithoutToolbar, MeasureSpec.AT_MOST)
            )
            buttonPanel.measuredHeight
            buttonPanel.shadowHeight
        }

        if (progressView.visibility != View.GONE) {
            // The spinner's size comes from the fixed 44dp layout params set in init.
            progressView.measure(
                    MeasureSpec.makeMeasureSpec(progressView.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(progressView.layoutParams.height, MeasureSpec.EXACTLY)
            )
        }

        if (list.visibility != View.GONE) {
            var panelHeight = 0
            if (buttonPanel.visibility != View.GONE) {
                // Only the panel's backgroundHeight is reserved below the list, not its full
                // measured height.
                panelHeight = buttonPanel.backgroundHeight
            }
            list.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - (toolbar.measuredHeight + paddingTop + paddingBottom + panelHeight), MeasureSpec.EXACTLY)
            )
        }
        // This view always takes the full size from the parent's specs, whatever its mode.
        setMeasuredDimension(width, height)
    }
}
