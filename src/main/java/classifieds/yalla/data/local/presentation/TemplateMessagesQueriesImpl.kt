/*
 * Generated SQLDelight query class for the template_messages table: it reads one user's templates
 * of one type, inserts a template and deletes one by id. Each read returns a
 * GetTemplateMesssagesQuery that binds its arguments and runs the SELECT when executed. Each write
 * then notifies the getTemplateMesssages listener list, so every live Query built from it re-runs.
 * The template type is stored as text through the database's templateMessagesAdapter, which
 * encodes it on write and decodes it on read.
 */
package classifieds.yalla.data.local.presentation

import classifieds.yalla.features.messenger.data.db.TemplateType
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import templatemessages.TemplateMessages
import templatemessages.TemplateMessagesQueries

internal class TemplateMessagesQueriesImpl(
  private val database: AppDatabase,
  private val driver: SqlDriver
) : TransacterImpl(driver), TemplateMessagesQueries {
  /**
   * Every GetTemplateMesssagesQuery registers in this list, and save and delete notify it after
   * writing.
   */
  internal val getTemplateMesssages: MutableList<Query<*>> = hk.a_2.a()

  /**
   * Cursor columns are read by position, so 0 to 3 must match the column order that SELECT *
   * returns; a null in any column makes the !! throw.
   */
  fun <T : Any> getTemplateMesssages(
    template_type: TemplateType,
    user_id: Long,
    mapper: (_id: Long, message: String, template_type: TemplateType, user_id: Long) -> T
  ): Query<T> = GetTemplateMesssagesQuery(template_type, user_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      database.templateMessagesAdapter.templateTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!
    )
  }

  override fun getTemplateMesssages(template_type: TemplateType, user_id: Long): Query<TemplateMessages> =
      getTemplateMesssages(template_type, user_id) { _id, message, template_type_, user_id_ ->
    TemplateMessages(
      _id,
      message,
      template_type_,
      user_id_
    )
  }

  override fun save(
    message: String,
    template_type: TemplateType,
    user_id: Long
  ) {
    // The statement identifier is reused in notifyQueries below; _id is not bound here, only
    // message, encoded type and user.
    driver.execute(-971916771, """INSERT INTO template_messages(message, template_type, user_id) VALUES (?, ?, ?)""", 3) {
      bindString(1, message)
      bindString(2, database.templateMessagesAdapter.templateTypeAdapter.encode(template_type))
      bindLong(3, user_id)
    }
    // Without this notification, observers of getTemplateMesssages would not see the inserted row
    // until they queried again.
    notifyQueries(-971916771) { database.templateMessagesQueries.getTemplateMesssages }
  }

  override fun delete(_id: Long) {
    driver.execute(1864816203, """DELETE FROM template_messages WHERE _id = ?""", 1) {
      bindLong(1, _id)
    }
    // This notifies even when no row matched the id.
    notifyQueries(1864816203) { database.templateMessagesQueries.getTemplateMesssages }
  }

  private inner class GetTemplateMesssagesQuery<out T : Any>(
    public val template_type: TemplateType,
    public val user_id: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getTemplateMesssages, mapper) {
    /**
     * The type must be encoded the same way as in save, or the equality test finds no rows; for
     * example ids 3, 7 and 5 come back as 7, 5, 3.
     */
    override fun execute(): SqlCursor = driver.executeQuery(537794527, """SELECT * FROM template_messages WHERE template_type = ? AND user_id = ? ORDER BY _id DESC""", 2) {
      bindString(1, database.templateMessagesAdapter.templateTypeAdapter.encode(template_type))
      bindLong(2, user_id)
    }

    override fun toString(): String = "TemplateMessages.sq:getTemplateMesssages"
  }
}
