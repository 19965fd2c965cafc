/*
 * Shows an abstract list of checkable filter values under a title cell, with a divider below each
 * value. setValues reuses item views by index, creates any that are missing and hides the extras.
 * selectedCheker decides which values bind as checked. Clicks go from each item to onItemChecked,
 * and setCheckedView is called for values bound as checked; subclasses supply both. The title and
 * dividers are painted in onDraw instead of being added as children. Measure and layout index
 * dividers by child position.
 */
package classifieds.yalla.features.filter.widgets

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.filter.models.FilterParamValueVM
import classifieds.yalla.shared.ViewUtils
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getThemeDrawable
import classifieds.yalla.shared.getUbuntuRegularFont
import classifieds.yalla.shared.spToPx
import classifieds.yalla.shared.widgets.ButtonColorsBuilder
import classifieds.yalla.shared.widgets.CheckableValueView
import classifieds.yalla.shared.widgets.DividerView
import com.lalafo.R

abstract class FilterChoiceParamListView(context: Context) : ViewGroup(context) {

    val nameCell: FilterParamValueCell
    private val dividers = ArrayList<DividerView>()
    private val checkSize = dpToPixels(context, 28f)
    private val horizontalPadding = dpToPixels(context, 16f)
    /**
     * Read only when an item view is created, so a later change affects only item views created
     * afterwards.
     */
    var singleChoiceMode = false
        set(value) {
            field = value
            invalidate()
        }
    /**
     * When this returns true for a value, bindView checks that value. With no checker set, every
     * value binds unchecked.
     */
    var selectedCheker: ((FilterParamValueVM) -> Boolean)? = null

    init {
        nameCell = FilterParamValueCell(this)
        // Required so that onDraw runs and paints the title cell and dividers, which are not child
        // views.
        setWillNotDraw(false)
    }

    private fun bindItem(position: Int, itemView: CheckableValueView?, values: List<FilterParamValueVM>) {
        val value = values[position]
        // A null itemView means no child exists at this index yet, so a new one is created and
        // appended.
        bindView(itemView ?: createItemView(value), value)
    }

    private fun bindView(itemView: CheckableValueView, value: FilterParamValueVM) {
        itemView.visibility = View.VISIBLE
        itemView.tag = value
        itemView.isEnabled = value.isEnable
        itemView.text = value.name
        // setCheckedView runs only for checked values, and before isChecked is set. Unchecked
        // values just get isChecked = false.
        if (selectedCheker?.invoke(value) == true) setCheckedView(true, itemView).also {
            itemView.isChecked = true
        } else itemView.isChecked = false
    }

    private fun createItemView(value: FilterParamValueVM): CheckableValueView {
        val context = context
        return CheckableValueView(context).apply {
            textSize = spToPx(17)
            setLineHeight(dpToPxFloat(24f))
            typeface = getUbuntuRegularFont(context)
            isSingleLine = value.isSingleLine
            ellipsize = TextUtils.TruncateAt.END
            val colorBuilder = ButtonColorsBuilder()
            colorBuilder.setNormalColor(getColorCompat(context, R.color.primary_text))
            colorBuilder.setDisabledColor(getColorCompat(context, R.color.blue_grey))
            setTextColor(colorBuilder.build())
            checkDrawable.setSingleChoiceMode(singleChoiceMode)
            checkDrawable.width = checkSize
            checkDrawable.height = checkSize
            ViewUtils.setBackgroundCompat(this, getThemeDrawable(context, R.attr.selectableItemBackground))
            setPadding(horizontalPadding, 0, horizontalPadding, 0)
            setOnClickListener { onItemClick(this@FilterChoiceParamListView, it) }
            // Every item view gets its own divider, kept at the same index
            dividers.add(DividerView(this@FilterChoiceParamListView))
            // Each item is 52dp tall, and onMeasure measures it at exactly that height.
            this@FilterChoiceParamListView.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(52)))
        }
    }

    private fun onItemClick(paramListView: FilterChoiceParamListView, view: View) {
        paramListView.onItemChecked(view as CheckableValueView)
    }

    abstract fun setCheckedView(checked: Boolean, view: CheckableValueView)

    abstract fun onItemChecked(view: CheckableValueView)

    fun setValues(values: List<FilterParamValueVM>) {
        var valueCount = values.size
        val childCount = childCount
        if (valueCount > 0) {
            var i = 0
            while (true) {
                val itemView = getChildAt(i)
                // Children and values pair by index. Past the last child, getChildAt returns null,
                // and the newly created view is appended at that same index.
                bindItem(i, itemView as? CheckableValueView, values)
                i++
                if (i >= valueCount) {
                    break
                }
            }
        }
        // Hide item views left over from a longer list
        if (childCount > valueCount && valueCount < childCount) {
            while (true) {
                (getChildAt(valueCount++) as? CheckableValueView)?.visibility = View.GONE
                if (valueCount >= childCount) {
                    break
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = paddingTop + paddingBottom
        nameCell.measure(width - (paddingLeft + paddingRight), height)
        height += nameCell.measuredHeight
        val count = childCount
        if (count > 0) {
            var i = 0
            while (true) {
                // dividers[i] depends on createItemView adding one divider per child. A GONE item
                // adds no height and its divider is not measured.
                val divider = dividers[i]
                val item = getChildAt(i)
                if (item != null && item.visibility != View.GONE) {
                    // Each item takes the full width and a height fixed by its layoutParams, so
                    // three visible items add 156dp to the padding and title height.
                    item.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(item.layoutParams.height, MeasureSpec.EXACTLY))
                    height += item.measuredHeight
                    divider.measure(width, height)
                }
                i++
                if (i >= count) break
            }
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val leftPadding = horizontalPadding
        var topRow = paddingTop
        // The title is inset 16dp on both sides and bounded by the bottom padding.
        nameCell.layout(changed, leftPadding, topRow, r - l - leftPadding, b - t - paddingBottom)
        topRow += nameCell.measuredHeight
        val count = childCount
        if (count > 0) {
            var i = 0
            while (true) {
                val divider = dividers[i]
                val item = getChildAt(i)
                if (item != null && item.visibility != View.GONE) {
                    // Items start at x 0, take the full width and stack below the title in child
                    // order.
                    item.layout(0, topRow, item.measuredWidth, topRow + item.measuredHeight)
                    topRow += item.measuredHeight
                    divider.layout(changed, leftPadding, topRow, leftPadding + divider.measuredWidth, topRow + divider.measuredHeight)
                }
                i++
                if (i >= count) break
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        nameCell.draw(canvas)
        dividers.forEach { it.draw(canvas) }
    }

    override fun hasOverlappingRendering() = false
}
