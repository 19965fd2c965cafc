/*
 * Loads and submits supplier delivery forms on the background dispatcher, turning the submit
 * response into a login redirect result. Submission converts the edited blocks with
 * DeliveryFormMapper, posts them, and on OK, ACCEPTED or expectation-failed responses parses the
 * body as a User and sets it up through AuthInteractor. Other failed responses pass through
 * ErrorMapper: an unauthorised error becomes a redirect to login, and any other error is thrown to
 * the caller.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form

import classifieds.yalla.data.api.APIManager
import classifieds.yalla.features.auth.AuthInteractor
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.DeliveryFormBody
import classifieds.yalla.model3.User
import classifieds.yalla.shared.core.exception.UnauthorisedException
import classifieds.yalla.shared.data.network.ErrorMapper
import com.squareup.moshi.Moshi
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import app.login.result.LoginRedirectResult
import common.model.Identifiable
import retrofit2.HttpException

class DeliveryFormOperations(
    private val apiManager: APIManager,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val errorMapper: ErrorMapper,
    private val moshi: Moshi,
    private val authInteractor: AuthInteractor,
    private val mapper: DeliveryFormMapper
) {

    suspend fun getDeliveryForm(url: String) = withContext(coroutineDispatchers.background()) {
        apiManager.getSupplierDeliveryForm(url)
    }

    suspend fun sendDeliveryForm(url: String, params: List<Identifiable>) = withContext(coroutineDispatchers.background()) {
        val response = apiManager.sendDeliveryForm(url, DeliveryFormBody(mapper.mapParams(params)))
        // Successful codes other than ACCEPTED and OK skip parsing and always give NoAction.
        return@withContext if (response.isSuccessful) {
            var user: User? = null
            val code = response.code()
            if (code == APIManager.ACCEPTED_HTTP_CODE || code == APIManager.OK_HTTP_CODE) {
                // A missing body becomes an empty string; if it does not parse as a User, user
                // stays null and no setup happens.
                val string = response.body()?.string() ?: ""
                user = parseUser(string)
            }
            when (code) {
                APIManager.ACCEPTED_HTTP_CODE -> {
                    user?.let { with(authInteractor) { it.setupUser() } }
                    // Phone confirmation is chosen only when the ACCEPTED response carries a user
                    // whose verify field equals "waiting"; otherwise the result is NoAction.
                    if (user != null && user.verify == "waiting") LoginRedirectResult.OpenPhoneConfirmation(user)
                    else LoginRedirectResult.NoAction
                }
                APIManager.OK_HTTP_CODE -> {
                    user?.let { with(authInteractor) { it.setupUser() } }
                    LoginRedirectResult.NoAction
                }
                else -> LoginRedirectResult.NoAction
            }
        } else {
            // An expectation-failed response still has its error body read as a user, and the
            // result is Ignored rather than an exception.
            if (response.code() == APIManager.EXPECTATION_FAILED_HTTP_CODE) {
                val string = response.errorBody()?.string() ?: ""
                parseUser(string)?.let { user ->
                    with(authInteractor) { user.setupUser() }
                }
                return@withContext LoginRedirectResult.Ignored
            } else {
                val httpException = HttpException(response)
                val error = errorMapper.mapError(
                        httpException,
                        "POST v3/marketplace/supplier/order"
                )
                // An unauthorised error becomes a login redirect carrying its payload instead of
                // being thrown.
                if (error is UnauthorisedException) {
                    return@withContext LoginRedirectResult.GoToLogin(error.payload)
                }
                throw error
            }
        }
    }

    private fun parseUser(string: String): User? {
        // The adapter is built on each call, and lenient parsing accepts JSON that strict mode
        // would reject.
        val userJsonAdapter = moshi.adapter(User::class.java).serializeNulls().lenient()
        return try {
            userJsonAdapter.fromJson(string)
        } catch (e: Exception) {
            // Any parse failure is printed and becomes null, so callers simply skip user setup
            // instead of failing the request.
            e.printStackTrace()
            null
        }
    }

}
