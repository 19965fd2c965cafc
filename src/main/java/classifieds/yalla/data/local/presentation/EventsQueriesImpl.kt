/*
 * Buffers internal tracking events in the internal_event table: saveEvent appends one encoded
 * event, getEvents reads up to a limit, getEventsSize counts rows and deleteByIds removes a given
 * set. There are two query lists: queries backs the count query and internalQueries backs
 * GetEventsQuery. Each write notifies both lists, so counts and event pages refresh together.
 */
package classifieds.yalla.data.local.presentation

import classifieds.yalla.features.tracking.v2.provider.internal.InternalEvent
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import db.EventRow
import db.EventsQueries

internal class EventsQueriesImpl(
    private val database: AppDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver), EventsQueries {
    override fun saveEvent(event: InternalEvent?) {
        driver.execute(-947923670, """
    |INSERT INTO internal_event(data)
    |VALUES (?)
        """.trimMargin(), 1) {
            bindBytes(1, if (event == null) null else database.internal_eventAdapter.dataAdapter.encode(event))
        }
        notifyQueries(-947923670) { database.eventsQueries.internalQueries + database.eventsQueries.queries }
    }

    override fun deleteByIds(_id: Collection<Long>) {
        // One placeholder per id for the IN clause; for example, three ids give three
        // placeholders, bound as 1 to 3 below.
        val _idIndexes = createArguments(count = _id.size)
        // A null identifier tells the driver not to cache this statement, because its SQL text
        // changes with the number of ids.
        driver.execute(null, """
    |DELETE
    |FROM internal_event
    |WHERE _id IN $_idIndexes
    """.trimMargin(), _id.size) {
            var index = 1
            // Placeholders are 1-based and bound in the collection's iteration order.
            _id.forEach { bindLong(index++, it) }
        }
        notifyQueries(-884221245) { database.eventsQueries.internalQueries + database.eventsQueries.queries }
    }

    override fun getEventsSize(): Query<Long> = Query(1260099645, queries, driver, "Events.sq", "getEventsSize", "SELECT COUNT(*) FROM internal_event") { cursor ->
        cursor.getLong(0)!!
    }

    internal val queries: MutableList<Query<*>> = copyOnWriteList()

    fun <T : Any> getEvents(limit: Long, mapper: (
        _id: Long,
        data: InternalEvent?
    ) -> T): Query<T> = GetEventsQuery(limit) { cursor ->
        mapper(cursor.getLong(0)!!, cursor.getBytes(1)?.let { database.internal_eventAdapter.dataAdapter.decode(it) })
    }

    override fun getEvents(limit: Long): Query<EventRow> = getEvents(limit) { _id, data ->
        EventRow(_id, data)
    }

    /**
     * A custom Query is needed so that limit can be bound as a parameter; on each notification it
     * re-runs with the same limit.
     */
    private inner class GetEventsQuery<out T : Any>(
        val limit: Long,
        mapper: (SqlCursor) -> T
    ) : Query<T>(internalQueries, mapper) {
        override fun execute(): SqlCursor {
            return driver.executeQuery(-703417828, """
    |SELECT *
    |FROM internal_event
    |LIMIT ?
            """.trimMargin(), 1) {
                bindLong(1, limit)
            }
        }

        override fun toString(): String = "Events.sq:getEvents"
    }

    internal val internalQueries: MutableList<Query<*>> = copyOnWriteList()

}
