package classifieds.yalla.callback.domain.use_case

import callback.CallbackItem
import phonecode.CodeOperations
import country.CountryManager2
import app.location2.UserStorage2

class CallbackGetCallbackItemUseCaseImpl(
    private val userStorage: UserStorage2,
    private val countryManager: CountryManager2,
    private val codeOperations: CodeOperations
) : CallbackGetCallbackItemUseCase {

    override suspend fun getCallbackItem(title: String): CallbackItem {
        val phone = userStorage.getUserPhone()
        val callingCode = countryManager.getCurrentCountryCallingCode()
        // The dialling code shown is the one the user's stored phone starts with, else the current
        // country's.
        val code = codeOperations.resolvePhone(phone, callingCode).second

        // The phone is a fixed placeholder, and the item starts with no number and no error.
        return CallbackItem(
            phoneCode = code,
            title = title,
            subTitle = null,
            placeholder = "XXX XXXXXX",
            phoneNumber = "",
            isMultiPhoneCode = false,
            addTopExtraHeight = false,
            messageError = null
        )
    }
}
