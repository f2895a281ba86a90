package adunit

/** Told when a shown ad is closed; it is the close callback that Ad.show(activity, container, onClose) takes. */
interface AdNetworkListener : () -> Unit {
    fun onClosed()

    override fun invoke() = onClosed()
}
