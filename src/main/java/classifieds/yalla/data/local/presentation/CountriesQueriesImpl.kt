/*
 * Stores and reads country lists in the countries table by the same pattern as categories.
 * saveCountries encodes the ArrayList with the countries adapter into a blob and writes it with
 * REPLACE. getCountries decodes each row's blob back into a list, and each save notifies the
 * registered getCountries queries so they refresh.
 */
package classifieds.yalla.data.local.presentation

import classifieds.yalla.model3.Country
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import java.util.ArrayList
import db.CountriesQueries
import db.CountriesRow

internal class CountriesQueriesImpl(
   database: AppDatabase,
   driver: SqlDriver
) : TransacterImpl(driver), CountriesQueries {
   private val database: AppDatabase = database
   private val driver: SqlDriver = driver
   /**
    * Holds the getCountries queries to re-run after a save; saveCountries reaches it through
    * database.countriesQueries.
    */
   internal val queries: MutableList<Query<*>> = copyOnWriteList()

   fun <T : Any> getCountries(mapper: (
      _id: Long,
      data: ArrayList<Country>?,
      creation_time: Long
   ) -> T): Query<T> = Query(1437674196, queries, driver, "Countries.sq", "getCountries", """
       |SELECT *
       |FROM countries
   """.trimMargin()) { cursor ->
       mapper(
	      cursor.getLong(0)!!,
         cursor.getBytes(1)?.let { database.countriesAdapter.dataAdapter.decode(it) },
       cursor.getLong(2)!!)
   }

   override fun getCountries(): Query<CountriesRow> = getCountries { _id, data, creation_time ->
      CountriesRow(_id, data, creation_time)
   }

   override fun saveCountries(
      _id: Long?,
      data: ArrayList<Country>?,
      creation_time: Long
   ) {
       driver.execute(-2004807263, """
   |REPLACE INTO countries(_id, data, creation_time)
   |VALUES(?, ?, ?)
       """.trimMargin(), 3) {
           bindLong(1, _id)
           bindBytes(2, if (data == null) null else database.countriesAdapter.dataAdapter.encode(data))
           bindLong(3, creation_time)
       }
       notifyQueries(-2004807263) { database.countriesQueries.queries }
   }
}
