/*
 * Shows an empty or error state: an optional icon, a title and a message painted straight onto
 * this view's canvas, and up to two buttons that are real child views created on first use.
 * onMeasure sizes the text to the inner width and measures the visible buttons to exactly their
 * layout params, and onLayout stacks icon, title, message and buttons, each centred horizontally.
 * Mode switches text sizes and rebuilds the button sizes, while showNoInternet and showError fill
 * in a preset icon, texts and a retry button. A button exists only after its text has been set, so
 * click listeners must be set after that.
 */
package classifieds.yalla.shared.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import analytics.events.AttrIds
import analytics.events.Styleables
import callbacks.ClickListener
import classifieds.yalla.app.App
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.applyStateListAnimator
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setVisibleOrGone
import classifieds.yalla.shared.toDensityPixelsFloat
import com.google.android.material.button.MaterialButton
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources

class EmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                          defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {
    
    /**
     * Used twice: added to the top when the content is top-aligned, and taken off both sides of
     * the text width in onMeasure.
     */
    private val topOffset = context.dpToPx(50f)
    private val messageSpacing = context.dpToPx(32f)
    private val iconSpacing = context.dpToPx( 24f)
    private val buttonSpacing = context.dpToPx( 16f)
    private val titleSpacing = context.dpToPx( 12f)
    /**
     * When centring leaves at least this much space above the content, the whole block moves up by
     * this amount.
     */
    private val iconTopLimit = context.dpToPx( 84f)
    private val buttonPadding = context.dpToPx( 8f)

    /**
     * May be null; every string read goes through ?., so a missing storage gives null texts.
     */
    private val storage = App.instance().obtainStorageIntegration().provideResources()

    /**
     * Not a child view: this view positions it in onLayout and paints it in onDraw.
     */
    private val titleText = TextLayoutDrawable(this).apply {
        setTypeface(context.getUbuntuBoldTypeface())
        setTextColor(context.resolveColor(ColorIds.primary_text))
        setTextSize(context.toDensityPixelsFloat(20f).toInt())
        setLetterSpacing(context.toDensityPixelsFloat(30f))
        setAlignment(Layout.Alignment.ALIGN_CENTER)
    }

    private val messageText = TextLayoutDrawable(this).apply {
        setTypeface(context.getUbuntuRegularTypeface())
        setTextColor(context.resolveColor(ColorIds.secondary_text))
        setTextSize(context.toDensityPixelsFloat(16f).toInt())
        setLetterSpacing(context.toDensityPixelsFloat(24f))
        setAlignment(Layout.Alignment.ALIGN_CENTER)
    }

    /**
     * Null until setActionButtonText is called, by init, by a show preset or by the caller.
     */
    private var actionButton: Button? = null
    private var action2Button: Button? = null

    private var icon: Drawable? = null
    private var mode = Mode.NORMAL
    /**
     * Only Gravity.CENTER changes the layout; any other value stacks the content from paddingTop +
     * topOffset.
     */
    private var gravity: Int = 0

    init {
        // A ViewGroup skips onDraw by default, and the icon and texts are drawn only there.
        setWillNotDraw(false)
        setBackgroundColor(context.resolveColor(ColorIds.themed_controller_background))

        val a = context.obtainStyledAttributes(attrs, Styleables.EmptyView)
        try {
            // -1 means the attribute is absent, so no icon is loaded.
            val iconRes = a.getResourceId(Styleables.EmptyView_iconDrawable, -1)
            icon = if (iconRes != -1) context.loadDrawable(iconRes) else null

            titleText.setText(a.getString(Styleables.EmptyView_title))
            messageText.setText(a.getString(Styleables.EmptyView_message))

            // The action button is created here only when the attribute is true; otherwise it
            // stays null until its text is set.
            if (a.getBoolean(Styleables.EmptyView_enableActionButton, false)) {
                val buttonTitle = a.getString(Styleables.EmptyView_actionButtonTitle)
                setActionButtonText(buttonTitle)
            }

            gravity = a.getInt(Styleables.EmptyView_android_gravity,
                    Gravity.CENTER)
        } finally {
            a.recycle()
        }
    }


