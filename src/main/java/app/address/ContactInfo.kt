package app.address

data class ContactInfo(
    val name: String,
    val address: String,
    val phoneNum: String,
    var collect: Boolean
) {
    // The collect flag is not part of equality.
    override fun equals(other: Any?): Boolean =
        other is ContactInfo &&
            other.name == name &&
            other.address == address &&
            other.phoneNum == phoneNum
}
