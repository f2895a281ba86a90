package neo.android.ctscroge.tjb

import android.app.Application
import app.ad.report.AppInitializer
import app.config.ActivityReceiver
import coil.ImageLoader
import coil.ImageLoaderFactory

/** The app: hands its start to AppInitializer (through the ActivityReceiver that keeps it). */
class App : Application(), ImageLoaderFactory {
    private val receiver = ActivityReceiver(AppInitializer())

    override fun onCreate() {
        super.onCreate()
        receiver.receiver.initSdk(this)
        receiver.receiver.attachSdk(this)
    }

    override fun newImageLoader(): ImageLoader = receiver.receiver.buildImageRequest(this).coil
}
