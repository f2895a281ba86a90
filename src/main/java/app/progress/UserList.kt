/*
 * Mutable holder that pairs a nullable list of nullable profiles with nullable totals. Equality
 * and hashCode compare both fields, and two nulls count as equal.
 */
package app.progress

import app.ad.report.StringLookup

data class UserList(
    var users: ArrayList<UserProfile?>? = ArrayList(),
    var totalData: Bundle2? = Bundle2(8, 128)
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserList) return false
        if (users != other.users) return false
        if (totalData != other.totalData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = users?.hashCode() ?: 0
        // A null field hashes as 0 before being folded in with multiplier 31.
        result = result * 31 + (totalData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(StringLookup.lookup("", "")).append(users)
        sb.append(StringLookup.lookup("", "")).append(totalData).append(')')
        return sb.toString()
    }
}
