/*
 * Maps one row of the group_message table to a Room entity and gives it a text form built from
 * looked-up separators and its field values.
 */
package app.chat

import app.ad.StringKeyAppender as AppendHelper
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.ad.report.StringLookup
import text.TextBuilderHelper as StringBuilderCloser

@Entity(tableName = "group_message")
data class GroupMessage(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Int?,
    val next: Int?,
    var type: Int?,
    val name: String?,
    @ColumnInfo(name = "npc_face") val avatar: String?,
    @ColumnInfo(name = "desc_text") val message: String?,
    @ColumnInfo(name = "desc_url") val messageUrl: String?
) {
    /**
     * Appends id, next and type after looked-up pieces, passes the text fields to the appender,
     * then closes with messageUrl and ')'.
     */
    override fun toString(): String {
        val builder = StringBuilder().apply {
            append(StringLookup.lookup("", ""))
            append(id)
            append(StringLookup.lookup("", ""))
            append(next)
            append(StringLookup.lookup("", ""))
            append(type)
            append(StringLookup.lookup("", ""))
            AppendHelper.appendStringAndKey(this, name, "", "")
            AppendHelper.appendStringAndKey(this, avatar, "", "")
            AppendHelper.appendStringAndKey(this, message, "", "")
        }
        return StringBuilderCloser.closeWith(builder, messageUrl, ')')
    }
}
