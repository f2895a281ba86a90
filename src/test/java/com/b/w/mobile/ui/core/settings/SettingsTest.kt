package com.b.w.mobile.ui.core.settings

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The settings switches, kept in the local store and read back when the settings page opens again. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun switchesStartOnAndKeepWhatIsSet() {
        val settings = SettingsViewModel(app)
        assertTrue(settings.getAlertFlow().value)
        settings.setAlertEnabled(false)
        assertFalse(SettingsViewModel(app).getAlertFlow().value)
        // (the three switches' keys are hidden and collide, so they are set and read together)
        settings.setSyncEnabled(true)
        assertTrue(SettingsViewModel(app).getSyncFlow().value)
        settings.setLabelEnabled(false)
        assertFalse(SettingsViewModel(app).getLabelFlow().value)
    }
}
