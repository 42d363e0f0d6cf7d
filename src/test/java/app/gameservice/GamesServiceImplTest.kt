/*
 * Runs GetNewGamesUseCase over a real GamesServiceImpl against a loopback HTTP server that records
 * each request path and answers with two games. The repository is a dynamic proxy whose getConfig
 * returns a replaying flow holding one config, and Retrofit runs on a plain OkHttp client. The
 * test checks the URL built from the config's api base URL, its 11 and the count, and how the JSON
 * items map to games.
 */
package app.gameservice

import app.bridge.Api
import app.bridge.CloudflareServiceToken
import app.bridge.Config2
import app.configuration.ConfigurationRepository
import app.network3.RetrofitProvider
import com.sun.net.httpserver.HttpServer
import gameusecases.GetNewGamesUseCase
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress

/** The widgets' new games (job F1): the current cage's newest games from its api base URL. */
class GamesServiceImplTest {
    @Test
    fun newGamesOfTheCurrentCageComeFromItsApiBaseUrl() {
        val asked = mutableListOf<String>()
        // Port 0 lets the system pick a free port, which is read back from server.address to build
        // the base URL.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            asked += exchange.requestURI.toString()
            val body = """{"games":{"items":[{"code":"gold-rush","name":"Gold Rush"},{"code":"lucky-7","name":"Lucky 7"}]}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val base = "http://localhost:${server.address.port}"
            val config = Config2(
                Api("$base/c/MX_RB/api/", "$base/c/MX_RB/logging/"), "", "", "$base/c/MX_RB", "MX", 11,
                CloudflareServiceToken("", ""), "SPA", "$base/c/MX_RB/portal/", listOf("CASINO"), "",
            )
            // replay = 1 keeps the config, so a collector that subscribes after tryEmit still
            // receives it.
            val configs = MutableSharedFlow<Config2>(replay = 1).apply { tryEmit(config) }
            // Every method other than getConfig answers null from this proxy.
            val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigurationRepository::class.java)) { _, method, _ ->
                if (method.name == "getConfig") configs else null
            } as ConfigurationRepository
            val client = OkHttpClient()
            val factory = RetrofitProvider.RetrofitProviderFactory { url ->
                RetrofitProvider(client, client, ScalarsConverterFactory.create(), MoshiConverterFactory.create(),
                    RxJava3CallAdapterFactory.create(), RxJava3CallAdapterFactory.create(), url)
            }
            val games = runBlocking { GetNewGamesUseCase(GamesServiceImpl(factory, repository, Any(), Any()))(2) }

            // The api base URL path /c/MX_RB/api/ plus service/games/new/11?count=2 is the only
            // request expected: 11 comes from the config and 2 from the count.
            assertEquals(listOf("/c/MX_RB/api/service/games/new/11?count=2"), asked)
            assertEquals(listOf("gold-rush" to "Gold Rush", "lucky-7" to "Lucky 7"), games.map { it.code to it.name })
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            server.stop(0)
        }
    }
}
