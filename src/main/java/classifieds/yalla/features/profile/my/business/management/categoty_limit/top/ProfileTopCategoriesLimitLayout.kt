/*
 * Builds a screen with a toolbar, a vertical list under it and a 60dp radial progress indicator
 * that starts hidden. The toolbar carries a back button, a title and an info button. onMeasure
 * gives the toolbar the full width and the list the whole height left below the toolbar and
 * padding, and it sizes the indicator exactly only while the indicator is not GONE. onLayout
 * stacks the toolbar and the list from the top padding. When the indicator is shown, onLayout
 * centres it in the area below the toolbar, and because it is added last it draws over the list.
 */
package classifieds.yalla.features.profile.my.business.management.categoty_limit.top

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.setBackgroundCompat
import classifieds.yalla.shared.setVisible
import classifieds.yalla.shared.widgets.RadialProgressView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarButton
import com.lalafo.R

class ProfileTopCategoriesLimitLayout(context: Context) : ViewGroup(context) {

    val infoButton: ToolbarButton = ToolbarButton(context).also { it.setIcon(R.drawable.ic_info_2, false, dp(24)) }

    val toolbar = Toolbar(context).also {
        with(it) {
            setTitle(R.string.profile__available_free_ad_limits)
            setNavigationButton(R.drawable.ic_back_arrow)
            addButton(infoButton)
            // Clearing the toolbar's background lets the layout's own themed colour show through.
            setBackgroundCompat(null)
        }
    }

    val progressBar = RadialProgressView(context)

    /**
     * The id lets the framework save and restore the list's state, such as its scroll position,
     * with the view hierarchy.
     */
    val list: RecyclerView = RecyclerListView(context).also {
        it.id = R.id.list
        it.layoutManager = LinearLayoutManager(context)
    }


    init {
        setBackgroundColor(context.getColorCompat(R.color.themed_controller_background))
        addView(toolbar)
        // The MATCH_PARENT params are not read here, because onMeasure sizes the list exactly.
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The indicator starts hidden; onMeasure and onLayout skip it only when its visibility is
        // GONE.
        progressBar.setVisible(false)
        addView(progressBar, LayoutParams(dp(60), dp(60)))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val contentTop: Int = paddingTop

        //Toolbar
        run {
            // Children are placed at x 0, so horizontal padding is not applied to any of them.
            toolbar.layout(0, contentTop, toolbar.measuredWidth, contentTop + toolbar.measuredHeight)
        }

        //List
        run {
            val toolbar2ListTop: Int = contentTop + toolbar.measuredHeight
            list.layout(0, toolbar2ListTop, list.measuredWidth, toolbar2ListTop + list.measuredHeight)
        }

        //Progress
        run {
            if (progressBar.visibility != View.GONE) {
                val toolbar2ProgressTop: Int = contentTop + toolbar.measuredHeight
                // Centred vertically between the toolbar's bottom and the layout's bottom. Example: a
                // top of 56, a layout height of 800 and a height of 60 give 56 + (800 - 56 - 60) / 2 = 398.
                val progressTop: Int = toolbar2ProgressTop + (b - t - toolbar2ProgressTop - progressBar.measuredHeight) / 2
                // Centred across the full width; for example, a width of 480 gives (480 - 60) / 2
                // = 210.
                val progressLeft: Int = (r - l - progressBar.measuredWidth) / 2
                progressBar.layout(progressLeft, progressTop, progressLeft + progressBar.measuredWidth, progressTop + progressBar.measuredHeight)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)

        // The toolbar's height is taken from its layout params as an exact size, not measured from
        // its content.
        toolbar.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(toolbar.layoutParams.height, MeasureSpec.EXACTLY))

        if (progressBar.visibility != View.GONE) {
            progressBar.measure(MeasureSpec.makeMeasureSpec(progressBar.layoutParams.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(progressBar.layoutParams.height, MeasureSpec.EXACTLY))
        }

        // For example, a height of 800, a 56-high toolbar and no padding leave 744 for the list.
        val listHeight = heightSize - toolbar.measuredHeight - paddingTop - paddingBottom
        list.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(listHeight, MeasureSpec.EXACTLY))

        // This layout always takes the full size it is offered.
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun hasOverlappingRendering(): Boolean = false
}
