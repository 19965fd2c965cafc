/*
 * Shows a phone callback form in Compose inside a list item: inflate creates a bare ComposeView,
 * and each render replaces its content with CallBackUI bound to the current CampaignCallBackVM.
 * Typed numbers are written back into content as a copied view model and pushed to dataChanges,
 * while phoneValidator supplies the message shown under the field. On submit the number is
 * validated again, and only a passing result reaches listener.onPhoneValidated. A tap on the phone
 * code goes to listener.onPhoneCodeSelected.
 */
package classifieds.yalla.features.payment.ppv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.campaign.CampaignCallBackVM
import classifieds.yalla.features.cart.checkout.PhoneValidator
import classifieds.yalla.features.payment.ppv.widget.CallBackUI
import classifieds.yalla.features.phone.CountryPhoneCode
import composerenderer.BaseComposeRenderer
import kotlinx.coroutines.flow.MutableSharedFlow
import app.business.validation.ValidationResult
import app.resources2.ColorIds
import classifieds.yalla.shared.compose.theme.AppTheme

class CampaignCallBackRenderer(
	private val listener: CampaignCallBackListener,
	private val dataChanges: MutableSharedFlow<CampaignCallBackVM>,
	private val phoneValidator: PhoneValidator,
	private val listHeightCallback: () -> Int = { 0 },
) : BaseComposeRenderer() {

	private lateinit var composeView: ComposeView

	override fun inflate(
		inflater: LayoutInflater,
		parent: ViewGroup
	): View {
		// Stored for render, so inflate must run before render or the lateinit access throws.
		composeView = ComposeView(parent.context)
		return composeView
	}

	override fun render() {
		composeView.setContent {
			AppTheme {
				// Validation state lives in the composition and starts as PriceValidationOk, so
				// its message is what shows before the user types or submits.
				var validationResult by remember { mutableStateOf<ValidationResult>(ValidationResult.PriceValidationOk()) }
				val vm = (content as CampaignCallBackVM)
				CallBackUI(
					submitButtonModifier = if (vm.loyaltyFlow) {
						Modifier
							.height(48.dp)
							.fillMaxWidth()
					} else {
						Modifier
							.height(40.dp)
							.wrapContentWidth()
					},
					modifier = Modifier
						.navigationBarsPadding()
						.imePadding(),
					onSubmitClick = remember(this@CampaignCallBackRenderer) {
						{
							// Reads content at click time instead of the captured vm, because the
							// lambda is remembered once per renderer and content is replaced on
							// each edit.
							validationResult = phoneValidator.validatePhone((content as CampaignCallBackVM).phoneNumber)
							if (validationResult is ValidationResult.PriceValidationOk) {
								listener.onPhoneValidated(content as CampaignCallBackVM)
							}
						}
					},
					title = vm.title,
					subTitle = vm.subTitle,
					buttonColor = colorResource(if (vm.loyaltyFlow) ColorIds.pink else ColorIds.accent),
					placeholder = vm.phoneCode.hint,
					value = vm.phoneNumber,
					phoneCode = vm.phoneCode,
					subLabel = validationResult.message,
					maxLength = null,
					onMobileInputChanged = remember(this@CampaignCallBackRenderer) {
						{ text: String ->
							if (text != (content as CampaignCallBackVM).phoneNumber) {
								// Only a real change copies content and emits it; tryEmit does not
								// suspend, and its result is ignored.
								content = (content as CampaignCallBackVM).copy(phoneNumber = text)
								dataChanges.tryEmit(content as CampaignCallBackVM)
							}
							// Runs on every call, including when the text is unchanged.
							validationResult = phoneValidator.validatePhone(text)
						}
					},
					addTopExtraHeight = vm.addTopExtraHeight,
					alignBottom = vm.alignBottom,
					listHeightCallback = listHeightCallback,
					isMultiPhoneCode = vm.isMultiPhoneCode,
					onPhoneCodeClick = remember(this@CampaignCallBackRenderer) {
						{ _: Pair<String, String> ->
							listener.onPhoneCodeSelected((content as CampaignCallBackVM).phoneCode)
						}
					}
				)
			}
		}
	}

	interface CampaignCallBackListener {
		fun onPhoneValidated(vm: CampaignCallBackVM)
		fun onPhoneCodeSelected(code: CountryPhoneCode?)
	}

}
