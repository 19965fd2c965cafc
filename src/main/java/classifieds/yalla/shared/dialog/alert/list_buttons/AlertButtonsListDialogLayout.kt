/*
 * Lays out an alert dialog body as a single vertical, horizontally centred column: an optional
 * icon, a bold title, an optional message, then one button per AlertButtonList entry, with an
 * optional close button pinned to the top-right. The icon and the two text cells are not child
 * views; onLayout positions them and onDraw paints them onto this view's own canvas. The buttons
 * and the close button are real children that are measured and laid out by hand. Call setButtons,
 * setIcon and showCloseButton before layout; each click reports back through the listener given to
 * setOnButtonClickListener.
 */
package classifieds.yalla.shared.dialog.alert.list_buttons

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.annotation.DrawableRes
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.resources2.ColorIds
import app.resources2.DrawableIds
import analytics.events.DimenIds
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setStateListAnimatorCompat
import classifieds.yalla.shared.spToPx
import classifieds.yalla.shared.toDensityPixelsFloat
import classifieds.yalla.shared.ubuntuBoldTypeface
import classifieds.yalla.shared.ubuntuMediumTypeface
import classifieds.yalla.shared.ubuntuRegularTypeface
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import classifieds.yalla.shared.widgets.text
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton

@SuppressLint("ViewConstructor")
class AlertButtonsListDialogLayout(context: Context) : ViewGroup(context) {

    /**
     * Text cell drawn directly by this layout. Whether it is measured depends on its text, but its
     * height is added to the measured height either way.
     */
    val messageTextViewCell = TextLayoutDrawable(this).apply {
        setTypeface(context.ubuntuRegularTypeface)
        setTextColor(context.resolveColor(ColorIds.secondary_text))
        setTextSize(resources.spToPx(16f).toInt())
        setLetterSpacing(context.toDensityPixelsFloat(24f))
        setAlignment(Layout.Alignment.ALIGN_CENTER)
    }

    val titleTextViewCell = TextLayoutDrawable(this).apply {
        setTypeface(context.ubuntuBoldTypeface)
        setTextColor(context.resolveColor(ColorIds.primary_text))
        setTextSize(resources.spToPx(20f).toInt())
        setLetterSpacing(context.toDensityPixelsFloat(30f))
        setAlignment(Layout.Alignment.ALIGN_CENTER)
    }

    /**
     * Kept in step with the Button children by createButtonCell and setButtons. Measure and layout
     * walk this list, not the children.
     */
    private var buttonCells = mutableListOf<Button>()

    private var icon: Drawable? = null
    private val iconSize = dpToPxInt(48)
    private val closeButtonSize = resources.dpToPx(48f)

    private var closeButton: ToolbarButton? = null

    private val sectionSpacing = resources.dpToPx(32f)
    private val itemSpacing = resources.dpToPx(16f)
    private val textSpacing = resources.dpToPx(8f)

    private var buttonClickListener: ((AlertButtonList) -> Unit)? = null

    init {
        // A ViewGroup skips onDraw by default, and the icon and text cells are painted only there.
        setWillNotDraw(false)
    }

    /**
     * Alpha is applied to each draw call directly instead of through an offscreen layer.
     */
    override fun hasOverlappingRendering() = false

    /**
     * The entry's styleId is passed as MaterialButton's default-style attribute. The button is
     * registered in buttonCells and added as a child. Its fixed width and height come from
     * dimension resources, and onMeasure applies them exactly.
     */
    private fun createButtonCell(value: AlertButtonList): Button {
        return object : com.google.android.material.button.MaterialButton(
            context,
            null,
            value.styleId
        ) {
            override fun hasOverlappingRendering() = false
        }.apply {
            setPadding(textSpacing, textSpacing, textSpacing, textSpacing)
            typeface = context.ubuntuMediumTypeface
            setStateListAnimatorCompat(null)
            buttonCells += this
            addView(
                this, MarginLayoutParams(
                    resources.getDimensionPixelSize(DimenIds.alert_button_list_dialog_button_width),
                    resources.getDimensionPixelSize(DimenIds.alert_button_list_dialog_button_height)
                )
            )
        }
    }

    private fun bindButton(
        view: Button,
        entry: AlertButtonList
    ) {
        view.apply {
            isVisible = true
            // The entry is stored on the view so that notifyButtonClick can read it back when the
            // button is clicked.
            tag = entry
            this.isEnabled = entry.isEnable
            text = entry.title

            setOnClickListener {
                notifyButtonClick(this, it)
            }
        }
    }

    private fun notifyButtonClick(
        view: View,
        origin: View?
    ) {
        // The listener is read at click time, so setOnButtonClickListener may be called before or
        // after setButtons.
        buttonClickListener?.let {
            val entry = view.tag as AlertButtonList

            it.invoke(entry)
        }
    }

    /**
     * The close button is created lazily and only once. Later calls only change its listener and
     * visibility.
     */
    private fun ensureCloseButton() {
        if (closeButton != null)
            return

        closeButton = ToolbarButton(context).apply {
            layoutParams = ViewGroup.LayoutParams(closeButtonSize, closeButtonSize)
            setIcon(context.loadDrawable(DrawableIds.ic_close))
            this@AlertButtonsListDialogLayout.addView(this)
        }
    }

