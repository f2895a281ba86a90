package app.wallet

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "withdraw_item_2")
data class WithdrawItem(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "cash")
    val cash: Int,
    @ColumnInfo(name = "cash_visible")
    @JvmField val cashVisible: Int,
    @ColumnInfo(name = "flag")
    val flag: String?,
    @ColumnInfo(name = "weight")
    @JvmField val weight: Int,
    @ColumnInfo(name = "need_view_count")
    @JvmField val needViewCount: Int,
    @ColumnInfo(name = "novice")
    val isNovice: Boolean,
    @ColumnInfo(name = "huge")
    val isHuge: Boolean,
    @ColumnInfo(name = "mirage")
    val isMirage: Boolean,
    @ColumnInfo(name = "fake_novice")
    val isFakeNovice: Boolean,
) {
    // The column names under which the hand-written DAO (PageCacheDaoImpl) and the callers read the columns
    @Ignore @JvmField val itemId: Int = id
    @Ignore @JvmField val count: Int = cash
    @Ignore @JvmField val label: String? = flag
    @Ignore @JvmField val novice: Boolean = isNovice
    @Ignore @JvmField val huge: Boolean = isHuge
    @Ignore @JvmField val mirage: Boolean = isMirage
    @Ignore @JvmField val fakeNovice: Boolean = isFakeNovice

    // Other call names: `amount`/`level` for the tier cash, `icon` for its flag
    val amount: Int get() = cash
    val level: Int get() = cash
    val icon: String? get() = flag
}
