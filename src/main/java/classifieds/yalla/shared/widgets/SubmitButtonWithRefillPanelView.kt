/*
 * A bottom panel that stacks an optional refill header, an optional refill block and a progress
 * button, and measures and places them itself. updateRefillPanel switches between the plain layout
 * and the experiment layout by changing the block's height, which children show, and
 * backgroundHeight. onMeasure sizes the visible children, and onLayout stacks them from the top
 * and centres the button horizontally. Clicks and progress state are forwarded to the button.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.wallet.view.RepeatRefillHeaderView
import classifieds.yalla.features.wallet.view.RepeatRefillView
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.setVisible
import com.lalafo.R.attr as StyleRes

class SubmitButtonWithRefillPanelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                                defStyleAttr: Int = 0) :
    ButtonPanelView(context, attrs, defStyleAttr) {
    private val topPadding = 8.dp
    private val horizontalPadding = 16.dp
    private val buttonSideInset = 32.dp
    private val panelBaseHeight = 80.dp
    private val refillHeight = 88.dp
    private val expandedRefillHeight = 124.dp
    private val refillHeaderHeight = 30.dp

    val refillHeader = RepeatRefillHeaderView(context).apply {
        setPadding(horizontalPadding, 0, horizontalPadding, 0)
        setVisible(this, false)
    }
    val refillBlock = RepeatRefillView(context).apply {
        setPadding(horizontalPadding, topPadding, horizontalPadding, 0)
        setVisible(this, false)
    }
    val button = ProgressButton(context, null, StyleRes.submitButtonStyle)

    private var progressShown = false

    init {
        addView(refillHeader, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refillHeaderHeight))
        addView(refillBlock, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refillHeight))
        // 340 by 48 dp is the button's preferred size; onMeasure narrows it when the panel is too
        // small.
        addView(button, ViewGroup.MarginLayoutParams(340.dp, 48.dp))
    }

    fun updateRefillPanel(visible: Boolean, isExperiment: Boolean) {
        // New layoutParams are set here because onMeasure reads the block's height from
        // refillBlock.layoutParams.height.
        refillBlock.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            if (isExperiment) expandedRefillHeight else refillHeight)
        setVisible(refillBlock, visible)
        setVisible(refillBlock.infoImage, !isExperiment)
        setVisible(refillHeader, isExperiment)
        // In the experiment layout the taller block and the header count together, less
        // shadowHeight; otherwise only the block counts. When visible, backgroundHeight in the
        // plain layout becomes 80 + 88 = 168 dp.
        val reprHeaderHeight = if (isExperiment) expandedRefillHeight + refillHeaderHeight - shadowHeight else refillHeight
        backgroundHeight = if (visible) panelBaseHeight + reprHeaderHeight else panelBaseHeight
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // This centres the button: a panel 360 px wide with a 328 px button leaves 16 px on each
        // side.
        val sideMargin = ((r - l) - button.measuredWidth) / 2
        var nextBlockY = 0
        if (refillHeader.visibility != View.GONE) {
            nextBlockY = refillHeader.run {
                layout(0, 0, measuredWidth, measuredHeight)
                measuredHeight
            }
        } else {
            // Without the header, content starts below shadowHeight rather than at the top.
            nextBlockY = shadowHeight
        }
        if (refillBlock.visibility != View.GONE) {
            nextBlockY += refillBlock.run {
                layout(0, nextBlockY, measuredWidth, nextBlockY + measuredHeight)
                measuredHeight
            }
        }
        // horizontalPadding (16 dp) also serves as the gap above the button.
        nextBlockY += horizontalPadding
        button.layout(sideMargin, nextBlockY, sideMargin + button.measuredWidth, nextBlockY + button.measuredHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Children are measured at exact sizes: the full width, and the height from their
        // layoutParams.
        if (refillHeader.visibility != View.GONE) {
            refillHeader.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(refillHeader.layoutParams.height, MeasureSpec.EXACTLY))
        }
        // The button keeps its 340 dp unless the panel has less than 32 dp to spare. At a width of
        // 300 dp the button becomes 300 − 32 = 268 dp.
        val buttonWidth = if ((width - buttonSideInset) < button.layoutParams.width) {
            width - buttonSideInset
        } else {
            button.layoutParams.width
        }
        if (refillBlock.visibility != View.GONE) {
            refillBlock.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(refillBlock.layoutParams.height, MeasureSpec.EXACTLY))
        }
        button.measure(
            MeasureSpec.makeMeasureSpec(buttonWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(button.layoutParams.height, MeasureSpec.EXACTLY))
    }

    /**
     * Click listeners go to the button, not to the panel.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) = button.setOnClickListener(listener)

    fun setProgress(progress: Boolean) {
        // Repeated calls with the same value return early, so button.setProgress runs only on a
        // change.
        if (progressShown == progress) return
        progressShown = progress
        button.setProgress(progressShown)
    }
}
