/*
 * Keeps the general search history in the search_history table. getSearchHistory and getSize
 * return Query objects tied to the searchHistoryQueries and sizeQueries listener lists. save and
 * delete execute SQL on the driver and then notify both lists, so those queries re-run. Filters
 * are stored as bytes through the database's searchHistoryAdapter, and a null filter is stored and
 * read back as null.
 */
package classifieds.yalla.data.local.presentation

import classifieds.yalla.features.filter.Filter
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import searchhistory.SearchHistory
import searchhistory.SearchHistoryQueries

internal class SearchHistoryQueriesImpl(
    private val database: AppDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver), SearchHistoryQueries {
    val searchHistoryQueries: MutableList<Query<*>> = copyOnWriteList()
    val sizeQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Reads columns by index, so the SELECT * column order must match id, filter, title,
     * description, save_time. id, title and save_time are asserted non-null, while description may
     * be null. Ordering by save_time descending puts the most recent entry first.
     */
    fun <T : Any> getSearchHistory(mapper: (
        id: Long,
        filter: Filter?,
        title: String,
        description: String?,
        save_time: Long
    ) -> T): Query<T> = Query(836297476, searchHistoryQueries, driver, "SearchHistory.sq",
                "getSearchHistory",
                """
                |SELECT *
                |FROM search_history
                |ORDER BY save_time DESC
                """.trimMargin()
    ) { cursor ->
          mapper(
              cursor.getLong(0)!!,
              cursor.getBytes(1)?.let { byteArray ->
                    database.searchHistoryAdapter.filterAdapter.decode(byteArray)
              },
              cursor.getString(2)!!,
              cursor.getString(3),
              cursor.getLong(4)!!
              )
              }

              override fun getSearchHistory(): Query<SearchHistory> = getSearchHistory { id, filter, title, description,
                                                                                         save_time ->
              SearchHistory(
                  id,
                  filter,
                  title,
                  description,
                  save_time
                  )
                  }

                  /**
                   * Count query with its own listener list. After one save into an empty table, a
                   * re-run yields 1.
                   */
                  override fun getSize(): Query<Long> = Query(-357226551, sizeQueries, driver, "SearchHistory.sq", "getSize",
                                                              "SELECT COUNT(*) FROM search_history") { cursor ->
                  cursor.getLong(0)!!
                  }

                  override fun delete(id: Long) {
                      driver.execute(318010393, """DELETE FROM search_history WHERE search_history._id = ?""", 1) {
                          bindLong(1, id)
                          }
                          // Notifies the count queries and the list queries together, so both
                          // refresh after any delete, even one that matched no row.
                          notifyQueries(318010393, { database.searchHistoryQueries.sizeQueries + database.searchHistoryQueries.searchHistoryQueries })
                          }

                          override fun save(
                              filter: Filter?,
                              title: String,
                              description: String?,
                              save_time: Long
                          ) {
                              driver.execute(-1264028821, """
                              |REPLACE INTO search_history(filter, title, description, save_time)
                              |VALUES(?, ?, ?, ?)
                              """.trimMargin(), 4) {
                              // A null filter binds SQL NULL instead of calling the adapter.
                              bindBytes(1, filter?.let { filter ->
                          database.searchHistoryAdapter.filterAdapter.encode(filter)
                              })
                              bindString(2, title)
                              bindString(3, description)
                              bindLong(4, save_time)
                              }
                              notifyQueries(-1264028821, { database.searchHistoryQueries.sizeQueries + database.searchHistoryQueries.searchHistoryQueries })
                              }
                              }