    fun setOnButtonClickListener(value: ((AlertButtonList) -> Unit)?) {
        buttonClickListener = value
    }

    override fun verifyDrawable(dr: Drawable): Boolean {
        // Returning true for the icon lets invalidations that the icon raises redraw this view.
        if (icon === dr)
            return true
        return super.verifyDrawable(dr)
    }

    fun setIcon(value: Drawable?) {
        icon = value
        // Layout is requested as well as a redraw, because the measured height includes iconSize
        // plus itemSpacing only while an icon is set.
        requestLayout()
        invalidate()
    }

    fun setIcon(@DrawableRes id: Int) {
        setIcon(context.loadDrawable(id))
    }

    fun setButtons(value: List<AlertButtonList>) {
        // The child list is copied first so that views can be removed safely while iterating.
        // Every Button child is dropped before new buttons are created from the entries.
        children.toList().forEach {
            (it as? Button)?.let(::removeView)
        }
        buttonCells.clear()

        value.forEach {
            bindButton(createButtonCell(it), it)
        }
    }

    fun showCloseButton(show: Boolean, listener: View.OnClickListener?) {
        if (show) {
            ensureCloseButton()
            closeButton?.setOnClickListener(listener)
            closeButton?.isVisible = true
        } else {
            // Hiding before the button has ever been created does nothing. Once hidden, it is GONE
            // and is skipped by measure and layout.
            closeButton?.isVisible = false
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is taken from the spec whatever its mode. Only the height is computed.
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = itemSpacing

        val contentWidth = width - sectionSpacing * 2

        closeButton?.let {
            if (!it.isGone)
                it.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        it.layoutParams.width,
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        it.layoutParams.height,
                        View.MeasureSpec.EXACTLY
                    )
                )
        }

        if (icon != null)
            height += iconSize + itemSpacing

        titleTextViewCell.onMeasure(
            View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        // Example at density 1: with an icon, a 26px title, a message cell of height 0, two 48px
        // buttons and no bottom padding, the height is 16 + 64 + 26 + 0 + 32 + 2 × (16 + 48) + 32
        // = 298.
        height += titleTextViewCell.height

        if (!messageTextViewCell.text.isNullOrEmpty()) {
            height += textSpacing

            messageTextViewCell.onMeasure(
                View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
        }

        height += messageTextViewCell.height

        height += sectionSpacing

        buttonCells.forEach {
            if (!it.isGone) {
                it.measure(
                    View.MeasureSpec.makeMeasureSpec(
                        it.layoutParams.width,
                        View.MeasureSpec.EXACTLY
                    ),
                    View.MeasureSpec.makeMeasureSpec(
                        it.layoutParams.height,
                        View.MeasureSpec.EXACTLY
                    )
                )

                // Each visible button adds itemSpacing plus its own height.
                height += itemSpacing
                height += it.measuredHeight
            }
        }

        height += sectionSpacing + paddingBottom

        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val px = paddingLeft
        val py = paddingTop
        val contentWidth = right - left - px - paddingRight

        closeButton?.let {
            if (!it.isGone) {
                // Aligned to the right edge of the padded content box, at the top padding.
                it.layout(
                    px + contentWidth - it.measuredWidth,
                    py,
                    px + contentWidth,
                    py + it.measuredHeight
                )
            }
        }

        var y = py + itemSpacing

        icon?.also {
            // Centred horizontally inside the padded width.
            val iconLeft = px + (contentWidth - iconSize) / 2

            it.setBounds(
                iconLeft,
                y,
                iconLeft + iconSize,
                y + iconSize
            )

            y += iconSize + itemSpacing
        }

        // The title is centred using the width its cell reported from measuring.
        var x = px + (contentWidth - titleTextViewCell.width) / 2

        titleTextViewCell.onLayout(changed,
            x,
            y,
            x + titleTextViewCell.width,
            y + titleTextViewCell.height)
        y += titleTextViewCell.height

        if (!messageTextViewCell.text.isNullOrEmpty()) {
            y += textSpacing

            x = px + (contentWidth - messageTextViewCell.width) / 2

            messageTextViewCell.onLayout(changed,
                x,
                y,
                x + messageTextViewCell.width,
                y + messageTextViewCell.height)
            y += messageTextViewCell.height
        }

        y += sectionSpacing

        buttonCells.forEach { view ->
            if (!view.isGone) {
                // Each button is centred horizontally. The gap of itemSpacing is added after the
                // button, so the first button sits directly one sectionSpacing below the text.
                x = px + (contentWidth - view.measuredWidth) / 2
                view.layout(x, y, x + view.measuredWidth, y + view.measuredHeight)
                y += itemSpacing
                y += view.measuredHeight
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Buttons are children and are drawn after onDraw, so they appear above the icon and text.
        super.onDraw(canvas)

        icon?.draw(canvas)
        titleTextViewCell.onDraw(canvas)
        messageTextViewCell.onDraw(canvas)
    }
}
