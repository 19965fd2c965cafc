/*
 * Draws a wallet header (an icon, a description, a balance split into whole and decimal parts, and
 * a currency) and animates it between an expanded and a collapsed state. The public text setters
 * mark the matching text layout dirty and request a new layout. onMeasure rebuilds only the dirty
 * layouts and recomputes both heights, and it sets layoutPending so that onLayout recomputes the
 * expanded and collapsed anchor points. onLayout then blends each anchor pair by
 * animationProgress, using linear, squared or square-root curves, and onDraw paints the results.
 * setAnimationProgress drives the animation, from 0 (expanded) to 1 (collapsed).
 */
package classifieds.yalla.features.wallet.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.os.Parcelable
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.setBold
import classifieds.yalla.shared.color
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.drawLayoutAt
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.dpToPxFloat

import kotlin.math.max
import kotlin.math.pow

import kotlinx.parcelize.Parcelize

import com.lalafo.R

import com.facebook.fbui.textlayoutbuilder.TextLayoutBuilder

class WalletHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var description = ""
        set(value) {
            if (value == field) return
            field = value
            // While descriptionLayout is still null, the first onMeasure builds it anyway, so no
            // dirty flag is needed. Changes made while measuring are not flagged.
            if (descriptionLayout != null && !measuring) {
                descriptionDirty = true
                requestLayout()
                invalidate()
            }
        }

    var balance = ""
        set(value) {
            if (value == field) return
            field = value
            // Only the first two dot-separated pieces are used. For example, "1 000.50" gives the
            // whole part "1 000" and the decimal part ".50".
            if (field.contains('.')) {
                val amounts = field.split('.')
                balanceInteger = amounts[0]
                balanceDecimal = ".${amounts[1]}"
            } else {
                balanceInteger = field
                balanceDecimal = ""
            }
            // Unlike the other setters, this one always flags a rebuild, even before the first
            // measure or while measuring.
            balanceDirty = true
            decimalDirty = true
            requestLayout()
            invalidate()
        }

    var currency = ""
        set(value) {
            if (value == field) return
            field = value
            if (currencyLayout != null && !measuring) {
                currencyDirty = true
                requestLayout()
                invalidate()
            }
        }

    var title = ""
        set(value) {
            if (value == field) return
            field = value
            if (balanceLayout != null && !measuring) {
                balanceDirty = true
                requestLayout()
                invalidate()
            }
        }

    /**
     * Changing this affects only the measured height. When true, the height shrinks by
     * expandedExtraHeight times animationProgress.
     */
    var collapse = false
        set(value) {
            if (value == field) return
            field = value
            requestLayout()
            invalidate()
        }

    /**
     * Before the first measure this is -1, because collapsedHeight starts at -1 and
     * expandedExtraHeight starts at 0.
     */
    val maxMeasuredHeight get() = collapsedHeight + expandedExtraHeight
    val minMeasuredHeight get() = collapsedHeight

    private var animationProgress = 0f

    private var descriptionLayout: Layout? = null
    private var descriptionDirty = false
    private var balanceLayout: Layout? = null
    private var decimalLayout: Layout? = null
    private var balanceDirty = false
    private var decimalDirty = false
    private var currencyLayout: Layout? = null
    private var currencyDirty = false
    private var expandedExtraHeight = 0
    /**
     * This is true only inside onMeasure. It stops the setters from requesting another layout in
     * the middle of a measure pass.
     */
    private var measuring = false
    /**
     * onMeasure sets this after rebuilding the layouts, and onLayout clears it once the anchors
     * are recomputed.
     */
    private var layoutPending = false
    private var balanceInteger = ""
    private var balanceDecimal = ""

    private val icon = loadDrawable(context, R.drawable.wallet)

    /**
     * Each builder is reused. onMeasure changes its text and width and then calls build, so the
     * styling is set only once.
     */
    private val descriptionStyle = TextLayoutBuilder()
        .setTypeface(getUbuntuRegularFont(context))
        .setTextSize(dpToPx(context, 17f).toInt())
        .setLineHeight(context.dpToPxFloat(24f))
        .setTextColor(color(context, R.color.secondary_text))
        .setBold(true)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setEllipsize(TextUtils.TruncateAt.END)

    private val expandedDescriptionPos = PointF()
    private val collapsedDescriptionPos = PointF()
    private val descriptionPos = PointF()

    private val balanceStyle = TextLayoutBuilder()
        .setTypeface(getUbuntuBoldFont(context))
        .setTextSize(dpToPx(context, 40f).toInt())
        .setLineHeight(context.dpToPxFloat(40f))
        .setTextColor(color(context, R.color.primary_text))
        .setBold(true)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setEllipsize(TextUtils.TruncateAt.END)
        .setLetterSpacing(context.dpToPxFloat(0.32f) / context.dpToPxFloat(40f))

    private val decimalStyle = TextLayoutBuilder()
        .setTypeface(getUbuntuBoldFont(context))
        .setTextSize(dpToPx(context, 20f).toInt())
        .setLineHeight(context.dpToPxFloat(20f))
        .setTextColor(color(context, R.color.primary_text))
        .setBold(true)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setEllipsize(TextUtils.TruncateAt.END)
        .setLetterSpacing(context.dpToPxFloat(0.32f) / context.dpToPxFloat(40f))

    private val balancePos = PointF()
    private val decimalPos = PointF()

    private val currencyStyle = TextLayoutBuilder()
        .setTypeface(getUbuntuMediumFont(context))
        .setLineHeight(context.dpToPxFloat(28f))
        .setTextSize(dpToPx(context, 20f).toInt())
        .setTextColor(color(context, R.color.primary_text))
        .setBold(true)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setEllipsize(TextUtils.TruncateAt.END)

    private val expandedCurrencyPos = PointF()
    private val collapsedCurrencyPos = PointF()
    private val currencyPos = PointF()

    private val expandedIconPos = PointF()
    private val collapsedIconPos = PointF()

    private val smallSpacing = context.dpToPxInt(4f)
    private val gap = context.dpToPxInt(8f)
    private val verticalPadding = context.dpToPxInt(15f)
    private val horizontalPadding = context.dpToPxInt(16f)
    private val iconTop = context.dpToPxInt(22f)
    /**
     * Besides padding the bottom, this value is the right inset of the collapsed currency.
     */
    private val bottomPadding = context.dpToPxInt(24f)

    /**
     * The balance is drawn at this scale when fully collapsed. The description width in onMeasure
     * uses the same 0.8 as a literal.
     */
    private val collapsedScale = 0.8f
    private var balanceScale = 1f
    private var collapsedHeight = -1

    init {
        // These sample values fill the view only in the layout editor preview.
        if (isInEditMode) {
            description = "Wallet balance:"
            currency = "UAH"
            balance = "1 000"
        }
    }

    /**
     * The value is not clamped. Because description width and measured height depend on it, each
     * call triggers a full re-measure.
     */
    fun setAnimationProgress(progress: Float) {
        animationProgress = progress
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        icon.draw(canvas)
        descriptionLayout?.drawLayoutAt(canvas, descriptionPos)
        currencyLayout?.drawLayoutAt(canvas, currencyPos)
        decimalLayout?.drawLayoutAt(canvas, decimalPos)
        // The balance is drawn with a canvas scale instead of being rebuilt at a smaller size. Its
        // top-left corner stays at balancePos, and save/restore keeps the scale from affecting
        // later drawing.
        balanceLayout?.let { layout ->
            canvas.run {
                save()
                translate(balancePos.x, balancePos.y)
                scale(balanceScale, balanceScale)
                layout.draw(canvas)
                restore()
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = right - left

        // Anchor points are computed once, and again after each re-measure
        if (expandedCurrencyPos.x == 0f && expandedCurrencyPos.y == 0f || layoutPending) {
            if (layoutPending) layoutPending = false

            expandedIconPos.set(
                horizontalPadding.toFloat(),
                iconTop.toFloat()
            )

            // The collapsed icon sits one icon width plus the gap to the left of its expanded
            // spot. With a 24dp icon at 16dp padding, x becomes -16dp, which is off the left edge.
            collapsedIconPos.set(
                expandedIconPos.x - icon.intrinsicWidth - gap,
                expandedIconPos.y
            )

            expandedDescriptionPos.set(
                horizontalPadding + icon.intrinsicWidth + horizontalPadding.toFloat(),
                gap.toFloat()
            )

            // This centres the description vertically within the collapsed height.
            collapsedDescriptionPos.set(
                horizontalPadding.toFloat(),
                collapsedHeight / 2f - (descriptionLayout?.height ?: 0) / 2f
            )

            // The currency goes right of the balance and decimal, starting where the description
            // text starts. Its bottom lines up with the balance bottom, raised by smallSpacing.
            expandedCurrencyPos.set(
                expandedDescriptionPos.x + (balanceLayout?.width ?: 0) + (decimalLayout?.width ?: 0) + gap.toFloat(),
                expandedDescriptionPos.y + (descriptionLayout?.height ?: 0) + gap + (balanceLayout?.height ?: 0) - (currencyLayout?.height ?: 0) - smallSpacing
            )

            // When collapsed, the currency is right-aligned, with bottomPadding as the right
            // inset.
            collapsedCurrencyPos.set(
                width - bottomPadding - (currencyLayout?.width ?: 0).toFloat(),
                verticalPadding + (balanceLayout?.height ?: 0) * collapsedScale - (currencyLayout?.height ?: 0) - smallSpacing
            )
        }

        val iconX = expandedIconPos.x + (collapsedIconPos.x - expandedIconPos.x) * animationProgress
        val iconY = expandedIconPos.y + (collapsedIconPos.y - expandedIconPos.y) * animationProgress
        icon.setBounds(
            iconX.toInt(),
            iconY.toInt(),
            iconX.toInt() + icon.intrinsicWidth,
            iconY.toInt() + icon.intrinsicHeight
        )
        // The icon fades quadratically. At progress 0.5 the alpha is 255 × 0.25, which is 63.
        icon.alpha = (255 * (1 - animationProgress).pow(2)).toInt()

        descriptionPos.set(
            expandedDescriptionPos.x + (collapsedDescriptionPos.x - expandedDescriptionPos.x) * animationProgress,
            expandedDescriptionPos.y + (collapsedDescriptionPos.y - expandedDescriptionPos.y) * animationProgress
        )

        // The currency moves on a squared curve, so it lags behind the description's linear
        // movement early in the animation.
        currencyPos.set(
            expandedCurrencyPos.x + (collapsedCurrencyPos.x - expandedCurrencyPos.x) * animationProgress.pow(2),
            expandedCurrencyPos.y + (collapsedCurrencyPos.y - expandedCurrencyPos.y) * animationProgress.pow(2)
        )

        // The decimal sits left of the currency, with the bottoms of the two aligned.
        decimalLayout?.let {
            val currencyHeight = currencyLayout?.height ?: 0
            decimalPos.set(
                currencyPos.x - gap - it.width,
                currencyPos.y + currencyHeight - it.height
            )
        }

        // The scale eases from 1 down to 0.8. At progress 0.5 it is 1 − 0.2 × 0.25 = 0.95.
        balanceScale = 1f - (1f - collapsedScale) * animationProgress.pow(2)

        val balanceWidth = (balanceLayout?.width ?: 0) * balanceScale + (decimalLayout?.width ?: 0)
        val balanceHeight = (balanceLayout?.height ?: 0) * balanceScale
        val currencyHeight = currencyLayout?.height ?: 0
        // The balance's right edge meets the decimal's left edge, since both are measured back
        // from currencyPos.x minus gap. Its bottom sits smallSpacing below the currency bottom.
        balancePos.set(currencyPos.x - gap - balanceWidth, currencyPos.y + currencyHeight - balanceHeight + smallSpacing)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measuring = true

        // Each flag is copied into a local and cleared before the layouts are rebuilt. Only the
        // local copies decide what to rebuild in this pass.
        val currencyDirty = currencyDirty
        if (currencyDirty) this.currencyDirty = false
        val balanceDirty = balanceDirty
        if (balanceDirty) this.balanceDirty = false
        val decimalDirty = decimalDirty
        if (this.decimalDirty) this.decimalDirty = false
        val descriptionDirty = descriptionDirty
        if (descriptionDirty) this.descriptionDirty = false

        // The spec's size is taken whatever its mode, so the view always fills the offered width.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val widthChanged = width != measuredWidth

        // Nothing changed and not animating: reuse the cached heights
        if (
            !currencyDirty &&
            !balanceDirty &&
            !descriptionDirty &&
            !decimalDirty &&
            !widthChanged &&
            this.collapsedHeight >= 0 &&
            animationProgress == 0f
        ) {
            val collapsedHeight = this.collapsedHeight
            setMeasuredDimension(
                width,
                if (!collapse) collapsedHeight + expandedExtraHeight else (collapsedHeight + expandedExtraHeight * (1f - animationProgress)).toInt()
            )
            measuring = false
            return
        }

        layoutPending = true

        // The build order matters. The decimal width is reduced by the currency width, and the
        // balance width is reduced by both.
        if (currencyLayout == null || currencyDirty || widthChanged) currencyLayout = currencyStyle
            .setText(currency)
            .setWidth(width - horizontalPadding * 2)
            .build()
        if (decimalLayout == null || decimalDirty || widthChanged) decimalLayout = decimalStyle
            .setText(balanceDecimal)
            .setWidth(width - horizontalPadding * 2 - (currencyLayout?.width ?: 0) - gap)
            .build()
        if (balanceLayout == null || balanceDirty || widthChanged) balanceLayout = balanceStyle
            .setText(balanceInteger)
            .setWidth(width - horizontalPadding * 2 - (decimalLayout?.width ?: 0) - (currencyLayout?.width ?: 0) - gap )
            .build()

        // The description narrows from the full width towards the space left beside the balance
        if (descriptionLayout == null || descriptionDirty || widthChanged || animationProgress > 0) descriptionLayout = descriptionStyle
            .setText(description)
            .setWidth(
                (width - horizontalPadding * 2 - (currencyLayout?.width ?: 0)
                        - gap - (decimalLayout?.width ?: 0)
                        - ((balanceLayout?.width ?: 0) * 0.8f).toInt() - horizontalPadding)
                    .let { available ->
                        val fullWidth = width - horizontalPadding * 2
                        // The width shrinks along a square-root curve. With fullWidth 328,
                        // available 128 and progress 0.25, the result is 328 − 200 × 0.5 = 228.
                        fullWidth - ((fullWidth - available) * animationProgress.pow(0.5f)).toInt()
                    }
            )
            .build()

        // The expanded height is the larger of two values: the icon block height, or the stacked
        // text height (gap, description, gap, balance, bottom padding).
        val availableHeight = icon.intrinsicHeight + iconTop + bottomPadding
        val measuredHeight = max(
            availableHeight,
            gap + (descriptionLayout?.height ?: 0) + gap + (balanceLayout?.height ?: 0) + bottomPadding
        )

        // Scaling a 40px balance gives 30 + 32 = 62px at a density where 15dp is 15px.
        // expandedExtraHeight is whatever the expanded height adds on top of that.
        collapsedHeight = verticalPadding * 2 + ((balanceLayout?.height ?: 0) * collapsedScale).toInt()
        expandedExtraHeight = measuredHeight - collapsedHeight

        setMeasuredDimension(
            width,
            if (!collapse) collapsedHeight + expandedExtraHeight else (collapsedHeight + expandedExtraHeight * (1f - animationProgress)).toInt()
        )

        measuring = false
    }

    /**
     * Any state other than State throws. The restored values go through the setters, so they flag
     * rebuilds and request a layout.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = state as? State
            ?: error("Illegal state of $state in ${WalletHeader::class.java.simpleName}")
        description = savedState.description
        balance = savedState.balance
        currency = savedState.currency
        super.onRestoreInstanceState(savedState.superState)
    }

    /**
     * Only the three texts are saved. Collapse and animation progress are not saved, so they are
     * at their defaults after recreation.
     */
    override fun onSaveInstanceState(): Parcelable? =
        State(description, balance, currency, super.onSaveInstanceState())

    /**
     * Returning false lets the platform apply the view's alpha without an offscreen buffer.
     */
    override fun hasOverlappingRendering(): Boolean = false

    @Parcelize
    private data class State(
        val description: String,
        val balance: String,
        val currency: String,
        val superState: Parcelable?
    ) : Parcelable
}
