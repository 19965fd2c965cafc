/*
 * Stacks a toolbar at the top of the layout, with a close button, a categories title and a hidden
 * clear action, and hands the rest of the space to the content that the base layout manages.
 * onMeasure sizes the toolbar first, because its measured height decides the height passed on to
 * the remaining children. onLayout then places the toolbar at the top padding and starts the other
 * children directly beneath it.
 */
package classifieds.yalla.features.category.top

import android.content.Context
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.widgets.ButtonColorsBuilder
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarTextButton
import com.lalafo.R

class TopCategoriesLayout(context: Context) : BaseTopCategoriesLayout(context) {

    val toolbar: Toolbar
    /**
     * Starts as GONE, so the toolbar shows no clear action until a caller makes it visible. Its
     * colours switch between accent when enabled and blue-grey when disabled.
     */
    val clearBtn = ToolbarTextButton(context).apply {
        layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
        setTitle(R.string.all_clear)
        buttonColor = ButtonColorsBuilder().apply {
            enabledColor(context.getColorCompat(R.color.accent))
            disabledColor(context.getColorCompat(R.color.blue_grey))
        }.build()
        visibility = View.GONE
    }

    init {
        toolbar = Toolbar(context).apply {
            setNavigationButton(R.drawable.ic_close)
            setTitle(R.string.categories)
            addActionView(clearBtn, false)
        }
        addView(toolbar)
    }

    /**
     * Fills the whole space given by the parent whatever the spec mode, since only the sizes are
     * read from the specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        val height = View.MeasureSpec.getSize(heightMeasureSpec)
        // The toolbar's layout-params height is used as an exact pixel height, so that field must
        // hold a concrete size.
        toolbar.measure(
                makeMeasureSpec(width, EXACTLY),
                makeMeasureSpec(toolbar.layoutParams.height, EXACTLY)
        )
        // The content below the toolbar gets the remaining height
        measureChildren(height - toolbar.measuredHeight - paddingTop - paddingBottom, width, height)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val pTop = paddingTop
        // The toolbar starts at x = 0 and ignores the left padding, while its top respects the top
        // padding.
        toolbar.layout(0, pTop, toolbar.measuredWidth, pTop + toolbar.measuredHeight)
        // Children start at the toolbar's bottom edge, so this needs the toolbar's measured height
        // from the same measure pass.
        layoutChildren(0, pTop + toolbar.measuredHeight, right - left, bottom - top)
    }

}
