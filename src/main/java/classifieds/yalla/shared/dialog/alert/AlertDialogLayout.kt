/*
 * Lays out an alert as one centered vertical column: an optional icon, the title, an optional
 * message, then an ok button and/or a no/yes pair, with an optional close button in the top-right
 * corner. The icon and both text cells are painted in onDraw instead of being added as children.
 * The buttons are child views, created lazily by the set*ButtonText methods and setCloseButton.
 * onMeasure and onLayout walk the same stack with the same gaps, so a change in one must be
 * mirrored in the other.
 */
package classifieds.yalla.shared.dialog.alert

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.ViewGroup
import android.widget.Button
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setStateListAnimatorCompat
import classifieds.yalla.shared.spToPx
import classifieds.yalla.shared.toDensityPixelsFloat
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import classifieds.yalla.shared.widgets.text
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import com.google.android.material.button.MaterialButton
import app.resources2.ColorIds
import app.resources2.DrawableIds
import analytics.events.AttrIds
import analytics.events.DimenIds

class AlertDialogLayout(
    context: Context,
) : ViewGroup(context) {
    /**
     * Callers set the text on these cells, onMeasure sizes them to the column width, and onLayout
     * and onDraw position and paint them.
     */
    val messageTextViewCell: TextLayoutDrawable
    val titleTextViewCell: TextLayoutDrawable

    /**
     * onLayout assigns its bounds and onDraw paints it. When it is null, both passes skip the icon
     * row and the spacing after it.
     */
    private var icon: Drawable? = null

    /**
     * Pixel sizes for the stack. sectionSpacing also serves as the side inset, both for the text
     * wrap width and for stacked buttons.
     */
    private val closeButtonSize = dpToPx(resources, 48f)
    private val iconSize = dpToPxInt(48)
    private val sectionSpacing = dpToPx(resources, 32f)
    private val spacing = dpToPx(resources, 16f)
    private val smallSpacing = dpToPx(resources, 8f)

    /**
     * This is a plain property with no setter, so changing it does not request a new layout. It is
     * only read during measure and layout.
     */
    var verticalButtons = false

    private var okButton: Button? = null
    private var yesButton: Button? = null
    private var noButton: Button? = null
    private var closeButton: ToolbarButton? = null
    /**
     * True only while onMeasure runs; requestLayout checks it.
     */
    private var measuring = false

    init {
        titleTextViewCell = TextLayoutDrawable(this).apply {
            setTypeface(getUbuntuBoldTypeface(context))
            setTextColor(context.resolveColor(ColorIds.primary_text))
            setTextSize(spToPx(resources, 20f).toInt())
            setLetterSpacing(toDensityPixelsFloat(context, 30f))
            setAlignment(Layout.Alignment.ALIGN_CENTER)
        }
        messageTextViewCell = TextLayoutDrawable(this).apply {
            setTypeface(getUbuntuRegularTypeface(context))
            setTextColor(context.resolveColor(ColorIds.secondary_text))
            setTextSize(spToPx(resources, 16f).toInt())
            setLetterSpacing(toDensityPixelsFloat(context, 24f))
            setAlignment(Layout.Alignment.ALIGN_CENTER)
        }
        // ViewGroups skip onDraw by default. Without this call, the icon and text cells would
        // never be painted.
        setWillNotDraw(false)
    }

    private fun addCloseButton() {
        // The button is created once and reused. Later calls only change its visibility and
        // listener, through setCloseButton.
        if (closeButton != null) return
        val context = context
        closeButton = ToolbarButton(context).apply {
            layoutParams = ViewGroup.LayoutParams(closeButtonSize, closeButtonSize)
            setIcon(loadDrawable(context, DrawableIds.ic_close))
        }
        addView(closeButton)
    }

    /**
     * Because of the early return, only the styleId from the first call takes effect. A null
     * styleId falls back to AttrIds.lalafoRoundPinkCornerButtonStyle.
     */
    private fun initNoButton(styleId: Int?) {
        if (noButton != null) return
        val context = context
        noButton = object : MaterialButton(
            context, null, styleId ?: AttrIds.lalafoRoundPinkCornerButtonStyle
        ) {
            // Returning false lets the framework apply alpha to the button directly instead of
            // going through an offscreen buffer.
            override fun hasOverlappingRendering(): Boolean {
                return false
            }
        }.apply {
            setPadding(smallSpacing, smallSpacing, smallSpacing, smallSpacing)
            typeface = getUbuntuMediumTypeface(context)
            setStateListAnimatorCompat(this, null)
        }
        // The margin params carry a fixed pixel size taken from resources. onMeasure measures the
        // button at exactly this size, except in vertical mode, where the width is replaced.
        addView(
            noButton,
            ViewGroup.MarginLayoutParams(
                resources.getDimensionPixelSize(DimenIds.alert_dialog_button_width),
                resources.getDimensionPixelSize(DimenIds.alert_dialog_button_height)
            )
        )
    }

    /**
     * Follows the same lazy pattern as the no button, but with a fixed style attribute and its own
     * width dimension. onLayout centers it on its own horizontally.
     */
    private fun initOkButton() {
        if (okButton != null) return
        val context = context
        okButton = object : MaterialButton(
            context, null, AttrIds.submitButtonStyle
        ) {
            override fun hasOverlappingRendering(): Boolean {
                return false
            }
        }.apply {
            setPadding(smallSpacing, smallSpacing, smallSpacing, smallSpacing)
            typeface = getUbuntuMediumTypeface(context)
            setStateListAnimatorCompat(this, null)
        }
        addView(
            okButton,
            ViewGroup.MarginLayoutParams(
                resources.getDimensionPixelSize(DimenIds.alert_dialog_ok_button_width),
                resources.getDimensionPixelSize(DimenIds.alert_dialog_button_height)
            )
        )
    }

    /**
     * Mirrors initNoButton. A null styleId falls back to
     * AttrIds.lalafoRoundGreenCornerButtonStyle, and only the first call's style counts.
     */
    private fun initYesButton(styleId: Int?) {
        if (yesButton != null) return
        val context = context
        yesButton = object : MaterialButton(
            context, null, styleId ?: AttrIds.lalafoRoundGreenCornerButtonStyle
        ) {
            override fun hasOverlappingRendering(): Boolean {
                return false
            }
        }.apply {
            setPadding(smallSpacing, smallSpacing, smallSpacing, smallSpacing)
            typeface = getUbuntuMediumTypeface(context)
            setStateListAnimatorCompat(this, null)
        }
        addView(
            yesButton,
            ViewGroup.MarginLayoutParams(
                resources.getDimensionPixelSize(DimenIds.alert_dialog_button_width),
                resources.getDimensionPixelSize(DimenIds.alert_dialog_button_height)
            )
        )
    }

    /**
     * Showing creates the button on first use. Hiding sets GONE only if the button already exists,
     * so measure and layout skip it, and hiding before any show does nothing.
     */
    fun setCloseButton(show: Boolean, l: OnClickListener?) {
        if (show) {
            addCloseButton()
            closeButton?.setOnClickListener(l)
            closeButton?.visibility = VISIBLE
        } else {
            closeButton?.visibility = GONE
        }
    }

    /**
     * The icon and text are painted here first. ViewGroup draws the child buttons afterwards, so
     * they appear above this content.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        icon?.draw(canvas)
        titleTextViewCell.onDraw(canvas)
        messageTextViewCell.onDraw(canvas)
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }

    /**
     * Here width is the right edge of the content area in local coordinates, not a size, so
     * centering uses paddingLeft + (width - paddingLeft - size) / 2. For example, with r - l =
     * 600, both paddings at 20 and a 48 px icon: width = 580, and the icon x = 20 + (560 - 48) / 2
     * = 276.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val paddingLeft = paddingLeft
        val paddingTop = paddingTop
        val width = r - l - paddingRight
        var startY = paddingTop
        // The close button is pinned to the top-right corner inside the padding. It does not
        // advance startY, so it shares the top rows' vertical space instead of pushing the content
        // down.
        closeButton?.let { closeButton ->
            if (closeButton.visibility != GONE) {
                val x = width - closeButton.measuredWidth
                val y = paddingTop

                closeButton.layout(x, y, x + closeButton.measuredWidth, y + closeButton.measuredHeight)
            }
        }
        startY += spacing
        if (icon != null) {
            val x = paddingLeft + (width - paddingLeft - iconSize) / 2
            val y = startY

            icon?.setBounds(x, y, x + iconSize, y + iconSize)

            startY += iconSize + spacing
        }
        run {
            val x = paddingLeft + (width - paddingLeft - titleTextViewCell.width) / 2
            val y = startY

            titleTextViewCell.onLayout(changed, x, y, x + titleTextViewCell.width, y + titleTextViewCell.height)

            startY += titleTextViewCell.height
        }
        // The message row and its smallSpacing gap are only added for non-empty text. onMeasure
        // adds that gap under the same check.
        if (messageTextViewCell.text?.isNotEmpty() == true) {
            startY += smallSpacing

            val x = paddingLeft + (width - paddingLeft - messageTextViewCell.width) / 2
            val y = startY

            messageTextViewCell.onLayout(changed, x, y, x + messageTextViewCell.width, y + messageTextViewCell.height)

            startY += messageTextViewCell.height
        }
        startY += sectionSpacing
        okButton?.let { okButton ->
            if (okButton.visibility != GONE) {
                val x = paddingLeft + (width - paddingLeft - okButton.measuredWidth) / 2
                val y = startY

                okButton.layout(x, y, x + okButton.measuredWidth, y + okButton.measuredHeight)
            }
        }
        // In vertical mode, each visible button gets the column width minus sectionSpacing on both
        // sides. The no button is stacked above the yes button, with smallSpacing between them.
        if (verticalButtons) {
            noButton?.let { noButton ->
                if (noButton.visibility != GONE) {
                    val x = paddingLeft + sectionSpacing
                    val y = startY

                    noButton.layout(
                        x,
                        y,
                        x + (width - paddingLeft - sectionSpacing * 2),
                        y + noButton.measuredHeight
                    )

                    startY += noButton.measuredHeight + smallSpacing
                }
            }
            yesButton?.let { yesButton ->
                if (yesButton.visibility != GONE) {
                    val x = paddingLeft + sectionSpacing
                    val y = startY

                    yesButton.layout(
                        x,
                        y,
                        x + (width - paddingLeft - sectionSpacing * 2),
                        y + yesButton.measuredHeight
                    )
                    val t = startY + yesButton.measuredHeight
                }
            }
        } else {
            // Side-by-side mode splits the content at its midpoint: the no button ends
            // smallSpacing left of it and the yes button starts smallSpacing right of it. For
            // example, with paddingLeft 20, width 580, buttons 200 wide and smallSpacing 8: hparts
            // = 280, the no button spans 92 to 292, and the yes button starts at 308, leaving a 16
            // px gap centered on 300.
            val hparts = (width - paddingLeft) / 2
            noButton?.let { noButton ->
                if (noButton.visibility != GONE) {
                    val x = paddingLeft + hparts - (noButton.measuredWidth + smallSpacing)
                    val y = startY

                    noButton.layout(x, y, x + noButton.measuredWidth, y + noButton.measuredHeight)
                }
            }
            yesButton?.let { yesButton ->
                if (yesButton.visibility != GONE) {
                    val x = paddingLeft + hparts + smallSpacing
                    val y = startY

                    yesButton.layout(x, y, x + yesButton.measuredWidth, y + yesButton.measuredHeight)
                }
            }
        }
    }

    /**
     * The width is taken as given from the spec. The height adds up the rows onLayout places: top
     * padding and spacing, the icon row, title, message, sectionSpacing, the buttons, then
     * sectionSpacing and the bottom padding. The close button is measured but adds no height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measuring = true
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var textWidth: Int
        var textHeight = paddingTop + spacing
        // Text wraps inside sectionSpacing on each side. For a 600 px width and a 32 px
        // sectionSpacing, the text cells get 536 px.
        textWidth = width - sectionSpacing * 2
        closeButton?.let { closeButton ->
            if (closeButton.visibility != GONE) {
                closeButton.measure(
                    MeasureSpec.makeMeasureSpec(closeButton.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(closeButton.layoutParams.height, MeasureSpec.EXACTLY)
                )
            }
        }
        if (icon != null) {
            textHeight += iconSize + spacing
        }
        // The text cells receive the wrap width and the running height so far. The width and
        // height they end up with feed both this total and the positions in onLayout.
        titleTextViewCell.measureContent(textWidth, textHeight)
        textHeight += titleTextViewCell.height
        if (messageTextViewCell.text?.isNotEmpty() == true) {
            textHeight += smallSpacing
            messageTextViewCell.measureContent(textWidth, textHeight)
        }
        textHeight += messageTextViewCell.height + sectionSpacing
        okButton?.let { okButton ->
            if (okButton.visibility != GONE) {
                okButton.measure(
                    MeasureSpec.makeMeasureSpec(okButton.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(okButton.layoutParams.height, MeasureSpec.EXACTLY)
                )
                textHeight += okButton.measuredHeight
            }
        }
        // In vertical mode the button width is forced to the view width minus two sectionSpacings,
        // overriding its layout width. The gap added after the no button matches the one onLayout
        // places.
        if (verticalButtons) {
            noButton?.let { noButton ->
                if (noButton.visibility != GONE) {
                    noButton.measure(
                        MeasureSpec.makeMeasureSpec(
                            width - sectionSpacing * 2,
                            MeasureSpec.EXACTLY
                        ), MeasureSpec.makeMeasureSpec(noButton.layoutParams.height, MeasureSpec.EXACTLY)
                    )
                    textHeight += noButton.measuredHeight + smallSpacing
                }
            }
            yesButton?.let { yesButton ->
                if (yesButton.visibility != GONE) {
                    yesButton.measure(
                        MeasureSpec.makeMeasureSpec(
                            width - sectionSpacing * 2,
                            MeasureSpec.EXACTLY
                        ), MeasureSpec.makeMeasureSpec(yesButton.layoutParams.height, MeasureSpec.EXACTLY)
                    )
                    textHeight += yesButton.measuredHeight
                }
            }
        } else {
            noButton?.let { noButton ->
                if (noButton.visibility != GONE) {
                    noButton.measure(
                        MeasureSpec.makeMeasureSpec(noButton.layoutParams.width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(noButton.layoutParams.height, MeasureSpec.EXACTLY)
                    )
                    textHeight += noButton.measuredHeight
                }
            }
            yesButton?.let { yesButton ->
                if (yesButton.visibility != GONE) {
                    yesButton.measure(
                        MeasureSpec.makeMeasureSpec(yesButton.layoutParams.width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(yesButton.layoutParams.height, MeasureSpec.EXACTLY)
                    )
                }
            }
        }
        textHeight += sectionSpacing + paddingBottom
        setMeasuredDimension(width, textHeight)
        measuring = false
    }

    // Layout requests raised while measuring are ignored
    override fun requestLayout() {
        // Any request that arrives between onMeasure setting and clearing the flag stops here,
        // instead of scheduling another layout pass.
        if (measuring) {
            return
        }
        super.requestLayout()
    }

    /**
     * Both calls are needed: the icon changes the measured height, and because it is drawn in
     * onDraw, it also needs a repaint.
     */
    fun setIcon(icon: Drawable?) {
        this.icon = icon
        requestLayout()
        invalidate()
    }

    /**
     * The first call creates the button; every call then updates its text and listener. Calling
     * again can change the text but not the style.
     */
    fun setNoButtonText(styleId: Int?, text: String?, l: OnClickListener?) {
        initNoButton(styleId)
        noButton?.text = text
        noButton?.setOnClickListener(l)
    }

    fun setOkButtonText(text: String?, l: OnClickListener?) {
        initOkButton()
        okButton?.text = text
        okButton?.setOnClickListener(l)
    }

    fun setYesButtonText(styleId: Int?, text: String?, l: OnClickListener?) {
        initYesButton(styleId)
        yesButton?.text = text
        yesButton?.setOnClickListener(l)
    }

    /**
     * Counts the icon as one of this view's own drawables, in addition to any the superclass
     * accepts.
     */
    override fun verifyDrawable(dr: Drawable): Boolean {
        return icon === dr || super.verifyDrawable(dr)
    }

    fun setIcon(iconRes: Int) {
        setIcon(loadDrawable(context, iconRes))
    }
}
