package app.config

/**
 * The remote app config (see parseConfig). [valueConfig] is the switch the code reads as [status];
 * [appKey], [appId] and [splashEnabled] (the launcher's splash switch) are read but not parsed from the config, so they stay unset.
 */
data class ConfigBundle(
    val showFlag: Boolean,
    val doubleFlag: Boolean,
    val title: String,
    val subtitle: String,
    val count: Int,
    val rewardConfig: RewardConfig?,
    val intervalStyles: IntervalStyles?,
    val valueConfig: ValueHolder?,
    val appKey: String? = null,
    val appId: String? = null,
    val splashEnabled: Boolean = false,
) {
    val status: ValueHolder? get() = valueConfig
}
