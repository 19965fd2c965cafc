/*
 * Draws a paid feature block: a feature label at the top left, an active text on the same row to
 * its right, an until text below the label, an extend button centred on the right, and a divider
 * along the bottom. setActive and setUntil store their text, drop the cached layout and request
 * layout. onMeasure then rebuilds any missing or stale text layout, onLayout places the texts, and
 * onDraw paints them, so both texts are drawn by hand rather than as child views. The divider
 * bounds follow each size change.
 */
package classifieds.yalla.features.ad.page.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.view.ViewGroup
import android.widget.Button
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.dpToPixelsPrecise
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.setStateListAnimatorCompat
import classifieds.yalla.shared.glide.GlideRequests
import classifieds.yalla.shared.widgets.FeatureLabelView
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import com.lalafo.R

class AdPagePaidFeatureView(context: Context) : ViewGroup(context) {

    private val innerSpacing = context.dpToPixels(8f)
    private val outerSpacing = context.dpToPixels(16f)
    private val buttonSidePadding = context.dpToPixels(24f)

    /**
     * Cached single-line text layouts for the two texts; null means onMeasure must build them
     * again from the matching text field.
     */
    private var activeLayout: Layout? = null
    private val activeLayoutBuilder = TextLayoutBuilder()
            .setTypeface(context.getUbuntuRegularFont())
            .setTextColor(context.getColorCompat(R.color.accent))
            .setTextSize(context.dpToPixelsPrecise(12f).toInt())
            .setSingleLine(true)
    private var activeText: String? = null
    /**
     * Drawing offsets for the active text, computed in onLayout and used by onDraw.
     */
    private var activeX = 0f
    private var activeY = 0f
    private var untilText: String? = null
    private var untilLayout: Layout? = null
    private val untilLayoutBuilder = TextLayoutBuilder()
            .setTypeface(context.getUbuntuRegularFont())
            .setTextColor(context.getColorCompat(R.color.secondary_text))
            .setTextSize(context.dpToPixelsPrecise(12f).toInt())
            .setSingleLine(true)
    private var untilTop = 0f
    private var untilX = 0f

    private val featureLabel = FeatureLabelView(context)

    val btnExtend = Button(context, null, R.attr.submitButtonStyle).apply {
        setPadding(buttonSidePadding, 0, buttonSidePadding, 0)
        setStateListAnimatorCompat(this, null)
        setText(R.string.payment_extend)
        typeface = context.getUbuntuRegularFont()
        isAllCaps = false
        textSize = 12f
    }

    private val dividerPaint: Paint
    private val dividerBounds = Rect()
    private val dividerHeight: Int

    init {
        dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColorCompat(R.color.divider_grey)
        }
        dividerHeight = context.dpToPixels(1f)

        // ViewGroup skips onDraw by default; clearing this flag lets the hand-drawn texts and
        // divider appear.
        setWillNotDraw(false)

        addView(featureLabel, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        addView(btnExtend, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, context.dpToPixels(32f)))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Each text is translated inside its own save and restore, so the second offset and the
        // divider both start from the view's origin.
        canvas.save()
        activeLayout?.also {
            canvas.translate(activeX, activeY)
            it.draw(canvas)
        }
        canvas.restore()

        canvas.save()
        untilLayout?.also {
            canvas.translate(untilX, untilTop)
            it.draw(canvas)
        }
        canvas.restore()

        canvas.drawRect(dividerBounds, dividerPaint)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val contentLeft: Int = paddingLeft
        val contentTop: Int = paddingTop
        val contentRight: Int = r - l - paddingRight
        val contentBottom: Int = b - t - paddingBottom

        featureLabel.layout(contentLeft, contentTop, contentLeft + featureLabel.measuredWidth, contentTop + featureLabel.measuredHeight)

        var prevX = contentLeft + featureLabel.measuredWidth
        var prevY = contentTop + featureLabel.measuredHeight

        // The until text sits at the content left, innerSpacing below the label, matching the
        // height onMeasure reserved for it.
        untilLayout?.also {
            untilX = contentLeft.toFloat()
            untilTop = prevY + innerSpacing.toFloat()
        }

        activeLayout?.also {
            activeX = prevX + outerSpacing.toFloat()
            // Centres the text on the label row; for example, a label at top 0 with height 60 and
            // a text height of 36 give activeY 12.
            activeY = featureLabel.top + (featureLabel.bottom - featureLabel.top - it.height) / 2f
        }

        prevX = contentRight - btnExtend.measuredWidth
        // The button is right-aligned and centred in the content height; for example, content from
        // 0 to 200 with a 96px button puts its top at 52.
        prevY = contentTop + (contentBottom - contentTop - btnExtend.measuredHeight) / 2
        btnExtend.layout(prevX, prevY, prevX + btnExtend.measuredWidth, prevY + btnExtend.measuredHeight)

    }


    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val width = MeasureSpec.getSize(widthSpec)
        val prevHeight = paddingTop

        // raw sizes are passed as specs, i.e. measured unspecified
        featureLabel.measure(width, MeasureSpec.getSize(heightSpec))
        measureChild(btnExtend, widthSpec, heightSpec)

        // allocate active text layout line
        activeLayout?.also {
            // Rebuild only when the text has changed. Since also returns its receiver, the run
            // branch executes only when no layout is cached.
            if (it.text != activeText) {
                activeLayout = activeLayoutBuilder.setText(activeText).build()
            }
        } ?: run {
            activeLayout = activeLayoutBuilder.setText(activeText).build()
        }

        val prevHeight2 = prevHeight + featureLabel.measuredHeight + innerSpacing

        untilLayout?.also {
            if (it.text != untilText) {
                untilLayout = untilLayoutBuilder.setText(untilText).build()
            }
        } ?: run {
            untilLayout = untilLayoutBuilder.setText(untilText).build()
        }

        // The active text shares the label's row, so only the label, the spacing and the until
        // text add height.
        setMeasuredDimension(width, prevHeight2 + (untilLayout?.height ?: 0) + paddingBottom)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // The divider is dividerHeight tall at the bottom edge and runs from the left padding to
        // the full width.
        dividerBounds.set(paddingLeft, h - dividerHeight, w, h)
    }

    fun setActive(text: String?, color: Int) {
        // An unchanged text returns early, so a colour passed with the same text is not applied;
        // null equals null here.
        if (activeText.equals(text)) {
            return
        }

        activeLayoutBuilder.setTextColor(color)
        activeLayout = null
        activeText = text
        requestLayout()
        invalidate()
    }

    fun setIcon(glide: GlideRequests, url: String?) {
        featureLabel.setIcon(glide, url)
    }

    fun getFeatureLabelView(): FeatureLabelView {
        return featureLabel
    }

    fun setUntil(until: String?) {
        if (untilText.equals(until)) {
            return
        }

        untilLayout = null
        untilText = until
        requestLayout()
        invalidate()
    }

    override fun hasOverlappingRendering(): Boolean = false
}
