/*
 * Drives a settings sub-menu. On creation it loads the pages for the bundle's section type, maps
 * them to SubMenuPage items, and publishes them along with a loading flag. The bundle arrives
 * through setBundle, which must run before onCreate because the load reads bundle.sectionType from
 * a lateinit field. Tapping a page opens its website URL through the router, and back pops the
 * current screen.
 */
package classifieds.yalla.features.settings.sub_menu

import classified.yalla.settings.domain.use_case.GetPageUseCase
import classifieds.yalla.features.business.bundle.WebsiteBundle
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pages.SubMenuPage
import pages.SubMenuPageMapper
import app.screens.OpenWebsiteScreen

class SettingsSubMenuViewModel(
    private val router: AppRouter,
    private val settingsGetPagesByTypeUseCase: GetPageUseCase
) : BaseViewModel(),
    BackPressHandler {
    private lateinit var bundle: SettingsSubMenuBundle

    /**
     * The private mutable holders back the read-only pages and isLoading flows; they stay empty
     * and false until the first load sets them.
     */
    private val mutablePages = MutableStateFlow<List<SubMenuPage>>(emptyList())
    val pages: StateFlow<List<SubMenuPage>> = mutablePages

    private val mutableLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = mutableLoading

    override fun onBackPressed(): Boolean {
        router.popScreen()
        return true
    }

    override fun onCreate() {
        super.onCreate()
        getSettingsRemotePages()
    }

    /** Loads the remote pages for the bundle's section type */
    private fun getSettingsRemotePages() {
        presenterScope.launch {
            // The block turns the loading flag on at its start, and onFinally turns it off again.
            exceptionsHandler(
                block = {
                    mutableLoading.value = true
                    val result = settingsGetPagesByTypeUseCase.execute(bundle.sectionType)
                    mutablePages.value = result.map { SubMenuPageMapper.map(it) }
                },
                onFinally = {
                    mutableLoading.value = false
                }
            )
        }
    }

    fun onRemotePageClick(page: SubMenuPage) {
        viewScope.launch {
            // This local bundle shadows the field and carries only the page's website URL.
            val bundle = WebsiteBundle(page.website.url)
            router.openScreen(OpenWebsiteScreen(bundle))
        }
    }

    fun setBundle(bundle: SettingsSubMenuBundle) {
        this.bundle = bundle
    }
}
