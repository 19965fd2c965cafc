/*
 * Draws a dimmed overlay over the whole view with a rounded cut-out around a target rectangle, and
 * shows a bold heading, a tip text and an OK button in white over it. Until setActionBtnTarget
 * supplies the target, measuring, layout and drawing skip all of this, and the view is made
 * visible only once a target exists. The cut-out rectangle and overlayPath are derived from the
 * target and rebuilt when it changes or the view resizes. onLayout stacks heading, tip and button
 * with one padding between them, starting either below the target or at the layout's top.
 */
package classifieds.yalla.features.profile.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Button
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.spToPx
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R

class ProfileAnalyticsTipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Target rectangle; while null, onMeasure, onLayout and onDraw add nothing to the ViewGroup
     * defaults and show() does nothing.
     */
    private var actionBtnRect: Rect? = null
    /**
     * When true, the stacked content starts at onLayout's top argument rather than below the
     * target.
     */
    private var business = false
    private val efficiencyText: TextBlock
    private var tipText: TextBlock
    private val okButton: Button

    /**
     * Cut-out area derived from the target in setActionBtnTarget; it becomes the hole in
     * overlayPath.
     */
    private val contentRect: RectF
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColorCompat(R.color.black_204_alpha)
    }
    private val overlayPath = Path()

    private val padding = dpToPx(16)
    private val horizontalMargin = dpToPx(8)

    private val cornerRadius = dpToPx(4).toFloat()

    init {

        efficiencyText = TextBlock(this)
            .typeface(context.getUbuntuBoldFont())
            .color(context.getColorCompat(R.color.white))
            .textSize(spToPx(32))
            .text(resources.getString(R.string.profile_analytics__profile_efficiency))

        tipText = TextBlock(this)
            .typeface(context.getUbuntuRegularFont())
            .color(context.getColorCompat(R.color.white))
            .textSize(spToPx(20))
            .lineSpacing(dpToPxFloat(28f))
            .maxWidth(dpToPx(280))
            .text(resources.getString(R.string.profile_analytics__track_the_efficiency_of_your_profile_and_get_tips_on_how_to_increase_its_efficiency))

        contentRect = RectF()
        okButton = Button(context, null, R.attr.lalafoRoundWhiteCornerButtonTransparentStyle).apply {
            setText(R.string.ok)
            textSize = 17f
            setTypeface(context.getUbuntuMediumFont())
            layoutParams = (LayoutParams(LayoutParams.WRAP_CONTENT, dpToPx(48))).apply {
                val paddings = padding * 3
                // setPadding resolves to the button here, since LayoutParams has no such method,
                // giving it three paddings (48dp) on each side.
                setPadding(paddings, 0, paddings, 0)
            }
        }
        // ViewGroups skip onDraw by default; without this, neither the overlay nor the texts would
        // be drawn.
        setWillNotDraw(false)
        addView(okButton)
    }

    private fun show() {
        if (actionBtnRect != null) {
            visibility = VISIBLE
            // A new layout pass is needed because earlier passes measured and placed nothing while
            // the target was null.
            requestLayout()
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        actionBtnRect?.also {
            canvas.drawPath(overlayPath, overlayPaint)
            efficiencyText.draw(canvas)
            tipText.draw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        actionBtnRect?.apply {
            var backTop = top
            if (!business) {
                // Content begins one padding below the target's bottom edge; each later item then
                // sits one padding below the previous one.
                backTop = this.bottom + padding
            }
            efficiencyText.layout(changed, padding, backTop, padding + efficiencyText.measuredWidth, backTop + efficiencyText.measuredHeight)
            backTop += efficiencyText.measuredHeight + padding
            tipText.layout(changed, padding, backTop, padding + tipText.measuredWidth, backTop + tipText.measuredHeight)
            backTop += tipText.measuredHeight + padding
            okButton.layout(padding, backTop, padding + okButton.measuredWidth, backTop + okButton.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        actionBtnRect?.also {
            measureChild(okButton, MeasureSpec.makeMeasureSpec(okButton.layoutParams.width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(okButton.layoutParams.height, MeasureSpec.EXACTLY))
            // Both texts get the view width minus one padding on each side.
            efficiencyText.measure(width - padding * 2, height)
            tipText.measure(width - padding * 2, height)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The outer dim rectangle spans the whole view, so it must follow the new size.
        rebuildOverlayPath(w, h)
    }

    // Uses whatever contentRect holds; called on size change and on a new target.
    private fun rebuildOverlayPath(w: Int, h: Int) {
        actionBtnRect?.also {
            // Dim the whole view and cut the highlighted area out of it
            overlayPath.reset()
            overlayPath.addRect(0f, 0f, w.toFloat(), h.toFloat(), Path.Direction.CW)
            overlayPath.addRoundRect(contentRect, cornerRadius, cornerRadius, Path.Direction.CW)
            // With EVEN_ODD, the area inside both shapes is left unfilled, so the target shows
            // through the dim layer undimmed.
            overlayPath.fillType = Path.FillType.EVEN_ODD
        }
    }

    fun setActionBtnTarget(actionBtnTarget: Rect) {
        actionBtnRect = actionBtnTarget
        val contentX = actionBtnTarget.left.toFloat() + horizontalMargin
        val contentY = actionBtnTarget.top.toFloat() - padding
        // Example with padding 16 and margin 8 px: target (100,200,300,260) gives left 108, top
        // 184, right 108+200-16=292, bottom 184+60-16=228.
        contentRect.set(contentX, contentY, contentX + actionBtnTarget.width() - padding, contentY + actionBtnTarget.height() - padding)
        // Before the first layout width and height are 0; onSizeChanged rebuilds the path once the
        // real size is known.
        rebuildOverlayPath(width, height)
        show()
    }

    fun setBusiness(isBusiness: Boolean) {
        business = isBusiness
        requestLayout()
        invalidate()
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // The same listener fires for a tap on the overlay or on the OK button.
        okButton.setOnClickListener(l)
    }
}
