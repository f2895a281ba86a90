package permission

/** Whether the launcher asks for its runtime permissions (and starts attribution tracking) on launch. */
object PermissionConfig {
    @JvmField
    var askOnLaunch = true
}
