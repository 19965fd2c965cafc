/*
 * Lays out an app bar with three parts: an optional square navigation button pinned to the left
 * edge, a single-line ellipsized title centred on the whole bar, and a row of action buttons
 * stacked from the right edge leftwards. The title is not a child view, so Toolbar measures, lays
 * out and draws it by hand through titleCell. onMeasure measures the navigation button and every
 * visible action button first. It then gives the title the width left after reserving the wider
 * side twice, which keeps the title centred. onLayout positions everything from those measured
 * sizes.
 */
package classifieds.yalla.shared.widgets.toolbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getActionBarHeight
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setTint
import classifieds.yalla.shared.spToPxInt
import classifieds.yalla.shared.widgets.TextLayoutDrawable
import app.resources2.ColorIds

class Toolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                          defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {
    private val titleColor: Int = resolveColor(context, ColorIds.primary_text)
    private val titleCell: TextLayoutDrawable = TextLayoutDrawable(this)
            .setTypeface(context.getUbuntuMediumTypeface())
            .setTextColor(titleColor)
            .setTextSize(17.spToPxInt())
            .setSingleLine(true)
            .setEllipsize(TextUtils.TruncateAt.END)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
    /**
     * Action buttons in the order they were added: index 0 sits rightmost and each later one sits
     * further left. addButton keeps duplicates out.
     */
    private val buttons: ArrayList<View> = ArrayList()
    private val buttonSpacing: Int = 8.dpToPxInt()
    private var navigationButton: ToolbarButton? = null

    private var titleVisible: Boolean = true
    /**
     * One flag shared by all action buttons. When it is false, only the button at index 0 gets
     * buttonSpacing and the rest sit edge to edge.
     */
    private var useMargin: Boolean = true
    val toolbarHeight: Int

    val titleViewCell: TextLayoutDrawable
        get() = titleCell

    init {
        // ViewGroup skips onDraw by default, and the title is painted only in onDraw, so without
        // this call it would never appear.
        setWillNotDraw(false)
        toolbarHeight = getActionBarHeight()
        // Sets a full-width, action-bar-high layout as the default. setNavigationButton later
        // reads this height to size its square button.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, toolbarHeight)
    }

    fun setTitle(titleResId: Int) {
        titleCell.setTextResource(titleResId)
    }

    fun setTitle(title: String?) {
        titleCell.setText(title)
    }

    fun setTitleColor(color: Int) {
        titleCell.setTextColor(color)
    }

    fun setTitleVisibility(visible: Boolean) {
        // Both a new layout and a redraw are needed: onMeasure and onLayout skip the title while
        // it is hidden, and onDraw stops painting it.
        titleVisible = visible
        requestLayout()
        invalidate()
    }

    fun setNavigationButton(iconResId: Int) {
        setNavigationButton(loadDrawable(context, iconResId))
    }

    fun setNavigationButton(icon: Drawable) {
        // Replaces any earlier navigation button, so at most one is attached. A listener or colour
        // set on the old button does not carry over to the new one.
        navigationButton?.let { removeView(it) }
        val button = ToolbarButton(context)
        // Square of the toolbar's current layout height, for example 168x168 when that height is
        // 168px. onMeasure later measures it with exactly these values.
        button.layoutParams = LayoutParams(layoutParams.height, layoutParams.height)
        addView(button)
        navigationButton = button
        setTint(icon, resolveColor(context, ColorIds.themed_icon_tint))
        navigationButton?.setIcon(icon)
    }

    fun setOnNavigationClickListener(l: View.OnClickListener?) {
        // This and the following navigation setters do nothing until setNavigationButton has run,
        // because navigationButton starts as null.
        navigationButton?.setOnClickListener(l)
    }

    fun setBackButtonColor(color: Int) {
        navigationButton?.setButtonColor(color)
    }

    fun hideNavigationButton() {
        navigationButton?.visibility = View.GONE
    }

    fun showNavigationButton() {
        navigationButton?.visibility = View.VISIBLE
    }

    fun hasNavigationButton() : Boolean {
        return navigationButton != null
    }

