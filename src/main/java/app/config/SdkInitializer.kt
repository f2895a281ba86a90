/*
 * Declares two SDK setup steps that take the Application, plus building an image loader request
 * from a Context.
 */
package app.config

import android.app.Application
import android.content.Context
import imageloader.ImageLoader as ImageLoaderRequest

interface SdkInitializer {
    fun initSdk(application: Application)
    fun buildImageRequest(context: Context): ImageLoaderRequest
    fun attachSdk(application: Application)
}
