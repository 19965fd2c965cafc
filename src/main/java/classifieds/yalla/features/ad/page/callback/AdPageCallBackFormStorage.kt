/*
 * Persists the ad page callback form per user in preferences and decides whether the form is
 * offered for an ad. getFormData and saveFormData set up the same JSON adapter and build the same
 * storage key from a fixed prefix plus the value of userStorage.loadFeatured(), so a saved form is
 * only read back while that value stays the same. hasInformationForCallbackForm uses the saved
 * form and user storage to tell whether any prefill data exists. isCallBackFormEnable combines two
 * feature flags with the ad's category branch.
 */
package classifieds.yalla.features.ad.page.callback

import androidx.datastore.preferences.core.stringPreferencesKey
import category.CategoryId
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.page.callback.models.AdPageCallBackForm
import classifieds.yalla.features.category.domain.use_cases.GetFlattenBranchOfCategoriesIdsUseCase
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.shared.data.storage.PreferencesDataSource
import com.squareup.moshi.Moshi
import dispatchers.CoroutineDispatchers
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

@Singleton
class AdPageCallBackFormStorage @Inject constructor(
    private val userStorage: UserStorage,
    private val dataStorage: PreferencesDataSource,
    private val flagResolver: CompositeFlagStateResolver,
    private val moshi: Moshi,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val getFlattenBranchOfCategoriesIdsUseCase: GetFlattenBranchOfCategoriesIdsUseCase,
) {

    // Real-estate categories for which the callback form is offered
    private var propertyCategories = setOf(
        APARTMENTS_FOR_SALE,
        APARTMENTS_NEW_BUILDINGS,
        APARTMENTS_FOR_RENT,
        HOUSES_FOR_SALE,
        HOUSES_FOR_RENT,
        LAND_PLOTS_FOR_SALE,
        LAND_PLOTS_FOR_LEASE,
        COMMERCIAL_PROPERTY,
        ROOMS_FOR_SALE,
        ROOMS_FOR_RENT
    )

    suspend fun getFormData(): AdPageCallBackForm {
        val adapter = moshi.adapter(AdPageCallBackForm::class.java).serializeNulls().lenient()
        val helper = adapter

        val hash = userStorage.loadFeatured()
        // Key example: a loadFeatured() value of abc gives CURRENT_FORM_DATA_KEY_abc; saveFormData
        // builds the identical key, so the two must change together.
        val storageKey = stringPreferencesKey("$CURRENT_FORM_DATA_KEY$hash")
        // With no stored entry, or a null parse result, the caller gets an empty default form
        // instead of null.
        val userinfo = dataStorage.read(storageKey) ?: return AdPageCallBackForm()

        return (helper.fromJson(userinfo) ?: AdPageCallBackForm())
    }

    /**
     * Runs on the IO dispatcher, and the checks stop at the first non-empty source, so user
     * storage is only read when the saved form is empty.
     */
    suspend fun hasInformationForCallbackForm() = withContext(coroutineDispatchers.io) {
        when {
            getFormData().isNotEmpty -> true
            userStorage.fetchOne().isNotEmpty() -> true
            userStorage.getMobile().isNotEmpty() -> true
            else -> false
        }
    }

    suspend fun isCallBackFormEnable(
        categoryId: CategoryId,
        isAdFromBPProfile: Boolean
    ): Boolean {

        // With ONLY_FOR_BP off, the result depends only on FOR_ALL; with ONLY_FOR_BP on, FOR_ALL
        // is ignored and only BP profile ads pass. For example, ONLY_FOR_BP on and
        // isAdFromBPProfile false returns false before any category lookup.
        val featureFlagsDisabled =
            when {
                !flagResolver.isEnabled(FeatureFlag.AD_PAGE_CALLBACK_FORM_ONLY_FOR_BP) -> !flagResolver.isEnabled(
                    FeatureFlag.AD_PAGE_CALLBACK_FORM_FOR_ALL
                )
                else -> !isAdFromBPProfile
            }
        if (featureFlagsDisabled) return false
        val categoriesIds =
            getFlattenBranchOfCategoriesIdsUseCase.getFlattenBranchOfCategoriesIds(
                categoryId,
                false
            )
        // True when at least one id in the returned branch list is in propertyCategories; an empty
        // list gives false.
        return categoriesIds.any { propertyCategories.contains(it) }
    }

    suspend fun saveFormData(user: AdPageCallBackForm) {
        val adapter = moshi.adapter(AdPageCallBackForm::class.java).serializeNulls().lenient()
        val helper = adapter

        val hash = userStorage.loadFeatured()
        val storageKey = stringPreferencesKey("$CURRENT_FORM_DATA_KEY$hash")
        // Replaces any form already stored under the same key, and null fields are written as
        // explicit JSON nulls because of serializeNulls.
        dataStorage.write(storageKey, helper.toJson(user))
    }

    companion object {
        private const val CURRENT_FORM_DATA_KEY = "CURRENT_FORM_DATA_KEY_"
        private const val APARTMENTS_FOR_RENT: Long = 2043
        private const val APARTMENTS_FOR_SALE: Long = 2046
        private const val APARTMENTS_NEW_BUILDINGS: Long = 4560
        private const val HOUSES_FOR_SALE: Long = 2031
        private const val HOUSES_FOR_RENT: Long = 2032
        private const val LAND_PLOTS_FOR_SALE: Long = 2038
        private const val LAND_PLOTS_FOR_LEASE: Long = 2039
        private const val COMMERCIAL_PROPERTY: Long = 2054
        private const val ROOMS_FOR_SALE: Long = 2050
        private const val ROOMS_FOR_RENT: Long = 2051
    }
}
