package app.config

import android.app.Application
import android.content.Context
import app.image.ImageLoaderRequest

interface SdkInitializer {
    fun initSdk(application: Application)
    fun buildImageRequest(context: Context): ImageLoaderRequest
    fun attachSdk(application: Application)
}
