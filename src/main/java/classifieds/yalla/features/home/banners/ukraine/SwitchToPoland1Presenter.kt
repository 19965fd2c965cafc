/*
 * Backs the first page of the switch-to-Poland banner flow: it builds the page's four texts once
 * and exposes them read-only as a StateFlow, and it records the current session in HomeFeedStorage
 * when created. The "more" action logs analytics before it opens page two, and back returns to the
 * root screen.
 */
package classifieds.yalla.features.home.banners.ukraine

import classifieds.yalla.shared.conductor.ViewMarker
import app.resources2.ColorIds
import app.resources4.StringResources
import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.features.home.HomeFeedStorage
import classifieds.yalla.features.home.banners.ukraine.page2.SwitchToPoland2Screen
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import switchtopoland.SwitchToPoland1UIState

class SwitchToPoland1Presenter(
  private val router: AppRouter,
  resStorage: LocalizedResources,
  bbUtils: BBUtils,
  private val switchToPolandAnalytics: SwitchToPolandAnalytics,
  private val homeFeedStorage: HomeFeedStorage,
) : BasePresenter<ViewMarker>(), BackPressHandler {
  /**
   * Filled once at construction, where each text is a localized string passed through
   * bbUtils.format with ColorIds.accent; nothing in this class updates it later.
   */
  private val mutableUiState = MutableStateFlow(
    SwitchToPoland1UIState(
      header = bbUtils.format(
        resStorage.getString(
          StringResources.switch_to_poland__get_free_help_with_the_necessary_goods_in_ukraine_or_poland
        ),
        ColorIds.accent
      ),
      content1 = bbUtils.format(
        resStorage.getString(StringResources.switch_to_poland__content_1),
        ColorIds.accent
      ),
      content2 = bbUtils.format(
        resStorage.getString(StringResources.switch_to_poland__content_2),
        ColorIds.accent
      ),
      content3 = bbUtils.format(
        resStorage.getString(StringResources.switch_to_poland__content_3),
        ColorIds.accent
      ),
    )
  )
  val uiState: StateFlow<SwitchToPoland1UIState> = mutableUiState

  fun openPage2() {
    switchToPolandAnalytics.trackMoreClick()
    router.navigateToScreen(SwitchToPoland2Screen())
  }


  /**
   * Returning true marks the back press as handled after popping to the root.
   */
  override fun onBackPressed(): Boolean {
    router.popToRoot()
    return true
  }

  override fun onCreate() {
    super.onCreate()
    // The session is counted at most once, however often this page opens; after two distinct
    // session hashes are counted, isNeedToShowSwitchToPolandBanner returns false.
    presenterScope.launch {
      homeFeedStorage.dontShowSwitchToPolandBanner(DisplayInfo.sessionHash())
    }
  }
}
