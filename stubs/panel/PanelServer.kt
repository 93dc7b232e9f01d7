// Stand-in for the radio panel's web API (Config.URL_SERVER): a small local HTTP server that
// serves stations, programmes and slides by id from a JSON data file, and the panel's public
// files (the station's pictures) from a folder beside it, not the real panel.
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
 * Every "{{stream}}" and "{{tv}}" in the file is replaced by the radio and TV stream URLs given to [start].
 * GET /panelradiotv/server/public/{name} answers the file of that name in the folder "public"
 * beside [dataFile], or 404; the app asks for it at the panel's host names, through the proxy
 * setting that points at [port].
 */
class PanelServer(
    private val dataFile: File = File(System.getProperty("appradio.panel.data", "stubs/panel/panel.json"))
) {
    private var server: HttpServer? = null
    private var data = JsonObject()

    private val publicDir = File(dataFile.absoluteFile.parentFile, "public")

    val port: Int
        get() = server!!.address.port

    /** The API root, ending in "api/": the value for the system property "appradio.server". */
    val baseUrl: String
        get() = "http://127.0.0.1:$port/api/"

    /** Binds a free port on 127.0.0.1 and starts serving. */
    fun start(streamUrl: String = DEFAULT_STREAM, tvUrl: String = DEFAULT_TV): PanelServer {
        val text = dataFile.readText().replace("{{stream}}", streamUrl).replace("{{tv}}", tvUrl)
        data = Gson().fromJson(text, JsonObject::class.java)
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        s.createContext("/api/") { exchange -> handle(exchange) }
        s.createContext(PUBLIC) { exchange -> handlePublic(exchange) }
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

    private fun handlePublic(exchange: HttpExchange) {
        val name = exchange.requestURI.path.removePrefix(PUBLIC)
        val file = File(publicDir, name)
        if (exchange.requestMethod == "GET" && '/' !in name && file.isFile) {
            val type = TYPES[name.substringAfterLast('.').lowercase()] ?: "application/octet-stream"
            exchange.responseHeaders.add("Content-Type", type)
            exchange.sendResponseHeaders(200, file.length())
            exchange.responseBody.use { out -> file.inputStream().use { it.copyTo(out) } }
        } else {
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
    }

    companion object {
        const val DEFAULT_STREAM = "http://127.0.0.1:8000/live"
        const val DEFAULT_TV = "http://127.0.0.1:8000/tv.m3u8"
        const val PUBLIC = "/panelradiotv/server/public/"
        private val TYPES = mapOf("png" to "image/png", "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "gif" to "image/gif")
    }
}
