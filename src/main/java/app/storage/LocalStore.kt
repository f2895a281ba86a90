package app.storage

/**
 * The app's local key-value store. AppInitializer sets it once at start, over MMKV; every part of the
 * app reaches it through one of the accessor forms below.
 */
object LocalStore {
    private var store: MmkvStore? = null

    @JvmStatic fun setStore(store: MmkvStore) {
        this.store = store
    }

    @JvmStatic fun getStore(): MmkvStore = store!!
    @JvmStatic fun getInstance(): MmkvStore = getStore()
    @JvmStatic fun instance(): MmkvStore = getStore()
    @JvmStatic fun get(): MmkvStore = getStore()
    @JvmStatic fun kv(): MmkvStore = getStore()
    @JvmStatic fun store(): MmkvStore = getStore()
    @JvmStatic fun editor(): MmkvStore = getStore()
    @JvmStatic fun getDefault(): MmkvStore = getStore()
    @JvmStatic fun getLocalStore(): MmkvStore = getStore()
    @JvmStatic fun storage(): MmkvStore = getStore()
    val instance: MmkvStore @JvmName("instanceValue") get() = getStore()

    /** The nested form `ServiceRegistry.LocalStore.instance()`. */
    val LocalStore: LocalStore get() = this
}
