/*
 * Starts the Zendesk and Support SDKs and gives Zendesk an anonymous identity built from
 * UserStorage. init starts both SDKs on the main dispatcher, turns off Zendesk logging and then
 * sets the identity. refreshUser repeats only the identity step.
 */
package classifieds.yalla.features.helpcenter

import android.content.Context
import classifieds.yalla.features.profile.UserStorage
import com.zendesk.logger.Logger
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import analytics.events.Strings
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.Support

class HelpCenterOperations(
        private val context: Context,
        private val userStorage: UserStorage,
        private val coroutineDispatchers: CoroutineDispatchers
) {
    suspend fun init() {
        withContext(coroutineDispatchers.mainDispatcher()) {
            Zendesk.INSTANCE.init(
                context.applicationContext,
                context.getString(Strings.zendesk_url),
                context.getString(Strings.zendesk_app_id),
                context.getString(Strings.zendesk_oauth_client_id)
            )

            Support.INSTANCE.init(Zendesk.INSTANCE)
            Logger.setLoggable(false)

            loadUser()
        }
    }

    suspend fun refreshUser() {
        loadUser()
    }

    private suspend fun loadUser() {
        val builder = AnonymousIdentity.Builder()
        if (userStorage.hasUser()) {
            // The name identifier has the form "name <id>"; a blank fetchOne result becomes "No
            // user name", so a blank name with id 42 gives "No user name <42>".
            val userName = userStorage.fetchOne().takeUnless { it.isBlank() } ?: "No user name"
            val userId = userStorage.loadFeatured()
            builder.withNameIdentifier("$userName <$userId>")
        }

        val email = userStorage.fetchAll()

        // The email identifier is added whenever fetchAll returns a non-empty value, even when no
        // user is stored.
        if (email.isNotEmpty()) builder.withEmailIdentifier(email)

        Zendesk.INSTANCE.setIdentity(
            builder.build()
        )
    }
}
