/*
 * Rebuilds the current user's buyer and seller message templates so that each one gets a fresh id
 * from IdGenerator. It takes the first emission of each template list, wipes the store with
 * deleteAll, and then reinserts every template with its type, the current user id and a new id. If
 * either list emits nothing, no templates of that type are reinserted after the wipe.
 */
package classifieds.yalla.features.migration.v4

import classifieds.yalla.features.messenger.data.db.TemplateMessagesProtoDataStore
import classifieds.yalla.features.messenger.data.db.TemplateType
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.shared.IdGenerator
import io.github.galtebex.jumper.MigrationStep
import kotlinx.coroutines.flow.firstOrNull

class TemplateMessageIdAddMigrationStep(
    private val userStorage: UserStorage,
    private val store: TemplateMessagesProtoDataStore,
) : MigrationStep {

    override suspend fun execute() {
        val userId = userStorage.getUserId()

        // Both lists must be read before deleteAll runs, because they are the only copy of the
        // templates that survives the wipe.
        val buyerTemplates = store.observeTemplates(
            userType = userStorage.getUserId(),
            type = TemplateType.BUYER
        ).firstOrNull()

        val sellerTemplates = store.observeTemplates(
            userType = userStorage.getUserId(),
            type = TemplateType.SELLER
        ).firstOrNull()

        store.deleteAll()
        // Each template gets its own IdGenerator.nextId value, so no id from the old rows is
        // carried over.
        buyerTemplates?.forEach { vm ->
            store.insertTemplate(
                name = vm.tag.orEmpty(),
                message = vm.message,
                type = TemplateType.BUYER,
                userId = userId,
                id = IdGenerator.nextId(),
            )
        }

        sellerTemplates?.forEach { vm ->
            store.insertTemplate(
                name = vm.tag.orEmpty(),
                message = vm.message,
                type = TemplateType.SELLER,
                userId = userId,
                id = IdGenerator.nextId(),
            )
        }
    }
}
