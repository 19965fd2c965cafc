/*
 * Maps each banner placement to a string resource, and getId reads that resource's string through
 * the given context.
 */
package classifieds.yalla.features.ads.doubleclick

import android.content.Context
import com.lalafo.R

enum class BannerUnitId(private val id: Int) {
    MAIN_PAGE(R.string.main_page_double_click_id),
    FIRST_AD_PAGE(R.string.ad_page_first_double_click_id);

    fun getId(context: Context): String = context.resources.getString(id)
}
