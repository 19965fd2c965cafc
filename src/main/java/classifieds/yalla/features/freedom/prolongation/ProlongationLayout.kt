/*
 * Lays out the prolongation screen: a toolbar with a hidden end action, a recycler list, a
 * centered radial progress, a full-area empty or error view, and a bottom panel whose secondary
 * button is hidden. Every child except the toolbar is measured and laid out only when it is not
 * GONE, so callers switch states by changing visibility. emptyView is added last, so it draws
 * above the list and the panel when shown. Top and bottom padding follow the window insets, and
 * clipToPadding is turned off so children can draw into that padded area.
 */
package classifieds.yalla.features.freedom.prolongation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import classifieds.yalla.features.cv.selection.widget.DoubleButtonPanelView
import classifieds.yalla.shared.applyEdgeToEdge
import classifieds.yalla.shared.applyToolbarStyle
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.setBackgroundColorRes
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarTextButton
import com.lalafo.R
import lists.applyListDefaults

class ProlongationLayout(context: Context) : ViewGroup(context) {

    val list: RecyclerListView
    val toolbar: Toolbar
    val actionButton: ToolbarTextButton
    val progressView: RadialProgressView
    val emptyView: EmptyView
    val bottomPanel: DoubleButtonPanelView

    init {
        // Capped at 160dp wide and stretched to the toolbar's height; it stays hidden until a
        // caller shows it.
        actionButton = ToolbarTextButton(context).apply {
            maxWidth = 160.dp
            layoutParams = ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            setTitle(R.string.freedom_donate_all)
            visibility = View.GONE
        }
        toolbar = Toolbar(context).apply {
            addEndView(actionButton)
        }.also {
            it.applyToolbarStyle(null)
        }
        list = RecyclerListView(context).apply {
            // A fixed id lets the framework save and restore the list's state, such as its scroll
            // position, when the view is recreated.
            id = R.id.list
            applyListDefaults()
            setHasFixedSize(true)
        }
        progressView = RadialProgressView(context).apply {
            visibility = View.GONE
        }
        emptyView = EmptyView(context).apply {
            visibility = View.GONE
            setActionButtonText(R.string.ok)
        }
        bottomPanel = DoubleButtonPanelView(context).apply {
            secondaryButton.visibility = View.GONE
            primaryButton.setText(R.string.submit)
        }

        setBackgroundColorRes(R.color.themed_controller_background)

        addView(toolbar)
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // These layout params are read back as exact sizes in onMeasure, so the progress is always
        // 44dp square and the panel always 90dp high.
        addView(progressView, LayoutParams(44.dp, 44.dp))
        addView(bottomPanel, LayoutParams(LayoutParams.MATCH_PARENT, 90.dp))
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        applyEdgeToEdge()
        // keep the content clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            clipToPadding = false
            setPadding(0, insets.l(), 0, insets.i())
            insets
        }
    }

    /**
     * Reuses emptyView for the no-content case and differs from showErrorState only in the icon it
     * sets. Neither method hides the list, the progress or the panel, and emptyView stays visible
     * until a caller sets it back to GONE.
     */
    fun showEmptyState(title: String?) {
        emptyView.setTitle(title)
        emptyView.setIcon(2131231096)
        emptyView.setAction2ButtonVisibility(false)
        emptyView.visibility = View.VISIBLE
    }

    fun showErrorState(title: String?) {
        emptyView.setTitle(title)
        emptyView.setIcon(2131231198)
        emptyView.setAction2ButtonVisibility(false)
        emptyView.visibility = View.VISIBLE
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The bottom and right edges of the content area, measured from this view's own origin and
        // excluding padding.
        val contentBottom = b - t - paddingBottom
        val contentRight = r - l - paddingRight
        var vPos = paddingTop
        var hPos: Int
        toolbar.layout(0, vPos, toolbar.measuredWidth, vPos + toolbar.measuredHeight)
        vPos += toolbar.measuredHeight
        // Worked example at 3x density: contentBottom is 1800 and the toolbar ends at 150, which
        // leaves 1650. Subtracting the 132px progress gives 1518, and half of that is 759, so the
        // progress top is 909 and it sits centered in the area under the toolbar.
        if (progressView.visibility != View.GONE) {
            hPos = (contentRight - progressView.measuredWidth) / 2
            val progressTop = (contentBottom - vPos - progressView.measuredHeight) / 2 + vPos
            progressView.layout(hPos, progressTop, hPos + progressView.measuredWidth, progressTop + progressView.measuredHeight)
        }
        if (emptyView.visibility != View.GONE) {
            emptyView.layout(0, vPos, emptyView.measuredWidth, vPos + emptyView.measuredHeight)
        }
        if (bottomPanel.visibility != View.GONE) {
            // The panel is pinned to the bottom of the content area, whatever the list's height.
            val panelTop = contentBottom - bottomPanel.measuredHeight
            bottomPanel.layout(0, panelTop, bottomPanel.measuredWidth, panelTop + bottomPanel.measuredHeight)
        }
        if (list.visibility != View.GONE) {
            // The list starts under the toolbar and, given its measured height, ends
            // backgroundHeight above contentBottom.
            list.layout(0, vPos, list.measuredWidth, vPos + list.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val contentHeight = height - paddingTop - paddingBottom

        toolbar.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )

        // The empty view fills the space from the toolbar down to the bottom padding, which covers
        // the area where the panel sits.
        if (emptyView.visibility != View.GONE) {
            emptyView.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight - toolbar.measuredHeight, MeasureSpec.EXACTLY)
            )
        }

        if (bottomPanel.visibility != View.GONE) {
            bottomPanel.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottomPanel.layoutParams.height, MeasureSpec.EXACTLY)
            )
        }

        if (list.visibility != View.GONE) {
            // The list's height is what remains after the toolbar, both vertical paddings and the
            // panel's backgroundHeight.
            list.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - toolbar.measuredHeight - paddingTop - paddingBottom - bottomPanel.backgroundHeight, MeasureSpec.EXACTLY)
            )
        }

        if (progressView.visibility != View.GONE) {
            progressView.measure(
                    MeasureSpec.makeMeasureSpec(progressView.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(progressView.layoutParams.height, MeasureSpec.EXACTLY)
            )
        }

        // This view always takes the full size offered by the parent's spec, whatever the spec's
        // mode.
        setMeasuredDimension(width, height)
    }

    override fun hasOverlappingRendering() = false
}
