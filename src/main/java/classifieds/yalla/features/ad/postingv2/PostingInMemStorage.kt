/*
 * Holds, in one shared instance, the state of an ad being posted or edited: the category path,
 * parameter values keyed by id, uploaded image ids, text, phone, location and flags. The edit
 * flows call initForEdit or initForEdit3. Each first wipes everything with clear, then fills the
 * fields and switches to edit state. Step-by-step posting fills the fields piecemeal through
 * setters, setTempAd and saveParam. setParams also fixes how much progress each non-price
 * parameter is worth, which getProgress reads later, and buildPostingAd turns the stored state
 * into a PostingAd to send.
 */
package classifieds.yalla.features.ad.postingv2

import app.factory.store.PhoneCodeLookup
import category.CategoryId
import classifieds.yalla.ads.data.model.AdParamTypeDTO
import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.features.ad.page.my.edit.models.MyAdDetails
import classifieds.yalla.features.ad.postingv2.edit.EditAdModel
import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.features.ad.postingv2.params.models.PostingInputParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingMultiChoiceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.features.ad.postingv2.params.models.PostingPriceParamVM
import classifieds.yalla.features.ad.postingv2.params.models.PostingSingleChoiceParamVM
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.phone.CountryPhoneCode
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.model3.ad.AdParam
import classifieds.yalla.shared.utils.HtmlUtils
import classifieds.yalla.shared.widgets.CodeAndPhone
import com.google.android.gms.maps.model.LatLng
import java.util.ArrayList
import java.util.Deque
import java.util.LinkedList
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.roundToInt

/**
 * Хранит в памяти данные размещаемого объявления. Метод [clear] обнуляет данные.
 */
