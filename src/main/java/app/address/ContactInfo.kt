package app.address

import java.util.Objects

data class ContactInfo(
    val name: String,
    val address: String,
    val phoneNum: String,
    var collect: Boolean
) {
    // The collect flag is not part of equality or of the hash code.
    override fun equals(other: Any?): Boolean =
        other is ContactInfo &&
            other.name == name &&
            other.address == address &&
            other.phoneNum == phoneNum

    override fun hashCode(): Int = Objects.hash(name, address, phoneNum)
}
