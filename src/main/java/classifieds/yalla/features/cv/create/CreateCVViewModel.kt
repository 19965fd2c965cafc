/*
 * Handles the two actions of the resume-creation screen: back exits the current route, and the
 * create action logs an analytics event before opening category selection in add mode for the
 * given ad.
 */
package classifieds.yalla.features.cv.create

import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.features.ad.postingv2.PostingMode
import classifieds.yalla.features.ad.postingv2.categories.ChooseCategoryBundle
import classifieds.yalla.features.ad.postingv2.categories.ChooseCategoryScreen
import classifieds.yalla.features.cv.CVBuilderAnalytics
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.launch

class CreateCVViewModel(
  private val router: AppRouter,
  private val analytics: CVBuilderAnalytics,
) : BaseViewModel(), BackPressHandler {

  /**
   * Set by the controller's setupViewModel; reading it before then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var bundle: CreateCVBundle

  override fun onBackPressed(): Boolean {
    router.exit()
    return true
  }

  fun onCreateCVClicked() {
    viewScope.launch {
      analytics.onCreateCVClickedFromBuilder(bundle.optFields)

      // Positional arguments: add mode, the default category, true, then the ad id, analytics
      // fields and source screen taken from the bundle.
      val chooseCategoryBundle =
        ChooseCategoryBundle(
          PostingMode.ADD,
          CategoryModel.defaultCategoryId(),
          true,
          bundle.adId,
          bundle.optFields,
          bundle.fromScreen,
        )
      router.navigateToScreen(ChooseCategoryScreen(chooseCategoryBundle))
    }
  }

  fun setBundle(bundle: CreateCVBundle) {
    this.bundle = bundle
  }
}
