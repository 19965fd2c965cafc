/*
 * Builds a card entirely in code. It has a fixed 64 dp image, a group-name object, an optional
 * description and a price in a column to the right, and a group selector across the full width
 * below. onMeasure and onLayout repeat the same stacking arithmetic, so any change to spacing or
 * conditions must be made in both. tvGroupName is not a child view: onLayout positions it with
 * setBounds and onDraw paints it, which is why the constructor calls setWillNotDraw(false). The
 * selector binding works the same way as in the inflated confirmation item.
 */
package classifieds.yalla.features.freedom.widget

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton

import androidx.cardview.widget.CardView

import classifieds.yalla.features.filter.widgets.ConfirmationGroupSelectionView
import classifieds.yalla.features.freedom.model.ItemGroup
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.dpFloat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.setVisible
import classifieds.yalla.shared.sp
import classifieds.yalla.shared.widgets.AdImageModel

import com.google.android.material.textview.MaterialTextView
import com.lalafo.R

import kotlin.math.max

class ProlongationItemView : CardView {

    /**
     * These spacings are shared by onMeasure and onLayout, and both must use the same values for
     * the children to fit the measured height.
     */
    private val smallSpacing = dp(4)
    private val mediumSpacing = dp(12)
    private val largeSpacing = dp(16)

    /**
     * onMeasure reads these layout params as the image's exact size.
     */
    internal val image: ImageView = ImageView(context).apply {
        layoutParams = FrameLayout.LayoutParams(dp(64), dp(64))
    }
    val tvGroupName: AdImageModel = AdImageModel(context).apply {
        setColor(context.getColorCompat(R.color.green_status))
    }
    internal val description: MaterialTextView = MaterialTextView(context).apply {
        textSize = 14f
        setLineHeight(sp(21))
        setTextColor(context.getColorCompat(R.color.primary_text))
        typeface = context.getUbuntuRegularFont()
        setSingleLine(false)
        // Two lines at 21 sp line height limit how much height the description can add.
        maxLines = 2
    }
    internal val price: MaterialTextView = MaterialTextView(context).apply {
        textSize = 17f
        setLineHeight(sp(25))
        setTextColor(context.getColorCompat(R.color.primary_text))
        typeface = context.getUbuntuBoldFont()
    }
    private val groupSelection = ConfirmationGroupSelectionView(getContext())

    /**
     * Only this constructor exists. Children are added in drawing order: image, description,
     * price, selector.
     */
    constructor(context: Context) : super(context) {
        radius = dpFloat(8f)
        cardElevation = dpFloat(2f)
        maxCardElevation = dpFloat(10f)
        setWillNotDraw(false)
        addView(image, dp(64), dp(64))
        addView(description, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        addView(price, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        addView(groupSelection, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
    }

    private fun bindRadioButton(button: RadioButton, group: ItemGroup, selectedId: Int) {
        button.apply {
            setText(group.action)
            setChecked(group.id == selectedId)
        }
    }

    fun getBtnGroupSelection(): ConfirmationGroupSelectionView {
        return groupSelection
    }

    /**
     * View.draw calls onDraw before dispatching to children, so the group name is painted beneath
     * any child that overlaps it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        tvGroupName.draw(canvas)
    }

    /**
     * The passed bounds are ignored, and everything is placed from the padding inside this view.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val paddingTop = paddingTop
        val paddingLeft = paddingLeft
        image.layout(paddingLeft, paddingTop, paddingLeft + image.measuredWidth, paddingTop + image.measuredHeight)
        // The text column starts 16 dp to the right of the 64 dp image.
        val margin = paddingLeft + image.measuredWidth + largeSpacing
        tvGroupName.setBounds(margin, paddingTop, margin + tvGroupName.intrinsicWidth, paddingTop + tvGroupName.intrinsicHeight)
        var currentTop = paddingTop + tvGroupName.intrinsicHeight + mediumSpacing
        // Text of zero or one character is neither measured nor placed, and onMeasure uses the
        // same test so that the heights stay in step.
        if (description.length() > 1) {
            description.layout(margin, currentTop, margin + description.measuredWidth, currentTop + description.measuredHeight)
            currentTop += description.measuredHeight + smallSpacing
        }
        price.layout(margin, currentTop, margin + price.measuredWidth, currentTop + price.measuredHeight)
        currentTop += price.measuredHeight
        // The selector goes below whichever is taller, the image or the text column, plus 12 dp.
        currentTop = max(paddingTop + image.measuredHeight, currentTop)
        currentTop += mediumSpacing
        groupSelection.layout(paddingLeft, currentTop, paddingLeft + groupSelection.measuredWidth, currentTop + groupSelection.measuredHeight)
    }

    /**
     * The width is taken from the spec size in every mode. The height is padding plus the taller
     * of the image and the text column, plus 12 dp, plus the selector. At density 1 with no
     * padding, a 20 px group name, no description and a 25 px price, the text column is 20 + 12 +
     * 25 = 57. max(64, 57) = 64, then +12 gives 76 before the selector is added.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        var height = paddingTop + paddingBottom

        val contentWidth = width - paddingLeft - paddingRight

        image.measure(View.MeasureSpec.makeMeasureSpec(image.layoutParams.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(image.layoutParams.height, View.MeasureSpec.EXACTLY))

        // For example, a 360 px width with no padding at density 1 gives 360 − 64 − 16 = 280 px
        // for the description and price.
        val textWidth = contentWidth - image.measuredWidth - largeSpacing

        var textHeight = tvGroupName.intrinsicHeight + mediumSpacing

        if (description.length() > 1) {
            description.measure(View.MeasureSpec.makeMeasureSpec(textWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            textHeight += description.measuredHeight + smallSpacing
        }

        price.measure(View.MeasureSpec.makeMeasureSpec(textWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        textHeight += price.measuredHeight

        height += max(image.measuredHeight, textHeight)
        height += mediumSpacing

        // The selector spans the full content width and picks its own height.
        groupSelection.measure(View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        height += groupSelection.measuredHeight

        setMeasuredDimension(width, height)
    }

    /**
     * Two groups hide the middle button and bind the first and last; three groups bind all three
     * in list order. Zero or one group hides the selector and rebinds nothing.
     */
    fun setGroupSelectionMode(availableGroups: List<ItemGroup>, selectedId: Int) {
        groupSelection.setVisible(availableGroups.size > 1)

        groupSelection.middleRadioButton.setVisible(availableGroups.size > 2)

        if (availableGroups.size == 2) {
            bindRadioButton(groupSelection.leftRadioButton, availableGroups.first(), selectedId)
            bindRadioButton(groupSelection.rightRadioButton, availableGroups.last(), selectedId)
        } else if (availableGroups.size == 3) {
            bindRadioButton(groupSelection.leftRadioButton, availableGroups.first(), selectedId)
            bindRadioButton(groupSelection.middleRadioButton, availableGroups[1], selectedId)
            bindRadioButton(groupSelection.rightRadioButton, availableGroups.last(), selectedId)
        }
    }
}
