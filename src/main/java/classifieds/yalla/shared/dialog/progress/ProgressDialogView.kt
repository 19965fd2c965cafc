/*
 * Draws a fixed-size radial progress indicator and, to its right, a single-line message ellipsized
 * at the end, without a child text view. setMessage stores the text, drops the cached layout and
 * requests a new layout. onMeasure then builds a text layout at the free width, onLayout places
 * the spinner and computes where the text goes, and onDraw paints the text at that offset. The
 * view's height comes only from the spinner size and the paddings.
 */
package classifieds.yalla.shared.dialog.progress

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder
import app.resources2.ColorIds
import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.TextUtils
import android.view.ViewGroup
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.spToPx
import classifieds.yalla.shared.widgets.RadialProgressView

class ProgressDialogView(context: Context) : ViewGroup(context) {
    private val progressView: RadialProgressView
    private val progressSize: Int
    private val padding: Int
    private var textLayout: Layout? = null
    private var messageText: String? = null
    private val textBuilder : TextLayoutBuilder

    private var textX: Float = 0f
    private var textY: Float = 0f
    /**
     * True only while onMeasure runs, so requestLayout calls made during measuring are dropped and
     * cannot trigger another layout pass.
     */
    private var measuring: Boolean = false

    init {
        progressView = RadialProgressView(context)
        progressSize = dpToPx(resources, 44f)
        padding = dpToPx(resources, 24f)
        // A ViewGroup skips onDraw by default, and the text is painted only in onDraw.
        setWillNotDraw(false)
        addView(progressView, ViewGroup.LayoutParams(progressSize, progressSize))
        textBuilder = TextLayoutBuilder()
                .setTypeface(context.getUbuntuRegularTypeface())
                .setTextColor(context.resolveColor(ColorIds.primary_text))
                .setTextSize(spToPx(resources, 16f).toInt())
                .setSingleLine(true)
                .setEllipsize(TextUtils.TruncateAt.END)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        textLayout?.let {
            canvas.save()
            canvas.translate(textX, textY)
            it.draw(canvas)
            canvas.restore()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val x = paddingLeft + padding
        val y = paddingTop + padding
        val progressY = y
        // bottom edge of the content area, inside padding
        val progressBottom = b - t - paddingBottom - padding

        progressView.layout(x, progressY, x + progressView.measuredWidth, progressY + progressView.measuredHeight)
        textLayout?.let {
            textX = (x + progressView.measuredWidth + padding).toFloat()
            val textViewHeight = progressBottom - y
            // Centers the text vertically within the spinner's band. For example, with no view
            // padding, 24 px padding and a 44 px spinner, the height is 92. That gives y 24, a
            // bottom of 68 and a band of 44, so text 20 px tall gets textY 24 + 12 = 36.
            val textBottom = y + (textViewHeight - it.height) / 2f
            textY = textBottom
        }
    }

    /**
     * False lets alpha be applied while drawing, without an offscreen layer; the spinner and text
     * do not overlap.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measuring = true
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        var desireHeight = 0
        progressView.measure(MeasureSpec.makeMeasureSpec(progressView.layoutParams.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(progressView.layoutParams.height, MeasureSpec.EXACTLY))
        desireHeight += padding * 2
        desireHeight += progressView.measuredHeight + paddingTop + paddingBottom

        // Subtracts the spinner and three paddings: left, the gap before the text, and right. For
        // example, a width of 400, a 44 px spinner and 24 px padding leave 400 - 44 - 72 = 284.
        val textMaxWidth = widthSize - progressView.measuredWidth - padding * 2 - padding
        textLayout?.let {
            // A cached layout is rebuilt only when its text differs from messageText.
            if (it.text != messageText) {
                textLayout = textBuilder
                        .setText(messageText)
                        .setWidth(textMaxWidth)
                        .build()
            }
        } ?: {
            // When no layout is cached, for example after setMessage, this immediately invoked
            // lambda builds one.
            textLayout = textBuilder
                    .setText(messageText)
                    .setWidth(textMaxWidth)
                    .build()
        }()
        setMeasuredDimension(widthSize, desireHeight)
        measuring = false
    }

    override fun requestLayout() {
        if (measuring)
            return
        super.requestLayout()
    }

    fun setMessage(dialogText: Int) {
        setMessage(resources.getString(dialogText))
    }

    fun setMessage(dialogText: String?) {
        // Setting the same text again, including null, changes nothing and triggers no relayout.
        if (messageText.equals(dialogText))
            return

        // Clearing the layout makes the next onMeasure build it from the new text.
        textLayout = null
        messageText = dialogText
        requestLayout()
        invalidate()
    }
}
