/*
 * Shows a phone code as bold text, with an arrow to its right when multi-phone mode is on. Setting
 * a new code clears the cached text layout and requests layout. onMeasure then rebuilds the layout
 * from the current code, onLayout centres the text and arrow vertically, and onDraw paints them.
 * The current code is also published through a state flow.
 */
package classifieds.yalla.shared.widgets

import analytics.events.DimenIds
import android.graphics.Typeface
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.View
import androidx.core.content.ContextCompat
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder as TextLayoutFactory
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.spToPx
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SelectPhoneCodeView(context: Context) : View(context) {
    private val padding = resources.getDimensionPixelSize(DimenIds.dimen8dp)
    /**
     * Starts as an empty string while phoneCode starts as null, so the flow and getPhoneCode
     * differ until the first setPhoneCode.
     */
    private val phoneCodeState = MutableStateFlow("")
    private var phoneCode: String? = null
    private var layout: Layout? = null
    private var textY = 0f
    private var textX = 0f
    private val arrowIcon = context.loadTintedDrawable(DrawableIds.ic_arrow_small, context.resolveColor(ColorIds.primary_text))
    private val layoutBuilder = TextLayoutFactory().setTypeface(context.getUbuntuRegularTypeface())
        .setTextStyle(Typeface.BOLD)
        .setTextColor(ContextCompat.getColor(context, ColorIds.primary_text))
        .setTextSize(resources.spToPx(16f).toInt())
    private var multiPhoneMode = false

    init {
        setPadding(0, padding, padding, padding)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        layout?.let {
            canvas.save()
            canvas.translate(textX, textY)
            it.draw(canvas)
            canvas.restore()

            if (multiPhoneMode) {
                arrowIcon.draw(canvas)
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val bottom0 = bottom - top

        layout?.let {
            textX = 0f
            // textX is 0 here, so this only centres the text vertically: a 40 px tall text in a 56
            // px view starts at y = 8.
            textY = textX + (bottom0 - it.height) / 2f

            // The arrow sits one padding to the right of the text, which matches the padding added
            // to the measured width.
            val arrowLeft = it.width + padding

            if (multiPhoneMode) {
                val arrowTop = (bottom0 - arrowIcon.intrinsicHeight) / 2
                arrowIcon.setBounds(arrowLeft, arrowTop, arrowLeft + arrowIcon.intrinsicWidth, arrowTop + arrowIcon.intrinsicHeight)
            }
        }
    }

    fun getPhoneCode() = phoneCode

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The shared builder receives the current code on every measure, so the layout always
        // reflects the latest setPhoneCode.
        layout = layoutBuilder.setText(phoneCode).build()

        // Example: a 40 px wide text with a 16 px padding measures 56 px wide. Adding a 24 px
        // arrow in multi-phone mode makes it 80 px.
        setMeasuredDimension((layout?.width ?: 0) + padding, layout?.height ?: 0)

        if (multiPhoneMode) {
            setMeasuredDimension(measuredWidth + arrowIcon.intrinsicWidth, measuredHeight)
        }
    }

    fun setMultiPhoneCode(value: Boolean) {
        multiPhoneMode = value
        // The width depends on the arrow, so a mode change needs a new measure as well as a
        // redraw.
        requestLayout()
        invalidate()
    }

    fun setPhoneCode(value: String) {
        if (phoneCode.equals(value)) return

        layout = null
        phoneCode = value
        phoneCodeState.value = value
        requestLayout()
        invalidate()
    }

    fun phoneCodeFlow(): Flow<String> = phoneCodeState.asStateFlow()

    override fun hasOverlappingRendering(): Boolean = false
}
