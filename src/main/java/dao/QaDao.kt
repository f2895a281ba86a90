/*
 * Looks up quiz questions by id; an unknown id returns an empty list.
 */
package dao

import androidx.room.Dao
import androidx.room.Query
import com.b.w.mobile.ui.qa.db.QaQuestion

@Dao
interface QaDao {
    @Query("SELECT * FROM qa_question WHERE id = :id")
    fun findById(id: Int): List<QaQuestion>
}
