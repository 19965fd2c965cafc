/*
 * A screen container that stacks a toolbar over a full-size list, with an empty-state view over
 * the list area and a progress spinner centred below the toolbar. onMeasure gives the toolbar the
 * full width and its layout-param height, then gives the list and empty view whatever height is
 * left after the toolbar and vertical padding. onLayout places every child starting at paddingTop,
 * so insets set as padding move all of them down. The empty view is created the first time an
 * empty message or title is shown, and it stays a child after that.
 */
package classifieds.yalla.features.payment.packages

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView

import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.isEdgeToEdgeEnabled
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarTextButton

import com.lalafo.R

class PaymentPackagesLayout(context: Context) : ViewGroup(context) {

    /**
     * Starts GONE, so it takes no toolbar space until a caller makes it visible; the height of -1
     * is the MATCH_PARENT value.
     */
    var skipBtn: ToolbarTextButton = ToolbarTextButton(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, -1)
        setTitle(R.string.payment_skip)
        visibility = View.GONE
    }

    /**
     * Must be declared after skipBtn, because property initializers run in order and this one
     * passes skipBtn to the toolbar.
     */
    val toolbar: Toolbar = Toolbar(context).apply {
        setTitle(R.string.payment_sell_faster)
        addButton(skipBtn, false)
    }

    val list: RecyclerView
    var emptyView: EmptyView? = null
    val progressBar: ProgressBar

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.themed_controller_background))
        toolbar.setTitle(R.string.payment_sell_faster)
        addView(toolbar)
        // Children are added in draw order: toolbar, list, progress bar, and later the empty view,
        // which therefore draws over the list.
        list = RecyclerListView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        addView(list)
        progressBar = ProgressBar(context).apply {
            ViewUtils.setVisible(this, false)
            // Default params are WRAP_CONTENT, which measureChild in onMeasure uses to size the
            // spinner.
            layoutParams = generateDefaultLayoutParams()
        }
        addView(progressBar)
        if (isEdgeToEdgeEnabled()) {
            ViewUtils.enableEdgeToEdge(this)
            // Turning off clip-to-padding lets list items scroll into the bottom inset padding
            // instead of being cut off above it.
            list.setClipToPadding(false)
            // Top inset pads the whole layout, bottom inset pads only the list
            ViewCompat.setOnApplyWindowInsetsListener(this, object : androidx.core.view.OnApplyWindowInsetsListener {
                override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                    // Changing padding requests a new layout, and both onMeasure and onLayout read
                    // paddingTop, so the toolbar moves below the status bar.
                    setPadding(0, insets.systemWindowInsetTop, 0, 0)
                    list.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
                    return insets
                }
            })
        }
    }

    /**
     * The view starts hidden and is added last, so it draws above the list once it is shown.
     */
    private fun createEmptyView() {
        val context = context
        emptyView = EmptyView(context)

        ViewUtils.setVisible(emptyView!!, false)
        emptyView?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(emptyView)
    }

    /**
     * Creates the empty view if needed, then sets its title and shows it; the list stays visible
     * underneath.
     */
    fun showEmptyMessage(string: String?) {
        if (emptyView == null) {
            createEmptyView()
        }

        if (emptyView != null) {
            emptyView!!.setTitle(string)
        }

        if (emptyView != null) {
            ViewUtils.setVisible(emptyView!!, true)
        }
    }

    fun showEmptyTitle(string: String?) {
        if (emptyView == null) {
            createEmptyView()
        }

        if (emptyView != null) {
            emptyView!!.setTitle(string)
        }

        if (emptyView != null) {
            ViewUtils.setVisible(emptyView!!, true)
        }
    }

    /**
     * Children take their measured widths from x = 0. Example: paddingTop 24 and toolbar height 56
     * give listTop 80.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val paddingTop = paddingTop
        toolbar.layout(0, paddingTop, toolbar.measuredWidth, paddingTop + toolbar.measuredHeight)
        val listTop = paddingTop + toolbar.measuredHeight

        list.layout(0, listTop, list.measuredWidth, listTop + list.measuredHeight)

        if (emptyView != null && emptyView!!.visibility != View.GONE) {
            emptyView!!.layout(0, listTop, emptyView!!.measuredWidth, listTop + emptyView!!.measuredHeight)
        }

        if (progressBar.visibility != View.GONE) {
            // The spinner is centred across the full width and vertically in the space below the
            // toolbar. Example: height 800, listTop 80, spinner 48 gives top = 80 + (800 − 80 −
            // 48) / 2 = 416.
            val left = (r - l - progressBar.measuredWidth) / 2
            val top = listTop + (b - t - listTop - progressBar.measuredHeight) / 2
            progressBar.layout(left, top, left + progressBar.measuredWidth, top + progressBar.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)

        // The toolbar's layout params must hold a fixed pixel height, because that value is used
        // as an EXACTLY size.
        toolbar.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, View.MeasureSpec.EXACTLY))

        // Example: height 800, toolbar 56, paddingTop 24, paddingBottom 0 gives listHeight 720.
        val listHeight = height - toolbar.measuredHeight - paddingTop - paddingBottom
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(listHeight, View.MeasureSpec.EXACTLY))

        if (progressBar.visibility != View.GONE) {
            measureChild(progressBar, widthMeasureSpec, heightMeasureSpec)
        }

        // A null emptyView also passes this check, so the null test inside is still needed.
        if (emptyView?.visibility != View.GONE) {
            if (emptyView != null) {
                emptyView!!.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(listHeight, View.MeasureSpec.EXACTLY))
            }
        }

        // The spec sizes are used in every measure mode.
        setMeasuredDimension(width, height)
    }

    /**
     * Returning false lets the framework apply alpha to this view without drawing it into an
     * offscreen buffer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
