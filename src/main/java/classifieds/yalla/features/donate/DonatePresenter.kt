/*
 * Drives the donate screen. On creation it loads the predefined amounts into a chips selector and
 * preselects the one priced 500. Every change is published through a single UI state flow that is
 * replaced by copying. The chip selection and the typed custom amount exclude each other. On
 * submit a non-empty custom amount wins and is priced in euro; otherwise the selected chip's price
 * is used, reported to analytics and passed to the payment web screen.
 */
package classifieds.yalla.features.donate

import classifieds.yalla.shared.conductor.ViewMarker
import app.blocks.ChipsSelectParamVM
import classifieds.yalla.features.ad.postingv2.params.models.SelectedValue
import classifieds.yalla.features.donate.models.DonateParamValueVM
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.modals.models.entity.BlockType
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import classifieds.yalla.features.payment.web.PaymentWebScreen
import classifieds.yalla.features.payment.web.PaymentArguments
import classifieds.yalla.features.payment.web.PaymentWebBundle
import classifieds.yalla.features.payment.web.WalletInfo
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.core.exception.BaseApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.wallet.domain.model.WalletCurrency
import classifieds.yalla.wallet.domain.model.WalletPrice
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import data.storage.factory.toAmount
import app.resources4.StringResources
import toast.Toaster
import donate.ui.DonateUIState

class DonatePresenter(
    private val router: AppRouter,
    resStorage: LocalizedResources,
    bbUtils: BBUtils,
    private val toaster: Toaster,
    private val donateOperations: DonateOperations,
    private val donateAnalytics: DonateAnalytics,
    private val currencyStorage: CurrencyCatalog
) : BasePresenter<ViewMarker>(), BackPressHandler {

    /**
     * Set only through setBundle. submit and startPayment read flowId from it, so setBundle must
     * run before submit or the lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: DonateBundle

    /**
     * Starts with no chip values, nothing selected and an empty custom amount; onCreate fills in
     * the values.
     */
    private val mutableState = MutableStateFlow(
        DonateUIState(
            headerSubTitle = bbUtils.createSpannableWithBBCode(
                resStorage.getString(StringResources.donate__the_lalafo_service_is_completely_free_of_charge)
            ),
            sums = ChipsSelectParamVM(
                id = "ChipsSelectParamVM",
                values = emptyList(),
                selectedValues = hashSetOf(),
                isMultiSelect = false,
                isRequired = false,
                blockKind = BlockKind.Dropdown,
                blockType = BlockType.Chips,
                messageError = ""
            ),
            customAmount = InputVM(
                id = "InputVM",
                placeholder = resStorage.getString(StringResources.wallet_hint),
                subLabel = "",
                isError = false,
                value = "",
                maxLength = null,
                isRequired = false,
                blockKind = BlockKind.Input,
                blockType = BlockType.Integer,
                keyboardActionType = KeyboardActionType.Done
            ),
        )
    )

    val uiState: StateFlow<DonateUIState> = mutableState

    /**
     * Clearing selectedValues leaves typed text as the only active amount source.
     */
    fun onCustomAmountChanged(customAmount: InputVM) {
        mutableState.value = mutableState.value.copy(
            customAmount = customAmount,
            sums = mutableState.value.sums.copy(
                selectedValues = hashSetOf()
            )
        )
    }

    /**
     * The chips model from the view replaces the stored one, and the typed amount is emptied so
     * submit takes the chip branch.
     */
    fun selectParam(item: ChipsSelectParamVM) {
        mutableState.value = mutableState.value.copy(
            sums = item,
            customAmount = mutableState.value.customAmount.copy(value = "")
        )
    }

    /**
     * Always consumes the back press by returning to the root screen.
     */
    override fun onBackPressed(): Boolean {
        router.popToRoot()
        return true
    }

    override fun onCreate() {
        super.onCreate()

        presenterScope.launch {
            // Loading is raised before the request, and both the success and error paths lower it
            // again.
            mutableState.value = mutableState.value.copy(isLoading = true)
            // On failure the handler clears loading and logs the throwable, and shows a toast only
            // for a BaseApiException.
            exceptionsHandler(
                block = {
                    val predefinedAmounts = donateOperations.getPreregisteredReplenishment()
                    val initialValue = predefinedAmounts.firstOrNull {
                        // Only an amount whose price equals exactly 500 is preselected; if none
                        // matches, the selection starts empty.
                        it.walletPriceDTO.price == 500L
                    }
                    mutableState.value = mutableState.value.copy(
                        isLoading = false,
                        sums = mutableState.value.sums.copy(
                            values = predefinedAmounts,
                            selectedValues = initialValue?.let { hashSetOf<Any?>(it) } ?: hashSetOf()
                        )
                    )
                },
                onError = { e ->
                    mutableState.value = mutableState.value.copy(isLoading = false)
                    RxErrorReporter.logThrowable(e, RxCrimeScene.create())
                    if (e is BaseApiException) toaster.showMessage(e.errorMessage)
                }
            )
        }
    }

    fun submit() {
        val walletPrice: WalletPrice?
        val selectedStepId: String

        if (mutableState.value.customAmount.value.isNotEmpty()) {
            val enteredSum = mutableState.value.customAmount.value.toDouble()
            val (currencyIso, isoSymbol) = currencyStorage.getEuro()

            walletPrice = WalletPrice.create(enteredSum, WalletCurrency(currencyIso, isoSymbol))
            selectedStepId = "manual"
        } else {
            // The step id is the chip's index in the values list, e.g. the third predefined amount
            // gives 2. With no selection it is 0 and walletPrice stays null.
            val selectedValue = mutableState.value.sums.selectedValues.firstOrNull() as? DonateParamValueVM
            selectedStepId = selectedValue?.let { mutableState.value.sums.values.indexOf(it).toString() } ?: "0"
            walletPrice = selectedValue?.walletPriceDTO
        }

        // Nothing happens when no price was resolved; otherwise analytics is sent before
        // navigation.
        walletPrice?.let {
            donateAnalytics.trackPayment(it, selectedStepId, bundle.flowId)
            startPayment(it)
        }
    }

    private fun startPayment(price: WalletPrice) {
        with(price) {
            // WalletInfo receives the raw price with its ISO code as well as the amount converted
            // by toAmount.
            val walletInfo = WalletInfo(
                price.price, price.walletCurrency.isoCode,
                type_id = 9, currency = walletCurrency.name, price = toAmount()
            )
            // The bundle's flow id goes to payment, matching the one sent with the analytics
            // event.
            val paymentArguments = PaymentArguments(
                flowId = bundle.flowId,
                walletInfo = walletInfo
            )
            val paymentWebBundle =
                PaymentWebBundle(
                    config = 11,
                    paymentArguments = paymentArguments
                )
            router.navigateToScreen(
                PaymentWebScreen(
                    paymentWebBundle
                )
            )
        }
    }

    /**
     * Must be called before submit; a later call changes the flow id used by subsequent submits.
     */
    fun setBundle(bundle: DonateBundle) {
        this.bundle = bundle
    }
}
