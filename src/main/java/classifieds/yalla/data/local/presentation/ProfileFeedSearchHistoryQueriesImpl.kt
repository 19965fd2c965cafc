/*
 * Stores and reads the profile feed's search history in the profile_feed_search_history table
 * through a SqlDriver. The read methods return Query objects that register in one of two listener
 * lists: searchHistoryQueries for the row list and sizeQueries for the row count. The write
 * methods, save and delete, run their statement directly on the driver and then notify both lists,
 * so every observed Query re-runs after a change. Filter values pass through the database's filter
 * adapter, encoded to bytes on save and decoded on read, and a null filter stays null both ways.
 */
package classifieds.yalla.data.local.presentation

import classifieds.yalla.features.filter.Filter
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import searchhistory.ProfileFeedSearchHistory
import searchhistory.ProfileFeedSearchHistoryQueries

internal class ProfileFeedSearchHistoryQueriesImpl(
    private val database: AppDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver), ProfileFeedSearchHistoryQueries {
    /**
     * Listener list for the row-list queries. It is copy-on-write, so queries can register or
     * unregister while a notification is iterating over it.
     */
    val searchHistoryQueries: MutableList<Query<*>> = copyOnWriteList()
    val sizeQueries: MutableList<Query<*>> = copyOnWriteList()

    /**
     * Maps each row by column position 0 to 4, so the table's column order must stay id, filter,
     * title, description, save_time. The non-null asserts throw if id, title or save_time comes
     * back null. Rows arrive newest first, so a save_time of 200 comes before 100.
     */
    fun <T : Any> getSearchHistory(mapper: (
        id: Long,
        filter: Filter?,
        title: String,
        description: String?,
        save_time: Long
    ) -> T): Query<T> = Query(-1912531083, searchHistoryQueries, driver, "ProfileFeedSearchHistory.sq",
                "getSearchHistory",
                """
                |SELECT *
                |FROM profile_feed_search_history
                |ORDER BY save_time DESC
                """.trimMargin()
    ) { cursor ->
          mapper(
              cursor.getLong(0)!!,
              cursor.getBytes(1)?.let { byteArray ->
                    database.profileFeedSearchHistoryAdapter.filterAdapter.decode(byteArray)
              },
              cursor.getString(2)!!,
              cursor.getString(3),
              cursor.getLong(4)!!
              )
              }

              /**
               * Default mapper that builds ProfileFeedSearchHistory from the five columns in their
               * order.
               */
              override fun getSearchHistory(): Query<ProfileFeedSearchHistory> = getSearchHistory { id, filter, title, description,
                                                                                                   save_time ->
              ProfileFeedSearchHistory(
                  id,
                  filter,
                  title,
                  description,
                  save_time
                  )
                  }

                  override fun getSize(): Query<Long> = Query(1612185656, sizeQueries, driver, "ProfileFeedSearchHistory.sq",
                                      "getSize", "SELECT COUNT(*) FROM profile_feed_search_history") { cursor ->
                  cursor.getLong(0)!!
                  }

                  override fun delete(id: Long) {
                      // Deleting an id that has no row changes nothing, but the listeners below
                      // are still notified.
                      driver.execute(-726838838, """DELETE FROM profile_feed_search_history WHERE profile_feed_search_history._id = ?""", 1) {
                          bindLong(1, id)
                          }
                          notifyQueries(-726838838, { database.profileFeedSearchHistoryQueries.searchHistoryQueries + database.profileFeedSearchHistoryQueries.sizeQueries })
                          }

                          override fun save(
                              filter: Filter?,
                              title: String,
                              description: String?,
                              save_time: Long
                          ) {
                              // _id is not bound here. REPLACE removes any existing row that
                              // conflicts with the new one on a unique constraint, then inserts.
                              driver.execute(-1649473188, """
                              |REPLACE INTO profile_feed_search_history(filter, title, description, save_time)
                              |VALUES(?, ?, ?, ?)
                              """.trimMargin(), 4) {
                              bindBytes(1, filter?.let { filter ->
                          database.profileFeedSearchHistoryAdapter.filterAdapter.encode(filter)
                              })
                              bindString(2, title)
                              bindString(3, description)
                              bindLong(4, save_time)
                              }
                              notifyQueries(-1649473188, { database.profileFeedSearchHistoryQueries.searchHistoryQueries + database.profileFeedSearchHistoryQueries.sizeQueries })
                              }
                              }
