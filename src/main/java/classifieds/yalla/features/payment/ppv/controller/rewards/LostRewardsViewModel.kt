/*
 * Shows a list of reward items with a title, message and button text chosen by an experiment flag.
 * onCreate runs one coroutine that fills items from the delegated getRewards and then builds
 * state. setBundle must be called before that coroutine or onContinue reads the bundle. Back,
 * dismiss and close all pop the router to its root.
 */
package classifieds.yalla.features.payment.ppv.controller.rewards

import classifieds.yalla.loyalty_presentation.delegate.LoyaltyRewardsSource
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import experiments.ExperimentsResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.lalafo.R
import results.ResultHandler
import app.campaign.LostRewardsUIState
import loyalty2.RewardFeatureModel

class LostRewardsViewModel(
    private val resultHandler: ResultHandler,
    private val experimentsResolver: ExperimentsResolver,
    private val stringResStorage: LocalizedResources,
    private val appRouter: AppRouter,
    loyaltyRewardsItemsDelegate: LoyaltyRewardsSource
) : BaseViewModel(), LoyaltyRewardsSource by loyaltyRewardsItemsDelegate {

    /**
     * Assigned only in setBundle. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: LostRewardsBundle

    /**
     * Stays empty until getRewards returns in onCreate.
     */
    private val mutableItems = MutableStateFlow<List<RewardFeatureModel>>(emptyList())
    val items: StateFlow<List<RewardFeatureModel>> = mutableItems

    /**
     * Holds the default LostRewardsUIState until the coroutine in onCreate replaces it.
     */
    private val mutableState = MutableStateFlow(LostRewardsUIState())
    val state: StateFlow<LostRewardsUIState> = mutableState

    /**
     * Always returns true, so the back press counts as handled. The router unwinds to its root
     * instead of going back one step.
     */
    fun onBackPressed(): Boolean {
        appRouter.popToRoot()
        return true
    }

    /**
     * Closes this screen only, back to the level choice, then reports true under the request code.
     */
    fun onContinue() {
        appRouter.exit()
        resultHandler.setResult(bundle.requestCode, true)
    }

    override fun onCreate() {
        super.onCreate()

        presenterScope.launch {
            mutableItems.value = getRewards()
            val experimentsSource = experimentsResolver.getExperimentsSource()
            val newState: LostRewardsUIState

            // Only the else branch reads the bundle. There, a newLevel of 3 turns "{count}" in the
            // title into "3".
            if (experimentsSource.fetchDiscountLevelPurchaseTwo()) {
                newState = LostRewardsUIState(
                    title = stringResStorage.getString(R.string.ppv_fewer_business_function_rewards),
                    message = stringResStorage.getString(R.string.ppv_more_business_features),
                    buttonText = stringResStorage.getString(R.string.ppv_back_to_limit_selection)
                )
            } else {
                newState = LostRewardsUIState(
                    title = stringResStorage.getString(R.string.ppv_fewer_rewards)
                        .replace("{count}", bundle.newLevel.toString()),
                    message = stringResStorage.getString(R.string.ppv_more_rewards),
                    buttonText = stringResStorage.getString(R.string.ppv_back_to_selection)
                )
            }

            mutableState.value = newState
        }
    }

    /**
     * Ignores the Boolean that onBackPressed returns.
     */
    fun onDismiss() {
        onBackPressed()
    }

    fun onClose() {
        onBackPressed()
    }

    fun setBundle(bundle: LostRewardsBundle) {
        this.bundle = bundle
    }

}
