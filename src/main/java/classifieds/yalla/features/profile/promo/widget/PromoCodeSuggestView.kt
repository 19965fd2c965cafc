/*
 * Draws a one-line suggestion row: a single ellipsized line of text over a tinted background, with
 * no child views. onMeasure fills the parent's width and sizes the height to the text plus 12dp
 * above and below plus any padding. onLayout puts the text at the top-left inner corner and onDraw
 * paints it. setTitle swaps the text.
 */
package classifieds.yalla.features.profile.promo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.setTint
import classifieds.yalla.shared.setTintMode
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.TextBlock
import com.lalafo.R

class PromoCodeSuggestView @JvmOverloads constructor(context: Context) : View(context) {

    private val title = TextBlock(this)
        .setTextColorRes(R.color.primary_text)
        .setTextSizeSp(sp(16))
        .setTypeface(context.getUbuntuRegularFont())
        .setSingleLine(true)
        .setEllipsize(TextUtils.TruncateAt.END)

    private val verticalPadding = dp(12)
    private val horizontalPadding = dp(16)

    fun setTitle(title: CharSequence) {
        this.title.setText(title)
    }

    init {
        // Tinting in MULTIPLY mode multiplies the drawable's own pixels by the themed popup color
        // rather than replacing them.
        val states = getDrawableCompat(context, 2131231248)
        setTintMode(states,PorterDuff.Mode.MULTIPLY)
        setTint(states, context.getColorCompat(R.color.themed_popup_color))
        background = states
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        title.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val startX = paddingLeft + horizontalPadding
        val startY = paddingTop + verticalPadding
        title.layout(
            changed,
            startX,
            startY,
            startX + title.measuredWidth,
            startY + title.measuredHeight
        )
    }

    /**
     * Width is the parent's spec size whatever the mode. The title gets that width minus padding
     * and 16dp per side, e.g. 360px at density 1 with no padding leaves 328px. The title is
     * measured with a height of 0, and the row's height wraps its measured height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val myWidth = parentWidth - paddingLeft - paddingRight - (horizontalPadding * 2)
        title.measure(myWidth, 0)
        setMeasuredDimension(
            parentWidth,
            paddingTop + paddingBottom + (title.measuredHeight + verticalPadding * 2)
        )
    }

    override fun hasOverlappingRendering(): Boolean = false
}