@Singleton
class PostingInMemStorage @Inject constructor(
    private val userStorage: UserStorage,
    private val codeOperations: PhoneCodeLookup,
    private val countryManager: CountryManager
) {

    /**
     * Starts as STEP_BY_STEP; only the two init-for-edit methods switch to EDIT, and only clear
     * switches back.
     */
    private enum class State { STEP_BY_STEP, EDIT }

    /**
     * Insertion-ordered map from parameter id to its current view model; mapParam emits ad params
     * in this order, and getParams reorders it only to put price first.
     */
    internal val params = linkedMapOf<Long, PostingParam>()
    /**
     * Category path from the root to the chosen leaf; its last element is the deepest selection
     * and becomes the ad's category.
     */
    val selectedCategoryFlow: Deque<Category> = LinkedList<Category>()
    val uploadImageIds = mutableListOf<Int>()
    private val recommendedCategories = hashMapOf<CategoryId, List<Category>>()
    var postingAd: PostingAd? = null
        private set
    var description: String? = null
    var location: LatLng? = null
    /**
     * Setting a non-null code also overwrites phoneCode with that code; setting null leaves
     * phoneCode as it was.
     */
    var countryCallingCode: CountryPhoneCode? = null
        set(value) {
            field = value
            field?.let {
                phoneCode = value?.code
            }
        }
    var phone: String? = null
    var phoneCode: String? = null
    private var state = State.STEP_BY_STEP
    /**
     * When false because there are no non-price params, params contribute a flat 50 points to
     * progress.
     */
    private var calculateWithParams = true

    /* Used with strategy of calculating ad progress. */
    private var progressPerParam = 0.0

    var address: String = ""
    var isCurCountryLocation: Boolean = false
    var hideHouseNumber = false
    var hidePhone = false
    var isPrivateAd = false
    var adIdToApplyCV: Long? = null
    var adOptFieldsToApplyCV: AnalyticsOptFields? = null
    var fromScreenForCV: String? = null
    var username: String? = null
    var cityId: Long? = null
    var city: String? = null

    fun getRecommendedCategories(categoryId: CategoryId) =
        recommendedCategories[categoryId]

    /**
     * peekLast yields null on an empty deque instead of throwing.
     */
    val lastSelectedCategory: Category? get() = selectedCategoryFlow.peekLast()

    val optFields: AnalyticsOptFields
        get() = AnalyticsOptFields(
            postingAd?.id,
            categoryId = selectedCategoryFlow.lastOrNull()?.categoryId?.id
        )

    fun getParam(key: Long) = params[key]

    /**
     * Loads state from an already built EditAdModel; username and phone are taken straight from
     * the ad, and phoneCode stays as clear left it.
     */
    fun initForEdit(editAdModel: EditAdModel) {
        clear()

        val ad = editAdModel.ad
        postingAd = ad
        username = ad.username
        phone = ad.mobile
        description = ad.description
        location = ad.createLocation()
        hideHouseNumber = ad.isHideHouseNumber
        hidePhone = ad.isHidePhone ?: false
        isPrivateAd = ad.isPrivateAd
        cityId = ad.cityId
        city = ad.city

        setSelectedCategoryFlow(editAdModel.selectedCategories)
        setParams(editAdModel.params)

        state = State.EDIT
    }

    /**
     * Like initForEdit, but the phone arrives already split into code and number, and username is
     * not set, so buildPostingAd falls back to the stored ad's username.
     */
    fun initForEdit3(
        ads: MyAdDetails,
        selectedCategories: List<Category>,
        params: Map<Long, PostingParam>,
        codeAndPhone: CodeAndPhone
    ) {
        clear()

        val ad = ads.postingAd
        postingAd = ad
        phoneCode = codeAndPhone.code
        phone = codeAndPhone.phone
        description = ad.description
        location = ad.createLocation()
        hideHouseNumber = ad.isHideHouseNumber
        hidePhone = ad.isHidePhone ?: false
        isPrivateAd = ad.isPrivateAd
        cityId = ad.cityId
        city = ad.city

        setSelectedCategoryFlow(selectedCategories)
        setParams(params)

        state = State.EDIT
    }

    fun isEditState(): Boolean = state == State.EDIT

    fun adId() = postingAd?.id

    fun hasAd() = postingAd != null

    fun hasLocation() = location != null

    /**
     * Keeps the entry but clears its selection by replacing it with a copy; unknown ids and other
     * param kinds are left unchanged.
     */
    fun removeParam(paramId: Long) {
        params[paramId]?.let {
            when (it) {
                is PostingInputParamVM -> params[paramId] = it.copy(
                    selectedValue = null
                )

                is PostingMultiChoiceParamVM -> params[paramId] = it.copy(
                    selectedValues = hashSetOf()
                )

                is PostingSingleChoiceParamVM -> params[paramId] = it.copy(
                    selectedValue = null
                )

                is PostingPriceParamVM -> params[paramId] = it.copy(
                    selectedValue = null,
                    selectedCurrency = null
                )
            }
        }
    }

    fun setRecommendedCategories(recommendedCategories: Map<CategoryId, List<Category>>) {
        this.recommendedCategories.clear()
        this.recommendedCategories += recommendedCategories
    }

    fun setSelectedCategoryFlow(categories: Collection<Category>) {
        selectedCategoryFlow.clear()
        selectedCategoryFlow.addAll(categories)
    }

    fun setUploadImageIds(uploadImageIds: List<Int>) {
        this.uploadImageIds.clear()
        this.uploadImageIds += uploadImageIds
    }

    fun saveParam(param: PostingParam) {
        params[param.id] = param
    }

    /**
     * Order matters: assigning countryCallingCode first sets phoneCode to the current country's
     * code, which lookupEntry then uses to split the ad's mobile into code and number; a null
     * mobile is looked up as an empty string.
     */
    suspend fun setTempAd(postingAd: PostingAd) {
        this.postingAd = postingAd
        countryCallingCode = countryManager.getCurrentCountryPhoneCodeSuspend()
        val phoneAndCode = codeOperations.lookupEntry(postingAd.mobile.orEmpty(), phoneCode)
        phone = phoneAndCode.phone
        phoneCode = phoneAndCode.code
    }

    /**
     * Each non-price param is worth an equal share of 50 points, e.g. 4 non-price params give 12.5
     * each. With none, the per-param strategy is turned off and the old share is left in place.
     */
    fun setParams(params: Map<Long, PostingParam>) {
        val paramsWithoutPrice = params.values.count { it.kind != AdParamTypeDTO.PRICE }
        if (paramsWithoutPrice > 0) {
            this.progressPerParam = 50.0 / paramsWithoutPrice
            this.calculateWithParams = true
        } else {
            calculateWithParams = false
        }
        this.params.clear()
        this.params += params
    }

    /**
     * Progress out of 100 is built as follows: 30 if any image is uploaded, 20 for a description
     * longer than one character, and up to 50 from params. E.g. images, no description and 2 of 4
     * params filled give 30 + 0 + 25 = 55.
     */
    private fun calculateProgress(): Int {
        var progress = if (uploadImageIds.isNotEmpty()) 30f else 0f
        if ((description?.length ?: 0) > 1)
            progress += 20f
        progress += calculateParamsProgress()
        return progress.roundToInt()
    }

    /**
     * Unselected params and price params produce nothing. A multi-choice param yields one AdParam
     * per selected value, each sharing the param's name and id, while an input param carries no
     * value id.
     */
    private fun mapParam(): List<AdParam> {
        val adParams = mutableListOf<AdParam>()
        for (it in params.values) {
            if (it.hasSelectedValue()) {
                if (it is PostingInputParamVM) {
                    adParams.add(AdParam(it.name, it.id, null, it.selectedValue))
                } else if (it is PostingMultiChoiceParamVM) {
                    it.selectedValues.forEach { paramValue ->
                        adParams.add(AdParam(it.name, it.id, paramValue.id, paramValue.value))
                    }
                } else if (it is PostingSingleChoiceParamVM) {
                    val adParam = AdParam(
                        it.name,
                        it.id,
                        it.selectedValue?.id,
                        it.selectedValue?.value
                    )
                    adParams.add(adParam)
                }
            }
        }
        return adParams
    }

    /**
     * Adds the per-param share for each selected non-price param, then rounds once at the end,
     * e.g. 3 of 7 filled at 50/7 each gives 21.43, rounded to 21. A map holding a single price
     * param also scores 50.
     */
    private fun calculateParamsProgress(): Int {
        var progress = 0f
        if (calculateWithParams) {
            for (param in params.values) {
                if (param.hasSelectedValue() && param.kind != AdParamTypeDTO.PRICE)
                    progress += progressPerParam.toFloat()
                else if (params.size == 1 && param.kind == AdParamTypeDTO.PRICE)
                    progress += 50f
            }
        } else {
            progress = 50f
        }
        return progress.roundToInt()
    }

    /**
     * sortedBy on a Boolean is stable and puts false first, so the other params keep their
     * insertion order behind price.
     */
    fun getParams(): List<PostingParam> {
        // Price parameters go first.
        return params.values.sortedBy { it !is PostingPriceParamVM }
    }

    fun getProgress(): Int {
        return calculateProgress()
    }

    /**
     * Returns the path prefix up to and including the category with this id; if the id is not in
     * the path, the whole path comes back.
     */
    fun getSelectedCategoryParents(categoryId: Long): List<Category> {
        with(ArrayList<Category>(selectedCategoryFlow.size)) {
            for (category in selectedCategoryFlow) {
                add(category)
                if (categoryId == category.categoryId.id) return this
            }
            return this
        }
    }

    /**
     * Returns null until an ad id exists. The title is the description cut to its first 70
     * characters.
     */
    suspend fun buildPostingAd(): PostingAd? {
        if (adId() == null) return null
        var title = description

        if ((title?.length ?: 0) > 70) {
            title = title?.substring(0, 70)
        }

        val description = description
        val imageIds = uploadImageIds
        val categoryId = lastSelectedCategory?.categoryId?.id
        val params = mapParam()
        val email = userStorage.getUserSuspend()?.email
        // Mobile is the code followed by the number, or empty if either part is null or empty.
        val mobile = if (phone.isNullOrEmpty() || phoneCode.isNullOrEmpty()) "" else phoneCode + phone

        val builder = PostingAd.Builder()
            .id(adId())
            .title(title)
            .description(description)
            .imageOrder(imageIds)
            .categoryId(categoryId)
            .params(params)
            .username(username ?: getUsernameFromPostingAd())
            .email(email)
            .mobile(mobile)
            .isHideHouseNumber(hideHouseNumber)
            .isHidePhone(hidePhone)
            .isPrivateAd(isPrivateAd)
            .apply {
                // City and coordinates are exclusive: a stored cityId is sent without coordinates,
                // otherwise the map location is sent with a null city.
                if (this@PostingInMemStorage.cityId == null) { // Initiated with selected location by map.
                    lat(location?.latitude)
                    lng(location?.longitude)
                    cityId(null)
                } else {
                    lat(null)
                    lng(null)
                    cityId(this@PostingInMemStorage.cityId)
                }
            }

        // A valid price is sent with its currency and marks the ad non-negotiable. A price param
        // with a missing or invalid value sends an empty price and marks it negotiable. With no
        // price param, the ad is non-negotiable.
        val priceParam = this.params.values.firstOrNull { it is PostingPriceParamVM } as? PostingPriceParamVM
        if (priceParam != null) {
            val price = priceParam.selectedValue
            if (price != null && HtmlUtils.isValidPrice(price)) {
                builder.price(price)
                builder.currency(priceParam.selectedCurrency?.currency)
                builder.isNegotiable(false)
            } else {
                builder.isNegotiable(true)
                builder.price("")
            }
        } else {
            builder.isNegotiable(false)
        }

        return builder.build()
    }

    private fun getUsernameFromPostingAd() = postingAd?.username

    /**
     * Counts the same params that earn progress in calculateParamsProgress: those that are
     * selected and are not price.
     */
    fun calculateSelectedParams(): Int {
        var count = 0
        for (param in params.values) {
            count += if (param.hasSelectedValue() && param.kind != AdParamTypeDTO.PRICE) 1 else 0
        }
        return count
    }

    /** Resets all stored posting data. */
    fun clear() {
        // Collections are emptied inside a try so that the field resets below still run if any
        // clear throws.
        try {
            params.clear()
            uploadImageIds.clear()
            selectedCategoryFlow.clear()
            recommendedCategories.clear()
        } catch (e: Exception) {}

        postingAd = null
        description = null
        location = null
        countryCallingCode = null
        phone = null
        phoneCode = null
        // Returns to step-by-step mode and the default progress strategy so that the next posting
        // starts fresh.
        state = State.STEP_BY_STEP
        calculateWithParams = true
        progressPerParam = 0.0
        address = ""
        hideHouseNumber = false
        hidePhone = false
        isPrivateAd = false
        adIdToApplyCV = null
        adOptFieldsToApplyCV = null
        username = null
        cityId = null
        city = null
    }
}
