package classifieds.yalla.callback.domain.use_case

import model.CallbackItem
import dependencies.CodeOperations
import dependencies.CountryManager2
import dependencies.UserStorage2

class CallbackGetCallbackItemUseCaseImpl(
    private val userStorage: UserStorage2,
    private val countryManager: CountryManager2,
    private val codeOperations: CodeOperations
) : CallbackGetCallbackItemUseCase {

    override suspend fun getCallbackItem(adId: String): CallbackItem {
        val phoneCode = userStorage.getPhoneCode()
        val iso = countryManager.getCountryIso()
        // The dialling code shown is formatted from the stored phone code and the current country
        // ISO.
        val code = codeOperations.formatCode(phoneCode, iso).getFormatted()

        // The phone is a fixed placeholder, and the item starts neither loading nor in error.
        return CallbackItem(
            iso = iso,
            adId = adId,
            phone = "XXX XXXXXX",
            code = code,
            isLoading = false,
            isError = false
        )
    }
}
