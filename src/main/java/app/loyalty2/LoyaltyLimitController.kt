/*
 * Handles user actions on a loyalty limit screen by navigating through AppRouter or showing a
 * toast. setBundle must run before onUpgradeClicked, because the bundle supplies the level, the
 * paid flag, the category and the flow id. The upgrade action opens the buy-mode upgrade screen
 * unless level 9 is already paid. The cancel action pops to the root and then reports a result.
 */
package app.loyalty2

import results.ResultHandler
import app.resources4.StringResources
import toast.Toaster
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.features.payment.ppv.controller.activation.ActivationBundle
import classifieds.yalla.features.profile.my.business.management.categoty_limit.top.ProfileTopCategoriesLimitBundle
import classifieds.yalla.features.profile.my.business.management.categoty_limit.top.ProfileTopCategoriesLimitScreen
import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode
import classifieds.yalla.loyalty_presentation.ui.upgrade.LoyaltyUpgradeLevelBundle
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import loyalty.upgrade.factory.LoyaltyUpgradeLevelScreen

class LoyaltyLimitController constructor(
    private val resultHandler: ResultHandler,
    private val appRouter: AppRouter,
    private val stringResStorage: LocalizedResources,
    private val toaster: Toaster,
) : BaseViewModel() {

    /**
     * Assigned only through setBundle; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bundle: ActivationBundle

    private fun openLoyaltyUpgrade(currentLevel: Int, levelPaid: Boolean, model: CategoryIdModel, flowId: Int) {
        // Always opens in BUY mode with the rewards drop and buy-all levels enabled; only the
        // level, paid flag, category and flow id vary.
        appRouter.navigateToScreen(
            LoyaltyUpgradeLevelScreen(
                LoyaltyUpgradeLevelBundle(
                    LoyaltyLevelMode.BUY,
                    currentLevel,
                    model,
                    showRewardsDrop = true,
                    isBuyAllLevels = true,
                    isLevelPaid = levelPaid,
                    flowId = flowId
                )
            )
        )
    }

    fun openCategoryLimit() {
        appRouter.navigateToScreen(ProfileTopCategoriesLimitScreen(ProfileTopCategoriesLimitBundle(true)))
    }

    /**
     * Always returns true after popping to the root.
     */
    fun onBackPressed(): Boolean {
        appRouter.popToRoot()
        return true
    }

    fun onUpgradeClicked() {
        // A paid level 9 cannot be upgraded any further
        if (bundle.currentLevel == 9 && bundle.isLevelPaid) {
            // Example: level 9 with isLevelPaid true shows the max-level toast, while level 9
            // unpaid or level 8 paid opens the upgrade screen.
            toaster.show(stringResStorage.getString(StringResources.ppv_max_level))
        } else {
            openLoyaltyUpgrade(bundle.currentLevel, bundle.isLevelPaid, bundle.categoryId, bundle.flowId)
        }
    }

    fun onCancelClicked() {
        onBackPressed()
        // Runs after navigating back and reports code 412 with true to the result handler.
        resultHandler.handleResult(412, true)
    }

    fun setBundle(bundle: ActivationBundle) {
        this.bundle = bundle
    }
}
