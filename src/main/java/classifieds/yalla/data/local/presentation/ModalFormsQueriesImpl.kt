/*
 * Stores and reads modal form entities in the modal_forms table. Writes encode each entity to
 * bytes through the database's adapter and reads decode them back. After each write, the queries
 * list is notified so that live reads re-run.
 */
package classifieds.yalla.data.local.presentation

import classifieds.yalla.features.modals.models.entity.ModalEntity
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import localdb.ModalForms
import localdb.ModalFormsQueries
import util.copyOnWriteList

internal class ModalFormsQueriesImpl(
    private val database: AppDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver), ModalFormsQueries {
  /**
   * Each getModalForms query is built on this list, and both save and deleteAll pass it to
   * notifyQueries, which ties reads to writes.
   */
  internal val queries: MutableList<Query<*>> = copyOnWriteList()

  public override fun getModalForms(): Query<ModalForms> = getModalForms { id, entity, saveTime ->
    ModalForms(
      _id = id,
      entity = entity,
      save_time = saveTime
    )
  }

  public override fun save(entity: ModalEntity, save_time: Long) {
    driver.execute(-391134023,
        """REPLACE INTO modal_forms(entity, save_time)
    |VALUES(?,?)""".trimMargin(), 2) {
          // The column holds the adapter's encoded bytes rather than the entity itself.
          bindBytes(1, database.modalFormsAdapters.entityAdapter.encode(entity))
          bindLong(2, save_time)
        }
    notifyQueries(-391134023, {database.modalFormsQueries.queries})
  }

  public override fun deleteAll() {
    driver.execute(-1018119622, """DELETE
    |FROM modal_forms""".trimMargin(), 0)
    notifyQueries(-1018119622, {database.modalFormsQueries.queries})
  }

  /**
   * SELECT * yields the columns in table order, read here by position 0 to 2. The non-null
   * assertions throw if any column is null.
   */
  internal fun <T : Any> getModalForms(mapper: (
    _id: Long,
    entity: ModalEntity,
    save_time: Long
  ) -> T): Query<T> = Query(-1257382468, queries, driver, "ModalForms.sq", "getModalForms", """SELECT *
      |FROM modal_forms""".trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      database.modalFormsAdapters.entityAdapter.decode(cursor.getBytes(1)!!),
      cursor.getLong(2)!!
    )
  }
}
