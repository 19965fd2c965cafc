/*
 * Declares what an edit-ad view must offer the code that drives it. Setters push state in:
 * progress, description, images, parameters, the selected category, publish-button state, name and
 * phone fields, the map location and the category checkbox. Methods returning Flow stream the
 * user's edits back out. Because it extends FillAdView, an implementation must also provide that
 * interface's members.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.features.ad.postingv2.FillAdView
import classifieds.yalla.features.ad.postingv2.categories.PostingCategoryVM
import classifieds.yalla.features.ad.postingv2.image.UploadImageItem
import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingPriceParamVM
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.shared.presentation.collection.Pair
import classifieds.yalla.shared.widgets.CodeAndPhone

import com.google.android.gms.maps.model.LatLng

import common.model.Identifiable

import kotlinx.coroutines.flow.Flow

interface EditPostingView : FillAdView {

    fun setProgress(progress: Int)
    fun setLoadAdProgress(show: Boolean)
    fun setDescription(description: String)
    fun setImages(items: List<UploadImageItem>)
    fun setParams(params: Collection<Identifiable>)
    fun setSelectedCategory(category: Collection<PostingCategoryVM>)
    fun setSubmitButtonProgress(show: Boolean)
    fun setupPublishButtonText(text: String)
    fun setHeaderPublishButtonVisibility(visibility: Boolean)
    fun setPublishButtonText(text: CharSequence)

    /**
     * These streams carry the latest description text, each edited price parameter model and each
     * edited input parameter model.
     */
    fun descriptionTextChanges(): Flow<String>
    fun priceChanges(): Flow<PostingPriceParamVM>
    fun inputParamChanges(): Flow<PostingInputParamVM>

    /** Поле "имя" */
    fun nameChanges(): Flow<String>

    fun setLocationMarker(location: LatLng)
    fun hideMap()

    fun setNameVisibility(show: Boolean)

    fun showNameError(errorMsg: String)

    fun hideNameError()

    fun setUsername(name: String)

    fun showNameHint(hint: String)

    /** Поле "телефон" */
    fun phoneChanges(): Flow<Pair<String, String>>

    fun setupPhoneView(code: CountryPhoneCode)

    fun showPhoneError(errorMsg: String)

    fun hidePhoneError()

    fun setPhone(phone: CodeAndPhone)

    fun showPhoneHint(hint: String)

    fun showSelectCity()
    /** Галочка "показывать в рубрике шитье" */
    fun setPostingInSewingCategoryCheckBoxVisibility(visibility: Boolean)
    /**
     * Sets the checkbox state; the method above only controls whether it is shown.
     */
    fun setPostingInSewingCategoryChecked(enable: Boolean)

    fun setDescriptionHint(hint: String)

    fun notifyDataSetChanged()
}
