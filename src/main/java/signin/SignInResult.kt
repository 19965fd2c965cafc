package signin

/** Outcome of a social sign-in (Google, Facebook, VK...). */
sealed class SignInResult {

    /**
     * Signed in: [id] is the account id or e-mail, [token] the provider's id/access token and
     * [password] the saved password, when the provider gives one.
     */
    data class Credential(
        val id: String,
        val token: String?,
        val password: String? = null
    ) : SignInResult() {
        val email: String
            get() = id

        val accessToken: String?
            get() = token

        val idToken: String?
            get() = token
    }

    /** The provider returned no account. */
    object Empty : SignInResult()

    /** The user closed the sign-in. */
    object Canceled : SignInResult()

    data class Failure(val exception: Throwable) : SignInResult() {
        val error: Throwable
            get() = exception
    }
}
