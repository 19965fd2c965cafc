/*
 * Draws one checkout ad as a card: a 64dp image at top left, a two-line ellipsized title and a
 * bold price to its right, and a row of remove and save-for-later buttons right-aligned below the
 * image. A shadow drawable forms the card background. Its padding becomes this view's padding, and
 * it is tinted by multiplying with a themed popup color. The title and price are TextBlocks
 * painted in onDraw, while the image and buttons are child views. onSizeChanged sets the shadow
 * bounds and the clip rectangle that onDraw relies on.
 */
package classifieds.yalla.features.cart.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.clipOutline
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpFloat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getDrawableCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.TextBlock
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.lalafo.R
import kotlin.math.roundToInt
import kotlin.math.sqrt

class CheckoutAdView(context: Context) : ViewGroup(context) {

    private val contentPadding = 16.dp
    private val innerSpacing = 8.dp
    private val smallSpacing = 4.dp

    /**
     * This flag is read once from resources; in dark mode the shadow is drawn without the clip.
     */
    private val isDarkMode: Boolean
    private val shadowDrawable: Drawable

    /**
     * paddingRect receives the shadow drawable's padding, and clipRect is recomputed in
     * onSizeChanged.
     */
    private val paddingRect = Rect()
    private val clipRect = Rect()

    val adImage: ImageView

    val titleCell: TextBlock
    val priceCell: TextBlock
    val removeBtn: Button
    val orderLaterBtn: Button

    init {
        titleCell = TextBlock(this)
            .setTypeface(context.getUbuntuRegularFont())
            .setTextSize(14.sp)
            .setLineHeight(21f.dpFloat)
            .setMaxLines(2)
            .setTextColor(context.getColorCompat(R.color.primary_text))
            .setEllipsize(TextUtils.TruncateAt.END)

        priceCell = TextBlock(this)
            .setTypeface(context.getUbuntuBoldFont())
            .setTextSize(17.sp)
            .setTextColor(context.getColorCompat(R.color.primary_text))
            .setBold(true)

        adImage = object : ShapeableImageView(context) {
            override fun hasOverlappingRendering(): Boolean = false
        }
        adImage.layoutParams = LayoutParams(64.dp, 64.dp)

        removeBtn = object : MaterialButton(
        context, null, R.attr.lalafoWhiteButtonStyle
        ) {
            override fun hasOverlappingRendering(): Boolean = false
        }
        removeBtn.setPadding(16.dp, 0, 16.dp, 0)
        removeBtn.setText(R.string.cart__remove)
        removeBtn.typeface = context.getUbuntuMediumFont()
        ViewUtils.setupButton(removeBtn, null)

        orderLaterBtn = object : MaterialButton(
        context, null, R.attr.lalafoWhiteButtonStyle
        ) {
            override fun hasOverlappingRendering(): Boolean = false
        }
        orderLaterBtn.setPadding(16.dp, 0, 16.dp, 0)
        orderLaterBtn.setText(R.string.cart__save_for_later)
        orderLaterBtn.typeface = context.getUbuntuMediumFont()
        ViewUtils.setupButton(orderLaterBtn, null)

        isDarkMode = context.resources.getBoolean(R.bool.is_dark_mode)
        this.shadowDrawable = getDrawableCompat(context, 2131230868)

        setWillNotDraw(false)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            140.dp
        )

        // The drawable's own padding becomes the view padding at setPadding below, so all content
        // is placed inside the shadow edge.
        shadowDrawable.getPadding(paddingRect)
        shadowDrawable.colorFilter = PorterDuffColorFilter(
            context.getColorCompat(R.color.themed_popup_color),
            PorterDuff.Mode.MULTIPLY
        )
        setPadding(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom)

