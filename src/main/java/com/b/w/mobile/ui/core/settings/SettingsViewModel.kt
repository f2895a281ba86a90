/*
 * Exposes three notification on/off preferences as state flows, each seeded from
 * NotificationSettings, and writes changes back through the matching NotificationSettings setter.
 * Flows and setters are separate paths: a setter stores the value but does not emit it on the
 * flow.
 */
package com.b.w.mobile.ui.core.settings

import android.app.Application
import com.b.w.mobile.ui.core.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import settings.NotificationSettings

class SettingsViewModel(application: Application) : BaseViewModel(application) {


    /**
     * Lazy, so storage is read on first access rather than at construction, and is not read again
     * afterwards.
     */
    private val alertState: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(NotificationSettings.isNotificationOn())
    }

    private val labelState: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(NotificationSettings.isVibrateOn())
    }

    private val syncState: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(NotificationSettings.isBulletScreensOn())
    }

    fun getLabelFlow(): MutableStateFlow<Boolean> {
        return labelState
    }

    fun getAlertFlow(): MutableStateFlow<Boolean> {
        return alertState
    }

    fun getSyncFlow(): MutableStateFlow<Boolean> {
        return syncState
    }

    fun setSyncEnabled(isEnable: Boolean) {
        NotificationSettings.setBulletScreensOn(isEnable)
    }

    fun setAlertEnabled(isEnable: Boolean) {
        NotificationSettings.setNotificationOn(isEnable)
    }

    fun setLabelEnabled(isEnable: Boolean) {
        NotificationSettings.setVibrateOn(isEnable)
    }

}
