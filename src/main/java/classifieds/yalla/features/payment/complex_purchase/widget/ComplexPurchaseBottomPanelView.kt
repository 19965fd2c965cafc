/*
 * Shows a bottom panel with a fixed-size submit button on the right, a title of up to two lines
 * drawn straight onto the canvas on the left, and a bold single-line count below the title.
 * setTitle stores the text and drops the cached layout. onMeasure rebuilds the layout at the width
 * left beside the button. onLayout uses that layout's height and line count to place the title and
 * the count. onDraw paints the layout at the offsets onLayout computed. A layout is therefore only
 * drawn after a measure and layout pass following setTitle.
 */
package classifieds.yalla.features.payment.complex_purchase.widget

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import classifieds.yalla.features.profile.widget.SimpleTextView
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.setStateListAnimatorCompat
import classifieds.yalla.shared.widgets.ButtonPanelView
import com.lalafo.R
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

class ComplexPurchaseBottomPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ButtonPanelView(context, attrs, defStyleAttr) {

    private var title: String? = null
    /**
     * Cached text layout for the title. It is null until the first measure after a title is set,
     * and it is reset by every new title.
     */
    private var layout: Layout? = null
    private var layoutBuilder: TextLayoutBuilder
    /**
     * Drawing origin of the title, written by onLayout and read by onDraw.
     */
    private var offsetX: Float = 0F
    private var offsetY: Float = 0F
    private val smallPadding: Int = resources.getDimensionPixelSize(R.dimen.dimen2dp)
    private val basePadding: Int = resources.getDimensionPixelSize(R.dimen.dimen16dp)

    val adsCount: SimpleTextView
    val submitBtn: Button

    init {
        layoutBuilder = TextLayoutBuilder()
            .setTypeface(context.getUbuntuRegularFont())
            .setTextColor(context.getColorCompat(R.color.secondary_text))
            .setTextSize(dpToPxFloat(resources, 14f).toInt())
            .setMaxLines(2)
        adsCount = SimpleTextView(context)
        submitBtn = object : Button(context, null, R.attr.submitButtonStyle) {
            // Returning false tells the framework this button needs no offscreen buffer when drawn
            // with alpha.
            override fun hasOverlappingRendering(): Boolean {
                return false
            }
        }
        // There is no bottom padding, so the count's position depends only on the top padding and
        // the title height.
        setPadding(basePadding, basePadding, basePadding, 0)
        adsCount.setSingleLine(true)
        adsCount.setTextSize(dpToPxFloat(resources, 16f).toInt())
        adsCount.setTextColor(context.getColorCompat(R.color.primary_text))
        adsCount.setTypeface(context.getUbuntuBoldFont())
        addView(
            adsCount,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        submitBtn.typeface = context.getUbuntuMediumFont()
        setStateListAnimatorCompat(submitBtn, null)
        // The button starts disabled; nothing in this class enables it.
        submitBtn.isEnabled = false

        val width = dpToPx(resources, 180f)
        val height = dpToPx(resources, 48f)
        addView(submitBtn, ViewGroup.LayoutParams(width, height))
    }

    fun setTitle(title: String) {
        // An unchanged title skips the relayout; a first title always passes because the stored
        // title is null.
        if (this.title.equals(title)) {
            return
        }
        // Clearing the cache makes the next onMeasure rebuild the layout.
        layout = null
        this.title = title
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.translate(offsetX, offsetY)
        layout?.draw(canvas)
        canvas.restore()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val l = paddingLeft
        // Content starts below the shadow area reported by ButtonPanelView.
        val t = paddingTop + shadowHeight
        val r = right - left - paddingRight
        // A two-line title is raised by smallPadding so the extra line does not push the count too
        // low. A single-line title, or no title, starts exactly at t.
        val b = t - (layout?.let {
            if (it.lineCount > 1) smallPadding else 0
        } ?: 0)
        offsetX = l.toFloat()
        offsetY = b.toFloat()

        // The count sits smallPadding below the bottom of the title. With no layout it sits
        // smallPadding below b.
        adsCount.layout(
            l, b + smallPadding + (layout?.height
                ?: 0), l + adsCount.measuredWidth, b + smallPadding + (layout?.height ?: 0)
                    + adsCount.measuredHeight
        )

        // The button is right-aligned and top-aligned at t, ignoring the title offset.
        submitBtn.layout(
            r - submitBtn.measuredWidth, t,
            r - submitBtn.measuredWidth + submitBtn.measuredWidth, t + submitBtn.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val p = basePadding
        submitBtn.measure(
            View.MeasureSpec.makeMeasureSpec(submitBtn.layoutParams.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(submitBtn.layoutParams.height, View.MeasureSpec.EXACTLY)
        )

        adsCount.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // The title layout is only rebuilt when the title has changed
        if (layout?.text == title) return
        title?.let {
            layout = layoutBuilder
                .setText(it)
                .setWidth(width - (submitBtn.measuredWidth + p + p))
                .build()
        }
    }
}
