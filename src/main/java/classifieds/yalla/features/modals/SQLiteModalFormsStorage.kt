/*
 * Keeps modal forms in the local database, reading every stored row back as a ModalForm.
 */
package classifieds.yalla.features.modals

import classifieds.yalla.data.local.AppDatabase
import modals.ModalForm
import javax.inject.Inject

class SQLiteModalFormsStorage @Inject constructor(
    private val database: AppDatabase
) {

    fun loadModals(): List<ModalForm> {
        return database.modalQueries.selectAll().executeAsList()
            .map { ModalForm(it.id, it.value) }
    }

    fun saveModals(modals: List<ModalForm>) {
        // Clearing then inserting inside one transaction replaces the whole set; an empty list
        // leaves the table empty.
        database.transaction {
            database.modalQueries.deleteAll()

            modals.forEach {
                database.modalQueries.insert(it.id, it.value)
            }
        }
    }
}
