/*
 * Shows a dialog with a close button at the top right, then a congratulation icon, a bold
 * single-line title, a multi-line description and a submit button, stacked and centered. Only the
 * two buttons are child views; the icon and both texts are drawables painted in onDraw. Because of
 * this, onMeasure sizes the texts with measureContent, and onLayout places every item using those
 * sizes and the children's measured sizes. Layout therefore depends on a measure pass having run
 * first. Callers reach the buttons through the public closeBtn and submitButton fields.
 */
package classifieds.yalla.features.profile.my.business.dialog.layout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.ViewGroup
import android.widget.Button
import analytics.events.AttrIds
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.spToPxFloat
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.ubuntuBoldTypeface
import classifieds.yalla.shared.ubuntuMediumTypeface
import classifieds.yalla.shared.ubuntuRegularTypeface
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources

@SuppressLint("ViewConstructor")
class ActiveBusinessDialogLayout(context: Context, private val resStorage: LocalizedResources) :
    ViewGroup(context) {

    private val titleView: TextLayoutDrawable = TextLayoutDrawable(this)
        .setTypeface(context.ubuntuBoldTypeface)
        .setTextColorResource(ColorIds.primary_text)
        .setTextSize(20.spToPxInt())
        .setLetterSpacing(32f.spToPxFloat())
        .setSingleLine(true)
        .setAlignment(Layout.Alignment.ALIGN_CENTER)
        .setText(resStorage.getString(StringResources.ad_posted_congrats))

    private val descriptionView =
        TextLayoutDrawable(this).setTypeface(context.ubuntuRegularTypeface)
            .setTextColorResource(ColorIds.secondary_text).setTextSize(16.spToPxInt())
            .setLetterSpacing(24f.spToPxFloat()).setSingleLine(false)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setText(resStorage.getString(StringResources.activate_business_profile_dialog_desc))

    /**
     * Returning false from hasOverlappingRendering lets the framework draw the button with alpha
     * without an offscreen buffer. The MATCH_PARENT width in the layout params is not used,
     * because onMeasure forces the content width.
     */
    val submitButton: Button =
        object : Button(context, null, AttrIds.submitButtonStyle) {
            override fun hasOverlappingRendering(): Boolean {
                return false
            }
        }.apply {
            text = resStorage.getString(StringResources.activate_business_profile_dialog_action)
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 48.dpToPxInt())
            typeface = context.ubuntuMediumTypeface
            minWidth = 160.dpToPxInt()
        }

    private val congratsIcon = context.loadDrawable(DrawableIds.ic_congratulation)

    val closeBtn: ToolbarButton = ToolbarButton(context)

    /**
     * True only while onMeasure runs; during that time requestLayout calls are dropped instead of
     * scheduling another layout pass.
     */
    private var measuring = false

    private val smallGap = 8.dpToPxInt()

    private val mediumGap = 16.dpToPxInt()

    private val largeGap = 32.dpToPxInt()

    private val buttonSize = 48.dpToPxInt()

    init {

        // A ViewGroup skips onDraw by default, and the icon and both texts are drawn only there.
        setWillNotDraw(false)

        closeBtn.setIcon(context.loadDrawable(DrawableIds.ic_close))
        addView(closeBtn, LayoutParams(buttonSize, buttonSize))

        // Together with verifyDrawable, this lets invalidation requests from the icon redraw this
        // view.
        congratsIcon.callback = this

        addView(submitButton)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        congratsIcon.draw(canvas)
        titleView.onDraw(canvas)
        descriptionView.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        val paddingLeft = paddingLeft
        var currentTop = paddingTop

        val w = r - l

        val contentRight = w - paddingRight

        // Right-aligns the close button against the right padding at the top; its left edge plus
        // its width puts the right edge at contentRight.
        closeBtn.layout(
            contentRight - closeBtn.measuredWidth,
            currentTop,
            contentRight - closeBtn.measuredWidth + closeBtn.measuredWidth,
            currentTop + closeBtn.measuredHeight
        )

        currentTop += buttonSize
        // Every row is centered the same way: left = (paddingLeft + contentRight - itemWidth) / 2.
        // With a width of 360 px, no padding and a 100 px icon, iconLeft is 130.
        var iconLeft = (paddingLeft + contentRight - congratsIcon.intrinsicWidth) / 2

        congratsIcon.setBounds(
            iconLeft,
            currentTop,
            iconLeft + congratsIcon.intrinsicWidth,
            currentTop + congratsIcon.intrinsicHeight
        )

        currentTop += congratsIcon.intrinsicHeight + mediumGap

        // The title and description sizes come from measureContent in onMeasure, so this relies on
        // a measure at the current width.
        var contentLeft = (paddingLeft + contentRight - titleView.width) / 2

        titleView.onLayout(
            changed,
            contentLeft,
            currentTop,
            contentLeft + titleView.width,
            currentTop + titleView.height
        )

        currentTop += titleView.height + smallGap

        contentLeft = (paddingLeft + contentRight - descriptionView.width) / 2

        descriptionView.onLayout(
            changed,
            contentLeft,
            currentTop,
            contentLeft + descriptionView.width,
            currentTop + descriptionView.height
        )

        // The submit button was measured to contentWidth, so this leaves equal margins on both
        // sides.
        currentTop += descriptionView.height + largeGap

        contentLeft = (paddingLeft + contentRight - submitButton.measuredWidth) / 2

        submitButton.layout(
            contentLeft,
            currentTop,
            contentLeft + submitButton.measuredWidth,
            currentTop + submitButton.measuredHeight
        )
    }

    /**
     * The width is taken from the spec size whatever its mode, and the height is the sum of the
     * stacked rows, so heightMeasureSpec never limits the height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        measuring = true

        val width = MeasureSpec.getSize(widthMeasureSpec)

        // Starts below the close-button row, the same offset that onLayout applies.
        var currentTop = paddingTop + buttonSize

        // The text and button rows get the full width minus largeGap on each side; padding is not
        // subtracted here.
        val contentWidth = width - largeGap * 2

        closeBtn.measure(
            MeasureSpec.makeMeasureSpec(
                closeBtn.layoutParams.width,
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(
                closeBtn.layoutParams.height,
                MeasureSpec.EXACTLY
            )
        )

        currentTop += congratsIcon.intrinsicHeight + mediumGap

        titleView.measureContent(contentWidth, 0)

        currentTop += titleView.height + smallGap

        descriptionView.measureContent(contentWidth, 0)

        currentTop += descriptionView.height + largeGap

        submitButton.measure(
            MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(submitButton.layoutParams.height, MeasureSpec.EXACTLY)
        )

        currentTop += submitButton.measuredHeight

        // Adds buttonSize of empty space below the submit button, which onLayout leaves unused,
        // plus the bottom padding.
        currentTop += buttonSize + paddingBottom

        setMeasuredDimension(width, currentTop)

        measuring = false
    }

    override fun requestLayout() {
        if (measuring) return

        super.requestLayout()
    }

    /**
     * Replaces the description text set at construction with the given string resource.
     */
    fun setDescription(stringRes: Int) {
        descriptionView.setTextResource(stringRes)
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        return who === congratsIcon || super.verifyDrawable(who)
    }

    /**
     * Declaring no overlapping content lets alpha be applied while drawing without an offscreen
     * layer.
     */
    override fun hasOverlappingRendering(): Boolean {
        return false
    }

}
