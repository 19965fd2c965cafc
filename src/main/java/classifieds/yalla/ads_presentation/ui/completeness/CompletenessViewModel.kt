/*
 * Drives a screen that shows how complete an ad is. On creation it fetches data for the bundle's
 * category, combines that data with the bundle's image count, description length, parameter size
 * and promotion flag, and publishes the resulting tip models and a completed count as state flows.
 * setBundle must run before onCreate, because loading reads the lateinit bundle. A back press
 * always pops to the root screen and reports the press as handled.
 */
package classifieds.yalla.ads_presentation.ui.completeness

import classifieds.yalla.ads.domain.use_case.AdGetMyAdByIdUseCase
import classifieds.yalla.ads_presentation.mapper.CompletenessMapper
import classifieds.yalla.ads_presentation.model.CompletenessTipModel
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.logThrowable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.navigation.ScreenNavigator
import toast.Toaster
import extensions.isTrue

class CompletenessViewModel(
    private val router: ScreenNavigator,
    private val adGetRecommendationsUseCase: AdGetMyAdByIdUseCase,
    private val toaster: Toaster,
    private val mapper: CompletenessMapper
) : BaseViewModel(), BackPressHandler {

    private lateinit var bundle: CompletenessBundle

    fun setBundle(bundle: CompletenessBundle) {
        this.bundle = bundle
    }

    override fun onBackPressed(): Boolean {
        router.popToRoot()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        loadData()
    }

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _completedCount = MutableStateFlow(0)
    val completedCount: StateFlow<Int> = _completedCount

    private val _models = MutableStateFlow<List<CompletenessTipModel>>(emptyList())
    val models: StateFlow<List<CompletenessTipModel>> = _models


    private fun loadData() {
        presenterScope.launch {
            exceptionsHandler(
                {
                    _isLoading.value = true
                    val data = adGetRecommendationsUseCase.execute(bundle.categoryId)
                    val completeness = mapper.toCompleteness(
                        data,
                        bundle.imagesCount,
                        bundle.descriptionLength,
                        bundle.paramSize,
                        bundle.isPromoted
                    )
                    _models.value = mapper.toTipModels(completeness)
                    // Only entries marked completed are counted, so with five entries of which
                    // three are completed the count becomes 3.
                    _completedCount.value = completeness.filter { it.isCompleted }.size
                    // The flag is cleared here only on success; the error branch below clears it
                    // separately.
                    _isLoading.value = false
                },
                {
                    // The flag is reset first, so a failure at any step in the block never leaves
                    // loading stuck at true.
                    _isLoading.value = false
                    // Every failure is logged before the message check, so errors are recorded
                    // whether or not the user is shown a toast.
                    it.logThrowable(RxCrimeScene.create())
                    // Only API errors carry a message meant for the user
                    if ((it as? BaseApiException)?.message?.isNotEmpty().isTrue()) {
                        toaster.show(it.message)
                    }
                }
            )
        }
    }
}
