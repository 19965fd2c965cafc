/*
 * Carries the old user hash into the new hash slot, or generates a new hash when neither hash
 * exists.
 */
package classifieds.yalla.features.migration.v1

import classifieds.yalla.features.profile.UserStorage
import io.github.galtebex.jumper.MigrationStep

/**
 * This class is responsible for User Hash migration
 */
class UserHashMigrationStep(
    private val userStorage: UserStorage
) : MigrationStep {
    override suspend fun execute() {
        val currentHash = userStorage.getCurrentHash()
        val newHash = userStorage.getNewHash()

        // An existing new hash is kept as is. Otherwise the old hash is copied, or a fresh one is
        // made when the old hash is null.
        if (currentHash != null && newHash == null) {
            userStorage.setNewHash(currentHash)
        } else if (newHash == null){
            userStorage.generateNewHash()
        }
    }
}