    fun addButton(button: ToolbarBadgeButton, withMargin: Boolean) {
        // Set before the duplicate check, so even a repeated call changes the spacing for every
        // button.
        useMargin = withMargin
        if (buttons.contains(button)) {
            return
        }
        buttons.add(button)
        // ToolbarButton and its subclasses get a toolbarHeight square. Any other button, such as a
        // text or popup button, gets the ViewGroup's default layout params and is sized in
        // onMeasure.
        when (button) {
            is ToolbarButton -> addView(button, LayoutParams(toolbarHeight, toolbarHeight))
            else -> addView(button)
        }
    }

    fun addButton(button: ToolbarBadgeButton) = addButton(button, true)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (titleVisible) {
            titleCell.onDraw(canvas)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val height = b - t
        val width = r - l

        navigationButton?.let {
            it.layout(0, 0, it.measuredWidth, it.measuredHeight)
        }

        if (titleVisible) {
            // Centred on the whole toolbar rather than in the gap between buttons. The width
            // reserved in onMeasure keeps it clear of them.
            val top = (height - titleCell.height) / 2
            val left = (width - titleCell.width) / 2
            titleCell.onLayout(changed, left, top, left + titleCell.width, top + titleCell.height)
        }

        // Buttons are placed from the right edge towards the left.
        var offset = if (buttons.isNotEmpty() && buttons.first() is ToolbarTextButton) width - buttonSpacing else width + buttonSpacing
        val size = buttons.size
        for (i in 0..size - 1) {
            val button = buttons[i]
            if (button.visibility != View.GONE) {
                // Uses the same rule as onMeasure, so the widths summed there match the space used
                // here. The index also counts GONE buttons.
                val margin = if (useMargin || i == 0) buttonSpacing else 0
                val y = (height - button.measuredHeight) / 2
                offset -= (button.measuredWidth + margin)
                button.layout(offset, y, offset + button.measuredWidth, y + button.measuredHeight)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)

        // Measured at exactly its layout-param sizes. The value stays 0 when there is no
        // navigation button.
        val backButtonWidth = navigationButton?.let { button ->
            button.measure(View.MeasureSpec.makeMeasureSpec(button.layoutParams.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(button.layoutParams.height, View.MeasureSpec.EXACTLY))
            button.measuredWidth
        } ?: 0

        var buttonsWidth = 0
        val size = buttons.size
        for (i in 0..size - 1) {
            val button = buttons[i]
            if (button.visibility != View.GONE) {
                // MATCH_PARENT takes the full toolbar width exactly, and WRAP_CONTENT may use up
                // to that width. A fixed width is used exactly as given.
                val buttonWidthSpec = if (button.layoutParams.width == LayoutParams.MATCH_PARENT || button.layoutParams.width == LayoutParams.WRAP_CONTENT)
                    View.MeasureSpec.makeMeasureSpec(width, if (button.layoutParams.width == LayoutParams.WRAP_CONTENT) View.MeasureSpec.AT_MOST else View.MeasureSpec.EXACTLY)
                else
                    View.MeasureSpec.makeMeasureSpec(button.layoutParams.width, View.MeasureSpec.EXACTLY)
                button.measure(buttonWidthSpec, View.MeasureSpec.makeMeasureSpec(button.layoutParams.height, View.MeasureSpec.EXACTLY))
                val margin = if (useMargin || i == 0) buttonSpacing else 0
                buttonsWidth += button.measuredWidth + margin
            }
        }

        if (titleVisible) {
            // Reserves the wider side on both sides so a centred title cannot overlap either one.
            // Example: width 1080, back button 168, buttons 192 and spacing 24 give 1080 - 384 -
            // 48 = 648.
            val titleContentWidth = width - Math.max(buttonsWidth, backButtonWidth) * 2 - buttonSpacing * 2
            titleCell.onMeasure(View.MeasureSpec.makeMeasureSpec(titleContentWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        }

        // Takes the size offered by the parent, whatever the spec mode.
        setMeasuredDimension(width, height)
    }

    override fun hasOverlappingRendering(): Boolean {
        return false
    }
}
