/*
 * A marker that shows a BarPopupView filled from the BarEntityExtra of a bar entry.
 */
package classifieds.yalla.features.profile.efficiency.widgets.charts

import android.content.Context
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import classifieds.yalla.features.profile.efficiency.models.BarEntityExtra

class BarsMarkerView(context: Context) : BaseMarkerView(context) {

    private val popupView: BarPopupView

    init {
        popupView = BarPopupView(context)
        setupLayout(popupView)
    }

    /**
     * BaseMarkerView adds this to the draw point. Width 200 and height 120 give (−100, −120), so
     * the popup is centered horizontally and its bottom edge sits at the point.
     */
    override fun getOffset(): N6.d_2 {
        return N6.d_2(-(width / 2).toFloat(), -height.toFloat())
    }

    /**
     * The data is set before super.b so the re-measure there sizes the new content. Other entry
     * types keep the last content.
     */
    override fun b(e: Entry, highlight: I6.d_2) {
        if (e is BarEntry) {
            popupView.setData(e.data as BarEntityExtra)
        }
        super.b(e, highlight)
    }
}
