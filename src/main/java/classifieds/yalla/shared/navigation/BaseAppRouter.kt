/*
 * Shared navigation layer over ScreenNavigator that turns screen requests into navigator commands
 * and into navigateToScreen, exit and replaceStack calls. Several methods are aliases: back,
 * goBack and closeScreen all call exit, and openScreen and navigateTo with a ControllerScreen both
 * call navigateToScreen. navigateToPosting is the one suspend entry point; it records analytics
 * and picks the first posting screen from the current country and a feature flag. Subclasses read
 * the dispatchers and flag resolver through protected getters, since the constructor keeps them
 * private.
 */
package classifieds.yalla.shared.navigation

import app.bonussuppliersplash.BonusSupplierSplashScreen
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.postingv2.firstpage.AttachImagePostingScreen
import classifieds.yalla.features.freedom.suppliers.purpose.PurposeBundle
import classifieds.yalla.features.freedom.suppliers.purpose.PurposeScreen
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.tracking.analytics.AdjustAnalytics
import classifieds.yalla.features.tracking.analytics.PostingAnalytics
import classifieds.yalla.shared.conductor.screens.ControllerScreen
import classifieds.yalla.shared.conductor.screens.PackageAwareScreen
import classifieds.yalla.shared.dialog.progress.ProgressDialogBundle
import classifieds.yalla.shared.dialog.progress.ProgressDialogController
import conductor.router.commands.ForwardActivity
import conductor.router.commands.PopIfForwardActivity
import classifieds.yalla.shared.dialog.progress.ProgressDialogScreen
import dispatchers.CoroutineDispatchers
import experiments.ExperimentsResolver
import app.navigation.ScreenNavigator
import com.lalafo.R.string as Strings

abstract class BaseAppRouter(
    private val adjustAnalytics: AdjustAnalytics,
    private val postingAnalytics: PostingAnalytics,
    private val experimentsResolver: ExperimentsResolver,
    private val countryManager: CountryManager,
    private val flagStateResolver: CompositeFlagStateResolver,
    private val coroutineDispatchers: CoroutineDispatchers
) : ScreenNavigator() {
    protected val dispatchers: CoroutineDispatchers
        get() = coroutineDispatchers

    fun navigateBack() {
        sendCommand(PopIfForwardActivity())
    }

    /**
     * A PackageAwareScreen goes through a ForwardActivity command, unlike the ControllerScreen
     * overload below, which uses navigateToScreen; the static type of the argument picks the path.
     */
    fun openScreen(screen: PackageAwareScreen) {
        sendCommand(ForwardActivity(screen))
    }

    fun openScreen(screen: ControllerScreen) = navigateToScreen(screen)

    fun navigateTo(screen: ControllerScreen) = navigateToScreen(screen)

    fun back() = exit()

    fun goBack() = exit()

    fun closeScreen() = exit()

    // Drops the progress dialog shown by showLoadingDialog.
    fun closeProgressDialog() = replaceStack(setOf(ProgressDialogController::class))

    fun dismissProgress() = closeProgressDialog()

    suspend fun navigateToPosting(
        trackOpen: Boolean = true,
        source: String
    ) {
        // Passing false skips the openPosting event; the screen chosen below does not depend on
        // it.
        if (trackOpen) {
            postingAnalytics.openPosting()
        }

        when {
            // Ukraine, or any country with freedom available, enters the supplier flow: with
            // BONUSES_SUPPLIER_FLOW off it tracks a donate event and opens PurposeScreen without a
            // skip button, tagged with source. All other countries open image-attach posting
            // directly.
            countryManager.isUkraineCurrent() || countryManager.isFreedomAvailable() -> {
                if (flagStateResolver.isEnabled(FeatureFlag.BONUSES_SUPPLIER_FLOW)) {
                    navigateToScreen(BonusSupplierSplashScreen())
                } else {
                    adjustAnalytics.trackDonate()
                    navigateToScreen(
                        PurposeScreen(
                            PurposeBundle(
                                screen = source, showSkipButton = false, showCloseButton = true
                            )
                        )
                    )
                }
            }

            else -> navigateToScreen(AttachImagePostingScreen())
        }
    }

    /**
     * The loading dialog is cancelable, and closeProgressDialog removes it by its controller
     * class.
     */
    fun showLoadingDialog() {
        navigateToScreen(
            ProgressDialogScreen(
                bundle = ProgressDialogBundle(
                    message = Strings.all_loading,
                    isCancelable = true
                )
            )
        )
    }

    protected val resolver: CompositeFlagStateResolver
        get() = flagStateResolver
}
