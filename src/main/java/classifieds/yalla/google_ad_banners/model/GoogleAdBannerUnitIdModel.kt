/*
 * Maps each banner placement to a string resource and resolves it to an ad unit id string through
 * a Context's resources.
 */
package classifieds.yalla.google_ad_banners.model

import com.lalafo.R.string as AdUnitIds
import android.content.Context
import androidx.annotation.StringRes

enum class GoogleAdBannerUnitIdModel(@StringRes private val id: Int) {

  MAIN_PAGE(AdUnitIds.main_page_double_click_id),
  FIRST_AD_PAGE(AdUnitIds.ad_page_first_double_click_id),
  ;

  fun getId(context: Context): String {
    return context.resources.getString(id)
  }
}
