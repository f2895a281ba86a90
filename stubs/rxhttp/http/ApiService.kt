// Stand-in for the RxHttp request layer (a library no registry here serves): the entry points that
// start a request. The requests run through OkHttp (see ApiRequest).
package http

object ApiService {

    /** A POST request whose body is set with [ApiRequest.setBody] or filled with parameters. */
    @JvmStatic
    fun create(url: String): ApiRequest = ApiRequest(url, "POST")

    /** A GET request. */
    @JvmStatic
    fun request(url: String): ApiRequest = ApiRequest(url, "GET")

    /** A POST request filled with parameters ([ApiRequest.putBody]), sent as JSON. */
    @JvmStatic
    fun newRequest(url: String): ApiRequest = ApiRequest(url, "POST")
}
