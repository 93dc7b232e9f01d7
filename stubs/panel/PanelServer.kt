// Stand-in for the radio panel's web API (Config.URL_SERVER): a small local HTTP server that
// serves stations, programmes and slides by id from a JSON data file, not the real panel.
package panel

import com.google.gson.JsonObject
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * Serves GET <baseUrl>radio/{id}, programas/{id} and slides/{id} from [dataFile], whose top-level
 * objects "radio", "programas" and "slides" map each id to its JSON. An unknown id gives 404.
 * Every "{{stream}}" in the file is replaced by the stream URL given to [start].
 */
class PanelServer(
    private val dataFile: File = File(System.getProperty("appradio.panel.data", "stubs/panel/panel.json"))
) {
    private var server: HttpServer? = null
    private var data = JsonObject()

    /** The API root, ending in "api/": the value for the system property "appradio.server". */
    val baseUrl: String
        get() = "http://127.0.0.1:${server!!.address.port}/api/"

    /** Binds a free port on 127.0.0.1 and starts serving. */
    fun start(streamUrl: String = DEFAULT_STREAM): PanelServer {
        data = Gson().fromJson(dataFile.readText().replace("{{stream}}", streamUrl), JsonObject::class.java)
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/api/") { exchange -> handle(exchange) }
        s.start()
        server = s
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val parts = exchange.requestURI.path.removePrefix("/api/").split("/")
        val found = if (exchange.requestMethod == "GET" && parts.size == 2) {
            data.getAsJsonObject(parts[0])?.get(parts[1])
        } else null
        val body = (found?.toString() ?: """{"error":"not found"}""").toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (found != null) 200 else 404, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    companion object {
        const val DEFAULT_STREAM = "http://127.0.0.1:8000/live"
    }
}
