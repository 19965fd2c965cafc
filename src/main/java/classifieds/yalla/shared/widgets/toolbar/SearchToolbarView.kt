/*
 * Lays out a toolbar row of the theme's action-bar height: an optional back button at the left
 * edge, a rounded search field centred vertically, and an optional filter button right after the
 * field. searchLeft holds the field's left edge, and setBackButtonVisible switches it between the
 * side inset and the back button width. onMeasure sizes the field from searchLeft and from the
 * filter button's width, and onLayout places the children using those measured sizes. The field's
 * background is a GradientDrawable held here, so the colour and stroke setters change it in place.
 */
package classifieds.yalla.shared.widgets.toolbar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import com.lalafo.R.attr as AppAttrs
import app.resources2.ColorIds
import app.resources2.DrawableIds
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setBackgroundCompat as setViewBackground

class SearchToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {
    private val backButton: ToolbarButton
    private val searchBackground = GradientDrawable()
    private val toolbarHeight: Int
    private val horizontalPadding = DimensionUtils.dpToPxInt(24)
    /**
     * This is the side gap used when no back button takes the left or no filter button takes the
     * right.
     */
    private var searchInset: Int
    private var searchLeft: Int
    private var backButtonWidth = 0
    private val strokeWidth = DimensionUtils.dpToPxInt(1)

    /**
     * When set, this button is measured with its own layoutParams width and height as exact sizes,
     * so it needs layoutParams before the next measure.
     */
    var filterBtn: ToolbarBadgeButton? = null
    val searchView: SearchView

    init {
        searchBackground.apply {
            cornerRadius = DimensionUtils.dpToPxFloat(4f)
            setColor(context.resolveColor(ColorIds.themed_search_bar_color))
        }
        val typedValue = TypedValue()
        // The height comes from the theme's actionBarSize, whose resolved resourceId is read as a
        // pixel dimension.
        context.theme.resolveAttribute(AppAttrs.actionBarSize, typedValue, true)
        toolbarHeight = resources.getDimensionPixelSize(typedValue.resourceId)
        // Centres a horizontalPadding-wide area in a square of toolbar height, e.g. (56dp - 24dp)
        // / 2 = 16dp.
        val edgesPadding = (toolbarHeight - horizontalPadding) / 2
        backButton = ToolbarButton(context).apply {
            setIcon(DrawableIds.ic_arrow_back)
            setButtonColor(context.resolveColor(ColorIds.themed_icon_tint))
            visibility = View.GONE
        }
        // The back button is a square as wide as the toolbar is tall.
        addView(backButton, LayoutParams(toolbarHeight, toolbarHeight))

        searchView = SearchView(context).apply {
            setViewBackground(searchBackground)
            setSearchIconColor(context.resolveColor(ColorIds.themed_icon_tint))
            setHintTextColor(context.resolveColor(ColorIds.secondary_text))
            setTextColor(context.resolveColor(ColorIds.primary_text))
        }
        addView(searchView, LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(36)))
        // Focus changes need no handling here.
        searchView.setOnEditTextFocusChangeListener(View.OnFocusChangeListener { _, _ -> })

        // This is read from layoutParams because nothing is measured yet. It becomes the field's
        // left edge while the back button shows.
        backButtonWidth = backButton.layoutParams.width
        searchInset = edgesPadding
        searchLeft = searchInset
    }

    override fun onLayout(changed: Boolean,
                          l: Int, t: Int, r: Int, b: Int) {
        val height = b - t

        // The back button is gone by default and then is neither measured nor placed. When it is
        // visible, searchLeft starts after it.
        if (!backButton.isGone) {
            backButton.layout(
                    0,
                    0,
                    backButton.measuredWidth,
                    backButton.measuredHeight)
        }

        // The field is centred vertically; a 36dp field in a 56dp bar gets a top of 10dp.
        val offsetTop = (height - searchView.measuredHeight) / 2
        searchView.layout(
                searchLeft,
                offsetTop,
                searchLeft + searchView.measuredWidth,
                offsetTop + searchView.measuredHeight)

        // The filter button starts where the field ends and spans from the top of the bar.
        var filterLeft = searchLeft + searchView.measuredWidth
        if (filterBtn?.isGone == false) {
            filterBtn?.layout(
                    filterLeft,
                    0,
                    filterLeft + filterBtn!!.measuredWidth,
                    filterBtn!!.measuredHeight)

        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)

        if (!backButton.isGone) {
            backButton.measure(
                    MeasureSpec.makeMeasureSpec(backButton.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(backButton.layoutParams.height, MeasureSpec.EXACTLY))
        }

        // Without a filter button the right margin equals searchInset, so both side gaps match. A
        // non-null button reserves its measured width even when gone, because only onLayout checks
        // its visibility.
        val filterWidth = if (filterBtn  == null) {
            searchInset
        } else {
            filterBtn?.measure(
                    MeasureSpec.makeMeasureSpec(filterBtn!!.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(filterBtn!!.layoutParams.height, MeasureSpec.EXACTLY))
            filterBtn!!.measuredWidth
        }
        // For example, a 360dp width with no back or filter button gives 360 - 16 - 16 = 328dp for
        // the field.
        val searchWidth = width - filterWidth - searchLeft
        searchView.measure(
                MeasureSpec.makeMeasureSpec(searchWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(searchView.layoutParams.height, MeasureSpec.EXACTLY))

        // The height is always toolbarHeight, whatever heightMeasureSpec asks.
        setMeasuredDimension(width, toolbarHeight)
    }

    /**
     * Switching to or from GONE requests a new layout, so the next measure uses the updated
     * searchLeft.
     */
    fun setBackButtonVisible(visible: Boolean) {
        backButton.isGone = !visible
        searchLeft = if (visible) backButtonWidth else searchInset
    }

    fun showSearch() {
        searchView.expand()
    }

    fun setOnBackClickListener(l: View.OnClickListener) {
        backButton.setOnClickListener(l)
    }

    fun setSearchableListener(searchable: Searchable) {

    }

    fun setSearchTextColor(color: Int) {
        searchView.setTextColor(color)
    }

    fun setHintTextColor(color: Int) {
        searchView.setHintTextColor(color)
    }

    fun setClearButtonColor(color: Int) {
        searchView.setClearButtonColor(color)
    }

    fun setBackButtonColor(color: Int) {
        backButton.setButtonColor(color)
    }

    fun setSearchBackgroundStrokeColor(color: Int) {
        // The stroke is 1dp wide and applies to the same drawable the field uses as its
        // background.
        searchBackground.setStroke(strokeWidth, color)
    }

    fun setSearchBackgroundColor(color: Int) {
        searchBackground.setColor(color)
    }

    fun setSearchIconColor(color: Int) {
        searchView.setSearchIconColor(color)
    }

    interface Searchable {

    }
}
