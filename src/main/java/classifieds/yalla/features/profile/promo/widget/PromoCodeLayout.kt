/*
 * Hand-lays out the promo-code entry screen: a toolbar pinned at the top, then a centered title
 * and description, the code input, an optional error line, and the submit button or progress
 * loader below it. This group measures and positions the real child views (toolbar, input, button,
 * loader). It also measures, lays out and paints the three TextBlock texts itself in onDraw.
 * onMeasure must run before onLayout because it stores contentHeight and compact, which onLayout
 * uses to center the stack vertically. setErrorMessage changes the error text, and whether that
 * text has height decides the gap above the button.
 */
package classifieds.yalla.features.profile.promo.widget

import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.Layout
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import classifieds.yalla.features.profile.promo.utils.PromoCodeInputFilter
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpFloat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuMediumFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.isEdgeToEdgeEnabled
import classifieds.yalla.shared.setBackgroundRes
import classifieds.yalla.shared.setLayoutDefaults
import classifieds.yalla.shared.enableEdgeToEdgeInsets
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.TextBlock
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import com.google.android.material.button.MaterialButton
import com.lalafo.R

/**
 * Built only from code with a single Context constructor, so no XML attributes are read.
 */
class PromoCodeLayout @JvmOverloads constructor(context: Context) : ViewGroup(context) {

    /**
     * Pixel gaps converted from dp. onMeasure and onLayout add these same gaps in the same places,
     * so a change to one value changes both the content height and the child positions.
     */
    private val gapSmall = dp(6)
    private val gapMedium = dp(8)
    private val gapLarge = dp(16)
    private val gapXLarge = dp(32)
    /**
     * Horizontal margin kept on each side of the texts, input, button and loader, through
     * leftInset and rightInset.
     */
    private val sideSpacing = dp(48)
    val toolbar: Toolbar = Toolbar(context).apply {
        setLayoutDefaults(null)
        setNavigationButton(R.drawable.ic_arrow_back)
        setTitle(R.string.promo_code_title)
    }