    /**
     * Creates the action button if it is missing, but does not attach a click listener.
     */
    fun showNoInternet() {

        titleText.text = storage?.getString(StringResources.all_no_internet_connection)

        messageText.text = storage?.getString(StringResources.error_internet_connection)

        setIcon( DrawableIds.ic_no_internet)

        setActionButtonText(storage?.getString(StringResources.all_retry))

        isVisible = true
    }

    fun showError() {

        titleText.text = storage?.getString(StringResources.all_Ooops)

        messageText.text = storage?.getString(StringResources.all_error_something_happened)

        setIcon( DrawableIds.ic_warning)

        setActionButtonText(storage?.getString(StringResources.all_retry))

        isVisible = true
    }

    override fun verifyDrawable(dr: Drawable): Boolean {
        // Makes the framework treat the icon as one of this view's own drawables.
        return icon === dr || super.verifyDrawable(dr)
    }

    override fun onDraw(canvas: Canvas) {
        // Background first, then icon and texts; the buttons, being children, are drawn after
        // onDraw returns.
        super.onDraw(canvas)
        icon?.draw(canvas)
        titleText.onDraw(canvas)
        messageText.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val paddingStart = paddingLeft
        val paddingTop = paddingTop
        val paddingEnd = paddingRight
        val paddingBottom = paddingBottom

        val viewWidth = r - l
        val viewHeight = b - t

        var top = paddingTop

        val iconHeight = icon?.intrinsicHeight ?: 0

        top += topOffset

        // Centre the whole content block vertically, shifted up when there is room
        if (gravity == Gravity.CENTER) {
            // Sums the same parts as onMeasure but without padding and topOffset, which the
            // centring replaces.
            val titleHeight = titleText.height
            val messageHeight = messageText.height
            val buttonHeight = if (actionButton?.isVisible == true) {
                (actionButton?.measuredHeight ?: 0) + messageSpacing +
                        (if (action2Button?.isVisible == true) action2Button?.measuredHeight ?: buttonSpacing else 0)
            } else 0

            // With zero padding, a height of 1000 px and 400 px of content, vertical is 600 and
            // top is 300; with an 84 px limit, top becomes 216.
            val vertical = viewHeight - paddingBottom + paddingTop - (iconSpacing + iconHeight +
                    titleHeight + titleSpacing + messageHeight + buttonHeight)

            top = vertical / 2
            if (top >= iconTopLimit)
                top -= iconTopLimit
        }

        icon?.let {
            val left = paddingStart +
                    (viewWidth - paddingStart - paddingEnd - it.intrinsicWidth) / 2
            // Bounds come from the intrinsic size, so the icon is never scaled.
            it.setBounds(left, top, left + it.intrinsicWidth,
                    top + it.intrinsicHeight)
            top += iconHeight + iconSpacing
        }

        var left = paddingStart +
                (viewWidth - paddingStart - paddingEnd - titleText.width) / 2
        // The title is laid out even when empty, but the cursor moves down only for non-empty
        // text, so an empty title takes no space.
        titleText.onLayout(changed, left, top,
                left + titleText.width, top + titleText.height)
        if (titleText.text?.isNotEmpty() == true)
            top += titleText.height + titleSpacing

        left = paddingStart +
                (viewWidth - paddingEnd - paddingStart - messageText.width) / 2
        messageText.onLayout(changed, left, top,
                left + messageText.width, top + messageText.height)
        if (messageText.text?.isNotEmpty() == true)
            top += messageText.height + messageSpacing

        // Only visible buttons are placed; they were measured in onMeasure with exactly their
        // layout-param size.
        if (actionButton?.isVisible == true) {
            left = paddingStart +
                    (viewWidth - paddingEnd - paddingStart - actionButton!!.measuredWidth) / 2
            actionButton?.layout(left, top,
                    left + actionButton!!.measuredWidth, top + actionButton!!.measuredHeight)
            top += actionButton!!.measuredHeight + buttonSpacing
        }

        // Starts at the top left by the primary button plus buttonSpacing, or right after the
        // message if the primary button is hidden.
        if (action2Button?.isVisible == true) {
            left = paddingStart +
                    (viewWidth - paddingEnd - paddingStart - action2Button!!.measuredWidth) / 2
            action2Button?.layout(left, top,
                    left + action2Button!!.measuredWidth, top + action2Button!!.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val dw = widthSize - paddingLeft - paddingRight

        // Text wraps topOffset inside each side of the padded width.
        val w = dw - topOffset * 2

        titleText.measureContent(w, heightSize)
        messageText.measureContent(w, heightSize)
        
        // The primary button is given exactly its layout-param size, narrowed to the padded width;
        // missing params give 0.
        val buttonWidthSize = MeasureSpec.makeMeasureSpec(Math.min(dw,
                actionButton?.layoutParams?.width ?: 0), MeasureSpec.EXACTLY)
        val buttonHeightSize = MeasureSpec.makeMeasureSpec(
                actionButton?.layoutParams?.height ?: 0, MeasureSpec.EXACTLY)

        actionButton?.let {
            if (it.visibility == View.VISIBLE)
                it.measure(buttonWidthSize, buttonHeightSize)
        }

        action2Button?.let {
            if (it.visibility == View.VISIBLE)
                it.measure(
                        MeasureSpec.makeMeasureSpec(Math.min(dw, it.layoutParams?.width ?: 0),
                                MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(it.layoutParams?.height ?: 0, MeasureSpec.EXACTLY))
        }

        val buttonHeight = if (actionButton?.isVisible == true) {
            (actionButton?.measuredHeight ?: 0) + messageSpacing +
                    (if (action2Button?.isVisible == true) action2Button?.measuredHeight ?: buttonSpacing else 0)
        } else 0

        // Only the icon's intrinsic height counts; no icon means no icon height.
        val iconHeight = if (icon != null) icon!!.intrinsicHeight else 0

        val contentTopPadding = iconHeight + iconSpacing
        // Example: heightSize 800 with 600 px of content gives 800; with 900 px it gives 900 in
        // NORMAL, but 800 in SMALL.
        var contentHeight = contentTopPadding + titleText.height +
                titleSpacing + messageText.height + buttonHeight + paddingTop + paddingBottom + topOffset
        // Small mode and short content always take exactly the available height
        if (contentHeight < heightSize || mode == Mode.SMALL)
            contentHeight = heightSize

        // Width always takes the spec size, whatever the spec mode.
        setMeasuredDimension(widthSize, contentHeight)
    }

    /**
     * Tells the framework that alpha can be applied while drawing, without an offscreen layer.
     */
    override fun hasOverlappingRendering(): Boolean = false

    fun setMessage(@StringRes resId: Int) {
        messageText.setTextResource(resId)
    }

    fun setMessage(message: String?) {
        messageText.text = message
    }

    fun setMode(mode: Mode) {
        // Re-applying the same mode would only rebuild the buttons for nothing.
        if (this.mode == mode)
            return

        // Assigned before the buttons are resized so that initActionButton and initAction2Button
        // choose the size for the new mode.
        this.mode = mode
        if (mode == Mode.SMALL) {
            // The title gets 17dp in both modes; only the message size differs, 17dp here and 16dp
            // in NORMAL.
            messageText.setTextSize(DimensionUtils.dpFloatToPx(17f)).setLetterSpacing(DimensionUtils.dpToPxFloat(25f))
            titleText.setTextSize(DimensionUtils.dpFloatToPx(17f)).setLetterSpacing(DimensionUtils.dpToPxFloat(25f))
        } else {
            messageText.setTextSize(DimensionUtils.dpFloatToPx(16f)).setLetterSpacing(DimensionUtils.dpToPxFloat(24f))
            titleText.setTextSize(DimensionUtils.dpFloatToPx(17f)).setLetterSpacing(DimensionUtils.dpToPxFloat(25f))
        }

        // Existing buttons keep their text, listener and visibility; each takes the size of a
        // button made for the new mode, which is then dropped
        actionButton?.let {
            // Clearing the field is what lets initActionButton get past its early return and build
            // a fresh button.
            actionButton = null
            initActionButton()
            it.layoutParams = actionButton?.layoutParams
            // initActionButton added the temporary button as a child, so it must be removed once
            // its params are copied.
            removeView(actionButton)
            actionButton = it
        }

        action2Button?.let {
            action2Button = null
            initAction2Button()
            it.layoutParams = action2Button?.layoutParams
            removeView(action2Button)
            action2Button = it
        }

        requestLayout()
        invalidate()
    }

    /**
     * Only Gravity.CENTER is handled specially by onLayout.
     */
    fun setGravity(gravity: Int) {
        this.gravity = gravity
        requestLayout()
        invalidate()
    }

    fun setTitle(@StringRes resId: Int) {
        titleText.setTextResource(resId)
    }

    fun setTitle(title: String?) {
        titleText.setText(title)
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        setIcon(context.loadDrawable(iconRes))
    }

    /**
     * Null removes the icon, and its height and spacing drop out of measure and layout.
     */
    fun setIcon(iconDrawable: Drawable?) {
        icon = iconDrawable
        requestLayout()
        invalidate()
    }

    fun setAction2ButtonVisibility(visible: Boolean) {
        // Does nothing to a button that was never created, but still requests a layout.
        action2Button?.setVisibleOrGone(visible)
        requestLayout()
        invalidate()
    }

    fun setActionButtonVisibility(visible: Boolean) {
        actionButton?.setVisibleOrGone(visible)
        requestLayout()
        invalidate()
    }

    fun setAction2ButtonText(resId: Int) {
        setAction2ButtonText(resources.getString(resId))
    }

    fun setAction2ButtonText(text: String?) {
        // The first call creates and adds the button; later calls only change its text.
        initAction2Button()
        action2Button?.text = text
    }

    private fun initAction2Button() {
        if (action2Button != null) return

        // Uses a different style attribute from the primary button.
        val button = object : MaterialButton(context, null, AttrIds.lalafoRoundGreenCornerButtonStyle) {
            override fun hasOverlappingRendering(): Boolean = false
        }
        button.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding)
        button.typeface = button.context.getUbuntuMediumTypeface()

        val layoutParams: ViewGroup.MarginLayoutParams

        // SMALL gives 180x40 dp and NORMAL gives 200x48 dp; onMeasure uses these params as exact
        // sizes.
        layoutParams = if (mode == Mode.SMALL) {
            ViewGroup.MarginLayoutParams(
                    DimensionUtils.dpToPxInt(180),
                    DimensionUtils.dpToPxInt(40))

        } else {
            ViewGroup.MarginLayoutParams(
                    DimensionUtils.dpToPxInt(200),
                    DimensionUtils.dpToPxInt(48))
        }

        button.layoutParams = layoutParams
        button.applyStateListAnimator(null)

        // Adding it as a child is what makes onMeasure and onLayout handle it.
        addView(button)
        action2Button = button
    }

    fun setActionButtonText(@StringRes resId: Int) {
        setActionButtonText(resources.getString(resId))
    }

    fun setActionButtonText(text: String?) {
        // Creates the button on first use so the text always has a target.
        initActionButton()
        actionButton?.let {
            it.text = text
        }
    }

    private fun initActionButton() {
        if (actionButton != null) return

        val button = object : MaterialButton(context, null,
                AttrIds.submitButtonStyle) {

            override fun hasOverlappingRendering() = false
        }
        button.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding)
        button.typeface = button.context.getUbuntuMediumTypeface()

        val layoutParams: ViewGroup.MarginLayoutParams

        layoutParams = if (mode == Mode.SMALL) {
            ViewGroup.MarginLayoutParams(
                    DimensionUtils.dpToPxInt(180),
                    DimensionUtils.dpToPxInt(40))
        } else {
            ViewGroup.MarginLayoutParams(
                    DimensionUtils.dpToPxInt(200),
                    DimensionUtils.dpToPxInt(48))
        }

        button.layoutParams = layoutParams
        button.applyStateListAnimator(null)

        addView(button)
        actionButton = button
    }
    

    /**
     * Does nothing before the button exists, so call this after setting the button text or a show
     * preset.
     */
    fun setOnActionClickListener(listener: View.OnClickListener?) {
        actionButton?.let {
            it.setOnClickListener(listener)
        }
    }

    fun setOnActionClickListener(callback: ClickListener) {
        actionButton?.let {
            // Wraps the callback so it is called with the clicked view.
            it.setOnClickListener { v -> callback.invoke(v) }
        }
    }



    fun setOnAction2ClickListener(listener: View.OnClickListener?) {
        action2Button?.let {
            it.setOnClickListener(listener)
        }
    }

    fun setOnAction2ClickListener(callback: ClickListener) {
        action2Button?.let {
            it.setOnClickListener { v -> callback.invoke(v) }
        }
    }

    /**
     * SMALL also forces the measured height to the available height.
     */
    enum class Mode {
        SMALL,
        NORMAL,
    }
}
