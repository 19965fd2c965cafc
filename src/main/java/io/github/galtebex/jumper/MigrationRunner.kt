package io.github.galtebex.jumper

class MigrationRunner(private val storage: MigrationStorage, private val factory: MigrationFactory) {

    suspend fun runMigration() {
        val currentMigrationVersion = storage.getCurrentVersion()
        val latestMigrationVersion = storage.getLatestVersion()
        // Empty when current is at or past latest; nothing runs.
        for (migrationVersion in currentMigrationVersion + 1..latestMigrationVersion) {
            val steps = factory.create(migrationVersion).steps
            if (steps.isNotEmpty()) {
                steps.forEach { migration -> migration.execute() }
                // Saved only after all steps succeed, so a failing step leaves this version to
                // rerun.
                storage.setCurrentVersion(migrationVersion)

            } else {
                //If we have an empty list of migrations,
                //we set the current version to the latest migration version.
                storage.setCurrentVersion(latestMigrationVersion)
            }
        }
    }

}
