/*
 * Builds the starting callback form state: the stored user's phone is parsed with the current
 * country's calling code, and its number becomes the suffix, with loading and success set to
 * false.
 */
package classifieds.yalla.features.wallet.loyalty.knowledge

import callback.CallBackFormState
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.phone.CountryCallingCodeOperations
import classifieds.yalla.features.profile.UserStorage

class GetLoyaltyCallbackItemUseCase(
  private val userStorage: UserStorage,
  private val countryManager: CountryManager,
  private val codeOperations: CountryCallingCodeOperations,
) {

  suspend operator fun invoke(inputPhone: String): CallBackFormState {
    val userPhone = userStorage.getUser()?.phone.orEmpty()
    // The country phone code must be present; a null throws here.
    val code = countryManager.getCountryPhoneCode()!!
    val operationPhone = codeOperations.parsePhone(userPhone, code.code).number

    return CallBackFormState(
      countryCode = code,
      userName = inputPhone,
      suffix = operationPhone,
      isLoading = false,
      isSuccess = false,
    )
  }
}
