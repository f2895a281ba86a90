package neo.android.ctscroge.tjb.launch

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import callbacks.CallbackHelper
import app.config.ActivityTracker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.markers.TrackingFacade
import neo.android.ctscroge.tjb.databinding.ActivityBaseLauncherBinding
import neo.android.ctscroge.tjb.main.MainActivity
import shortcut.ShortcutHandler
import app.ad.report.StringLookup

/**
 * Launcher that waits for the ad-ready state, then opens [MainActivity] when
 * needed and finishes.
 */
open class BaseLauncherActivity : AppCompatActivity() {

    private val viewModel: LaunchViewModel by viewModels()
    private val binding by viewBinding(ActivityBaseLauncherBinding::inflate)

    /** Launch action supplied by subclasses. */
    open fun defaultLaunchAction(): String? = null

    private val launchAction: String?
        get() = intent.getStringExtra("") ?: defaultLaunchAction()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        lifecycleScope.launch {
            viewModel.uiState.collect { ui ->
                if (ui.isAdReady) navigate()
            }
        }
    }

    private fun navigate() {
        lifecycleScope.launch {
            TrackingFacade.getTrackerState().ensureInitialized()
            // Give the ad a short moment if it is not ready yet
            if (!CallbackHelper.isAdReady()) delay(300)
            if (ActivityTracker.getInstanceLazy().startedNonBaseCount <= 1
                || ShortcutHandler.getInstance().hasPendingClick()
                || launchAction == StringLookup.lookup("", "")
            ) {
                val intent = Intent(this@BaseLauncherActivity, MainActivity::class.java).apply {
                    if (launchAction == StringLookup.lookup("", "")) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    putExtra(StringLookup.lookup("", ""), launchAction)
                }
                startActivity(intent)
            }
            finish()
        }
    }
}
