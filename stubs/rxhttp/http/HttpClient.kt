// Stand-in for the RxHttp request layer (a library no registry here serves): the one OkHttp client.
package http

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

object HttpClient {
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()
    }
}