    /**
     * Its fixed 48dp layoutParams height is used as an exact measure spec in onMeasure.
     */
    val button: MaterialButton = object : MaterialButton(
        context,
        null,
        R.attr.submitButtonStyle
    ) {
        override fun hasOverlappingRendering(): Boolean = false
    }.apply {
        typeface = context.getUbuntuMediumFont()
        setText(R.string.promo_code_button)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48))
    }

    // True when the content is short enough to be centered over the whole height minus the toolbar
    private var compact = false
    /**
     * Height of the stack from the title down to the button or loader, as found by the latest
     * onMeasure. onLayout subtracts it from the free height to center the stack.
     */
    private var contentHeight = 0

    /**
     * Hidden by default. When visible it is measured at exactly its 48x48dp layoutParams and
     * centered horizontally at the button's top.
     */
    val loader: RadialProgressView = RadialProgressView(context).apply {
        layoutParams = ViewGroup.LayoutParams(dp(48), dp(48))
        setProgressColor(context.getColorCompat(R.color.accent))
        visibility = View.GONE
    }

    val code: AppCompatEditText = object : AppCompatEditText(context) {
        override fun hasOverlappingRendering(): Boolean = false
    }.apply {
        id = R.id.promo_input
        textSize = 16f
        setHintTextColor(context.getColorCompat(R.color.secondary_text))
        setTextColor(context.getColorCompat(R.color.primary_text))
        setBackgroundRes(R.drawable.promo_code_input_bg)
        setHint(R.string.promo_code_hint)
        isSingleLine = true
        typeface = context.getUbuntuRegularFont()
        gravity = Gravity.CENTER_HORIZONTAL
        // The visible-password variation keeps the typed code unmasked. The filters run
        // PromoCodeInputFilter first and then cap the result at 20 characters.
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        imeOptions = EditorInfo.IME_ACTION_DONE
        filters = arrayOf(PromoCodeInputFilter(), InputFilter.LengthFilter(20))
        setPadding(dp(16), dp(10), dp(16), dp(12))
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    init {
        id = R.id.promo_layout
        // A ViewGroup skips onDraw by default, and the title, description and error are painted
        // only from onDraw.
        setWillNotDraw(false)
        setBackgroundRes(R.color.themed_controller_background)
        addView(toolbar)
        addView(code)
        addView(button)
        addView(loader)
        // On API 26 and above, autofill ignores this layout and every view inside it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) importantForAutofill =
            View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        if (isEdgeToEdgeEnabled()) {
            enableEdgeToEdgeInsets()
            // Top and bottom system window insets become this view's padding, with no side
            // padding. onLayout offsets the toolbar by paddingTop and shortens the usable height
            // by paddingBottom.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
                setPadding(0, windowInsets.systemWindowInsetTop, 0, windowInsets.systemWindowInsetBottom)
                windowInsets
            }
        }
    }

    /**
     * Set after init, which works because these are read only in onMeasure and onLayout.
     */
    private val leftInset = sideSpacing
    private val rightInset = leftInset

    /**
     * The title wraps to at most 2 centered lines and is ellipsized at the end.
     */
    private val title = TextBlock(this)
        .setTextColorRes(R.color.primary_text)
        .setTextSizeSp(sp(20))
        .setLineSpacing(dpFloat(32f))
        .setTypeface(context.getUbuntuMediumFont())
        .setSingleLine(false)
        .setMaxLines(2)
        .setAlignment(Layout.Alignment.ALIGN_CENTER)
        .setEllipsize(TextUtils.TruncateAt.END)
        .setText(R.string.promo_code_title)

    private val description = TextBlock(this)
        .setTextColorRes(R.color.secondary_text)
        .setTextSizeSp(sp(17))
        .setLineSpacing(dpFloat(25f))
        .setAlignment(Layout.Alignment.ALIGN_CENTER)
        .setSingleLine(false)
        .setTypeface(context.getUbuntuRegularFont())
        .setText(R.string.promo_code_description)

    /**
     * Starts with no text. onMeasure and onLayout treat a measured height of 0 as no error and use
     * gapXLarge instead of the error block.
     */
    private val error = TextBlock(this)
        .setTextColorRes(R.color.red)
        .setTextSizeSp(sp(12))
        .setSingleLine(false)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setTypeface(context.getUbuntuRegularFont())

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        title.draw(canvas)
        description.draw(canvas)
        error.draw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val verticalInset = paddingTop
        val height = b - t - paddingBottom
        // Example with no padding, height 1000, toolbar 112 and contentHeight 600: normally
        // spareSpace is 288 and the stack starts at 256. In compact mode the toolbar is subtracted
        // twice, so spareSpace is 176 and the stack starts at 200.
        val layoutHeight = when {
            compact -> {
                height - toolbar.measuredHeight
            }
            else -> height
        }
        toolbar.layout(
            0,
            verticalInset,
            width,
            verticalInset + toolbar.measuredHeight
        )
        val startX = paddingLeft + leftInset
        val endX = width - (paddingRight + rightInset)
        val topY = toolbar.measuredHeight + verticalInset
        val spareSpace = layoutHeight - topY - contentHeight
        // Half of the spare space goes above the stack.
        var currentY = topY + spareSpace / 2
        // Title and description are centered between startX and endX by their own measured widths.
        title.layout(
            changed,
            (startX + endX - title.measuredWidth) / 2,
            currentY,
            (startX + endX - title.measuredWidth) / 2 + title.measuredWidth,
            currentY + title.measuredHeight
        )
        currentY += title.measuredHeight + gapMedium
        description.layout(
            changed,
            (startX + endX - description.measuredWidth) / 2,
            currentY,
            (startX + endX - description.measuredWidth) / 2 + description.measuredWidth,
            currentY + description.measuredHeight
        )
        currentY += description.measuredHeight + gapLarge
        code.layout(
            startX,
            currentY,
            endX,
            currentY + code.measuredHeight
        )
        currentY += code.measuredHeight
        // With an error, the error gets gapSmall above and gapMedium below. Without one, gapXLarge
        // alone separates the input from the button.
        val errorOffset = if (error.measuredHeight != 0) {
            currentY += gapSmall
            error.layout(
                changed,
                startX,
                currentY,
                startX + error.measuredWidth,
                currentY + error.measuredHeight
            )
            error.measuredHeight + gapMedium
        } else {
            gapXLarge
        }
        currentY += errorOffset
        // Button and loader get the same top, each placed only when not GONE.
        if (button.visibility != View.GONE) {
            button.layout(startX, currentY, endX, currentY + button.measuredHeight)
        }
        if (loader.visibility != View.GONE) {
            val viewStart = (startX + endX - loader.measuredWidth) / 2
            loader.layout(viewStart, currentY, viewStart + loader.measuredWidth, currentY + loader.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)
        // The toolbar takes the full width and exactly its layoutParams height.
        toolbar.measure(
            MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY)
        )
        // availableHeight starts at the parent height minus the toolbar and then loses each
        // fixed-height child. What remains is handed to the text blocks.
        var availableHeight = parentHeight - toolbar.measuredHeight
        // Same span as startX..endX in onLayout, so the input and button fill exactly that width.
        val myWidth = parentWidth - paddingLeft - paddingRight - leftInset - rightInset
        code.measure(
            MeasureSpec.makeMeasureSpec(myWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.AT_MOST)
        )
        availableHeight -= code.measuredHeight
        if (button.visibility != View.GONE) {
            button.measure(
                MeasureSpec.makeMeasureSpec(myWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(button.layoutParams.height, MeasureSpec.EXACTLY)
            )
            availableHeight -= button.measuredHeight
        }
        if (loader.visibility != View.GONE) {
            loader.measure(
                MeasureSpec.makeMeasureSpec(loader.layoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(loader.layoutParams.height, MeasureSpec.EXACTLY)
            )
            availableHeight -= loader.measuredHeight
        }
        // Measured in stacking order, each given the height left after the blocks above it and
        // their gaps.
        title.measure(myWidth, availableHeight)
        availableHeight -= title.measuredHeight + gapMedium
        description.measure(myWidth, availableHeight)
        availableHeight -= description.measuredHeight + gapLarge
        error.measure(myWidth, availableHeight)
        // Adds the same pieces in the same order as onLayout walks down currentY, including the
        // same choice of error gaps.
        var measuredContentHeight = title.measuredHeight + gapMedium + description.measuredHeight +
                gapLarge + code.measuredHeight + when {
            error.measuredHeight != 0 -> {
                gapSmall + error.measuredHeight + gapMedium
            }
            else -> {
                gapXLarge
            }
        }
        measuredContentHeight = if (button.visibility != View.GONE) {
            measuredContentHeight + button.measuredHeight
        } else {
            measuredContentHeight
        }
        measuredContentHeight = if (loader.visibility != View.GONE) {
            measuredContentHeight + loader.measuredHeight
        } else {
            measuredContentHeight
        }
        contentHeight = measuredContentHeight
        // Example: a spec height of 1200 over contentHeight 600 gives 2.0, which is above 1.5, so
        // compact becomes true.
        compact = (MeasureSpec.getSize(heightMeasureSpec)).toFloat() / contentHeight > 1.5f
        // Takes the parent's spec sizes whatever the spec modes are.
        setMeasuredDimension(parentWidth, parentHeight)
    }

    /**
     * Only replaces the text. onMeasure reads the error height to pick the gaps, so the
     * input-to-button spacing changes on the next measure and layout pass.
     */
    fun setErrorMessage(message: CharSequence?) {
        error.setText(message)
    }

    override fun hasOverlappingRendering(): Boolean = false

}
