/*
 * Reads and writes category lists in the categories_v3 table through a SQLDelight driver. The list
 * column is encoded to bytes with the database's categories_v3 adapter and decoded back when rows
 * are read. A getCategories query registers in the queries list, and after each save or delete
 * notifyQueries reads that list so those queries re-run.
 */
package classifieds.yalla.data.local.presentation

import classifieds.yalla.features.category.models.CategoryEntity
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import db.CategoriesQueries
import db.CategoriesRow

internal class CategoriesQueriesImpl(
    private val database: AppDatabase,
    private val driver: SqlDriver
) : TransacterImpl(driver), CategoriesQueries {
    /**
     * Holds the live getCategories queries; notifyQueries below reaches this list through
     * database.categoriesQueries.
     */
    internal val queries: MutableList<Query<*>> = copyOnWriteList()

    fun <T : Any> getCategories(mapper: (
        _id: Long,
        data: List<CategoryEntity>?,
        creation_time: Long
    ) -> T): Query<T> = Query(-502274820, queries, driver, "Categories.sq", "getCategories", """
        |SELECT *
        |FROM categories_v3
    """.trimMargin()) { cursor ->
       mapper(
	      cursor.getLong(0)!!,
         cursor.getBytes(1)?.let { database.categories_v3Adapter.dataAdapter.decode(it) },
	      cursor.getLong(2)!!
       )
    }

    override fun getCategories(): Query<CategoriesRow> = getCategories { _id, data, creation_time ->
       CategoriesRow(_id, data, creation_time)
    }

    override fun saveCategories(
       _id: Long?,
       data: List<CategoryEntity>?,
       creation_time: Long
    ) {
        // REPLACE deletes any row whose key conflicts before inserting, so saving with an existing
        // _id overwrites that row.
        driver.execute(250733007, """
    |REPLACE INTO categories_v3(_id, data, creation_time)
    |VALUES(?, ?, ?)
        """.trimMargin(), 3) {
            bindLong(1, _id)
            // A null list is stored as a NULL blob, and the reader's getBytes(1)?.let turns it
            // back into null data.
            bindBytes(2, if (data == null) null else database.categories_v3Adapter.dataAdapter.encode(data))
            bindLong(3, creation_time)
        }
        notifyQueries(250733007) { database.categoriesQueries.queries }
    }

    override fun deleteAll() {
        driver.execute(-1775107104, """
    |DELETE
    |FROM categories_v3
        """.trimMargin(), 0)
        notifyQueries(-1775107104) { database.categoriesQueries.queries }
    }

}
