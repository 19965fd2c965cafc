/*
 * Keeps a queue of internal events in internal_priority_event. saveEvent appends an encoded event,
 * getEvents reads up to a given number of rows, getEventsSize counts them, and deleteByIds removes
 * chosen rows. Both writes notify the event list and the size list, so count and row queries
 * refresh together.
 */
package classifieds.yalla.data.local.presentation

import classifieds.yalla.features.tracking.v2.provider.internal.InternalEvent
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import localdb.PriorityEvent
import localdb.PriorityEventsQueries
import util.copyOnWriteList

internal class PriorityEventsQueriesImpl(
    private val database: AppDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver), PriorityEventsQueries {
  /**
   * Only getEventsSize queries use this list. saveEvent and deleteByIds notify it alongside
   * eventsQueries.
   */
  internal val sizeQueries: MutableList<Query<*>> = copyOnWriteList()

  internal val eventsQueries: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The data column may be null. A null blob maps to a null event and skips the adapter.
   */
  public fun <T : Any> getEvents(limit: Long, mapper: (_id: Long, data: InternalEvent?) ->
      T): Query<T> = GetEventsQuery(limit) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getBytes(1)?.let { database.priorityEventAdapters.eventAdapter.decode(it) }
    )
  }

  public override fun getEvents(limit: Long): Query<PriorityEvent> = getEvents(limit) { _id, data ->
    PriorityEvent(
      _id = _id,
      data = data
    )
  }

  /**
   * COUNT(*) always returns one row, so the assertion holds even on an empty table, which gives 0.
   */
  public override fun getEventsSize(): Query<Long> = Query(781363705, sizeQueries, driver,
      "PriorityEvents.sq", "getEventsSize", """SELECT COUNT(*) FROM internal_priority_event""") {
          cursor ->
    cursor.getLong(0)!!
  }

  public override fun saveEvent(data_: InternalEvent?) {
    driver.execute(-1109580570,
        """INSERT INTO internal_priority_event(data)
    |VALUES (?)""".trimMargin(), 1) {
          // A null event binds SQL NULL; otherwise the adapter's bytes are bound.
          bindBytes(1, data_?.let { database.priorityEventAdapters.eventAdapter.encode(it) })
        }
    notifyQueries(-1109580570, {database.priorityEventsQueries.eventsQueries +
        database.priorityEventsQueries.sizeQueries})
  }

  public override fun deleteByIds(_id: Collection<Long>) {
    // One placeholder is made per id, so three ids give three '?' in parentheses. The text varies
    // with the count, so the statement is passed a null identifier instead of a fixed one.
    val _idIndexes = createArguments(count = _id.size)
    driver.execute(null, """
    |DELETE
    |FROM internal_priority_event
    |WHERE _id IN $_idIndexes
    """.trimMargin(), _id.size) {
      // Placeholders are 1-based.
      _id.forEachIndexed { index, _id_ ->
          bindLong(index + 1, _id_)
      }
    }
    notifyQueries(-1617679489, {database.priorityEventsQueries.eventsQueries +
        database.priorityEventsQueries.sizeQueries})
  }

  /**
   * A subclass is used so that limit is bound on each execute; a limit of 50 returns at most 50
   * rows. With no ORDER BY, SQLite decides which rows come back.
   */
  private inner class GetEventsQuery<out T : Any>(
    public val limit: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(eventsQueries, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-865074728,
        """SELECT *
    |FROM internal_priority_event
    |LIMIT ?""".trimMargin(), 1) {
          bindLong(1, limit)
        }

    public override fun toString(): String = "PriorityEvents.sq:getEvents"
  }
}