        addView(adImage)
        addView(removeBtn, LayoutParams(LayoutParams.WRAP_CONTENT, 34.dp))
        addView(orderLaterBtn, LayoutParams(LayoutParams.WRAP_CONTENT, 34.dp))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // save and restoreToCount confine whatever clipOutline applies to the shadow, so the title
        // and price are drawn unclipped.
        val count = canvas.save()
        if (!isDarkMode) {
            canvas.clipOutline(clipRect)
        }
        shadowDrawable.draw(canvas)
        canvas.restoreToCount(count)
        titleCell.draw(canvas)
        priceCell.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = paddingTop
        var left = paddingLeft

        top += contentPadding
        left += contentPadding
        adImage.layout(left, top, left + adImage.measuredWidth, top + adImage.measuredHeight)

        top = paddingTop
        left += adImage.measuredWidth + contentPadding
        titleCell.layoutBlock(
            changed,
            left,
            top + contentPadding,
            left + titleCell.measuredWidth,
            top + contentPadding + titleCell.measuredHeight
        )
        val textY = top + contentPadding + titleCell.measuredHeight + smallSpacing

        priceCell.layoutBlock(
            changed,
            left,
            textY,
            left + priceCell.measuredWidth,
            textY + priceCell.measuredHeight
        )

        // The button row starts 16dp below the image, whatever the heights of the title and price.
        top = adImage.bottom + contentPadding

        // Buttons are placed from the right: save-for-later ends 8dp inside the right padding, and
        // remove ends 8dp to the left of it.
        left = r - l - paddingRight
        left -= innerSpacing + orderLaterBtn.measuredWidth
        orderLaterBtn.layout(
            left,
            top,
            left + orderLaterBtn.measuredWidth,
            top + orderLaterBtn.measuredHeight
        )

        left -= innerSpacing + removeBtn.measuredWidth
        removeBtn.layout(
            left,
            top,
            left + removeBtn.measuredWidth,
            top + removeBtn.measuredHeight
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // The height is the spec height plus the vertical padding. For example, an exact 140dp
        // spec with 8dp padding at top and bottom makes the view report 156dp.
        val defaultHeight = MeasureSpec.getSize(heightMeasureSpec) + paddingTop + paddingBottom

        adImage.measure(
            MeasureSpec.makeMeasureSpec(adImage.layoutParams.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(adImage.layoutParams.height, MeasureSpec.EXACTLY)
        )

        // The title width subtracts the horizontal padding twice, plus the image and one
        // contentPadding. For example, a 360dp width with 8dp side padding gives 360 − 16 − 64 −
        // 16 − 16 = 248dp.
        val titleWidth = width - paddingLeft - paddingRight - adImage.measuredWidth - paddingLeft - paddingRight - contentPadding
        titleCell.measure(titleWidth, defaultHeight)
        priceCell.measure(titleWidth, defaultHeight)

        // This caps removeBtn at half the inner width less contentPadding, for example (360 − 16 −
        // 16) / 2 = 164dp; orderLaterBtn gets no cap.
        val buttonMaxWidth = (width - paddingLeft - paddingRight - contentPadding) / 2
        removeBtn.maxWidth = buttonMaxWidth
        measureChild(removeBtn, widthMeasureSpec, heightMeasureSpec)
        measureChild(orderLaterBtn, widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(width, defaultHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Inset of the clip so it stays inside the drawable's rounded corners
        val clipInset = (innerSpacing * (1f - sqrt(2f) / 2f)).roundToInt() + 1
        // Worked case for clipInset: at density 2, innerSpacing is 16px, and 16 × (1 − 0.7071) ≈
        // 4.69 rounds to 5, plus 1 gives a 6px inset on every side.
        clipRect.set(
            paddingLeft + clipInset,
            paddingTop + clipInset,
            w - paddingRight - clipInset,
            h - paddingBottom - clipInset
        )

        // The shadow covers the whole view including the padding, while clipRect lies inside the
        // padding.
        shadowDrawable.setBounds(0, 0, w, h)
    }

    override fun hasOverlappingRendering(): Boolean = false
}
