package toaststyle

/** Style tokens that toast calls pass along with their text. */
enum class ToastStyle {
    DEFAULT,
    NORMAL;

    companion object {
        @JvmStatic val instance: ToastStyle get() = DEFAULT
    }
}
