/*
 * Draws a rounded, coloured banner behind a text label, with a 24dp icon at its right edge, and
 * lays out both children by hand. The view has padding of 16dp at the sides, 12dp at the top and
 * 16dp at the bottom, plus a further 12dp inset inside the banner. onMeasure sizes the text so it
 * leaves room for the icon and gives the view the full offered width. onLayout then sets the
 * background bounds and places both children, and onDraw paints the background before the children
 * are drawn.
 */
package classifieds.yalla.features.profile.my.active.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import classifieds.yalla.shared.color
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpFloat
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.typeface
import com.google.android.material.textview.MaterialTextView
import com.lalafo.R.color as ColorRes
import com.lalafo.R.drawable as DrawableRes

class ProfileFeedListMoreBannerView(
        context: Context
) : ViewGroup(context) {

    val textView: MaterialTextView
    private val iconView: ImageView
    private val background: GradientDrawable
    private val padding = dp(12)

    init {
        textView = MaterialTextView(context).also {
            it.layoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            it.textSize = 17f
            it.lineHeight = sp(24)
            it.setTextColor(color(context, ColorRes.primary_text))
            it.typeface = typeface(context)
        }
        iconView = ImageView(context).also {
            it.layoutParams = LayoutParams(dp(24), dp(24))
            it.setImageResource(DrawableRes.ic_posting)
        }
        background = GradientDrawable().also {
            it.cornerRadius = dpFloat(6f)
            it.setColor(color(context, ColorRes.themed_yellow_info_banner))
        }
        // A ViewGroup skips onDraw by default; without this call the background would never be
        // painted.
        setWillNotDraw(false)
        addView(textView)
        addView(iconView)
        setPadding(dp(16), dp(12), dp(16), dp(16))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        background.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val paddingVertical = paddingTop + paddingBottom
        // The icon's 24dp layout params fix its size whatever specs the parent passes.
        measureChild(iconView, widthMeasureSpec, heightMeasureSpec)
        // The used width is the horizontal padding plus the icon size plus a 12dp gap, and the
        // used height is 16dp. It reads iconView.measuredHeight, which works as a width only
        // because the icon is square.
        measureChildWithMargins(
                textView,
                widthMeasureSpec,
                paddingLeft + paddingEnd + iconView.measuredHeight + padding,
                heightMeasureSpec,
                dp(16))
        // The height ignores the icon: text 48dp tall gives 12 + 16 + 48 = 76dp.
        setMeasuredDimension(w, paddingVertical + textView.measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val left = paddingLeft
        val top = paddingTop
        val bottom = b - t - paddingBottom
        val right = r - l - paddingRight
        // The background runs from the left padding and top 0 to the right padding, and extends
        // 12dp below the content bottom into the 16dp bottom padding, ending 4dp above the view's
        // bottom edge.
        background.setBounds(paddingLeft, 0, right, bottom + padding)
        textView.layout(padding + left, paddingTop, textView.measuredWidth + padding + left, textView.measuredHeight + top)
        // The icon sits 12dp inside the right content edge, centred vertically between the content
        // top and bottom. With top 12 and bottom 64 it starts at 12 + (64 - 12 - 24) / 2 = 26.
        iconView.layout(right - (iconView.measuredWidth + padding), top + (bottom - top - iconView.measuredHeight) / 2, right - padding,
                iconView.measuredHeight + top + (bottom - top - iconView.measuredHeight) / 2)
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }
}
