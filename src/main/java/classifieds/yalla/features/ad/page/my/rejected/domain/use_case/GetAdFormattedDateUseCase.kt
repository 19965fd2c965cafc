/*
 * Builds the ID, updated and published lines for an ad. Timestamps are formatted with
 * DateTimeProcessor, and each line is prefixed with a localized label from ResStorage.
 */
package classifieds.yalla.features.ad.page.my.rejected.domain.use_case

import classifieds.yalla.features.ad.page.my.rejected.domain.models.AdFormattedDate
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.location.DateTimeProcessor
import classifieds.yalla.translations.data.local.ResStorage
import javax.inject.Inject
import com.lalafo.R.string as StringRes

class GetAdFormattedDateUseCase @Inject constructor(
  private val dateTimeProcessor: DateTimeProcessor,
  private val resStorage: ResStorage,
) {
  suspend operator fun invoke(ad: AdModel): AdFormattedDate {
    // A time of zero or below counts as unset and yields an empty string, so an updatedTime of 0
    // gives the updated label followed by a trailing space.
    val formattedDateUpdatedTitle = if (ad.updatedTime > 0) dateTimeProcessor.format(ad.updatedTime) else ""
    val formattedDateTitle = if (ad.createdTime > 0) dateTimeProcessor.format(ad.createdTime) else ""
    return AdFormattedDate(
      "ID ${ad.id}",
      "${resStorage.getString(StringRes.ad_page_updated)} $formattedDateUpdatedTitle",
      "${resStorage.getString(StringRes.ad_page_published)} $formattedDateTitle"
    )
  }
}
