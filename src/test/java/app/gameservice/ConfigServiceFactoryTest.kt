package app.gameservice

import android.util.Base64
import android.graphics.BitmapFactory
import app.bridge.Api
import app.bridge.CloudflareServiceToken
import app.bridge.Config2
import app.bridge.WebViewAction
import app.commands.UiCommandsRepository
import app.configuration.ConfigurationRepository
import app.network3.RetrofitProvider
import app.portal.EventSerializer
import app.portal.PortalEventSender
import app.uicommand.SendUiCommandUseCase
import capture.ui.MiSnapBaseFragmentTest.Companion.capture
import com.cyroro.data.network.model.BackImage
import com.cyroro.data.network.model.CheckScanRequest
import com.cyroro.data.network.model.PhotoFillRequest
import com.cyroro.domain.model.AppEvent
import com.dalneria.casino.MiSnapBackData
import com.dalneria.logging.SystemLogger
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.emptyFlow
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import stubserver.StubServer
import java.lang.reflect.Proxy
import java.nio.file.Path

/**
 * Document capture (E2): what the capture returns goes to the scan service, and the service's
 * answer to the portal, as the home screen does on the capture result.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConfigServiceFactoryTest {
    private val server = StubServer.start(0, Path.of("stubs/data"))
    private val base = "http://127.0.0.1:${server.port()}"
    private val config = Config2(
        Api("$base/c/MX_RB/api/", "$base/c/MX_RB/logging/"), "", "", "$base/c/MX_RB", "MX", 11,
        CloudflareServiceToken("", ""), "SPA", "$base/c/MX_RB/portal/", listOf("CASINO"), "",
    )
    private val scans = ConfigServiceFactory(
        RetrofitProvider.RetrofitProviderFactory { url ->
            val client = OkHttpClient()
            RetrofitProvider(client, client, ScalarsConverterFactory.create(), MoshiConverterFactory.create(),
                RxJava3CallAdapterFactory.create(), RxJava3CallAdapterFactory.create(), url)
        },
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigurationRepository::class.java)) { _, method, _ ->
            if (method.name == "getCurrentConfig") config else null
        } as ConfigurationRepository,
    )
    private val scripts = mutableListOf<String>()
    private val portal = PortalEventSender(EventSerializer(Moshi.Builder().build()), SystemLogger,
        SendUiCommandUseCase(object : UiCommandsRepository {
            override fun enqueue(vararg commands: WebViewAction) {
                commands.forEach { scripts += (it as WebViewAction.EvaluateScript).script }
            }

            override fun getCommandsQueue() = emptyFlow<List<WebViewAction>>()
        }))

    @After
    fun stop() = server.stop()

    @Test
    fun aCapturedCheckReachesThePortalWithWhatTheServerReadFromIt() {
        val picture = capture("CheckFront").second!!.getByteArrayExtra("com.lanlazo.misnap.PICTURE")!!

        val image = String(Base64.encode(picture, Base64.NO_WRAP))
        val answer = scans.sendCheckScan("test-session-mx-0001", config.cageId, CheckScanRequest(image)).blockingGet()
        portal.send(PortalEventSender.SendEventArgs(AppEvent.CheckScanResponse(answer)))

        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(picture, 0, picture.size, size)
        val read = JSONObject(answer)
        assertEquals(listOf("image/jpeg", size.outWidth, size.outHeight, "MX_RB"),
            listOf(read["imageType"], read["width"], read["height"], read["cage"]))
        assertEquals(listOf("AppEvent({type:'CheckScanResponse', value:'$answer'});"), scripts)
    }

    @Test
    fun theBarcodeOfAnIdBackIsSentForPhotoFill() {
        val barcode = capture("PDF417").second!!.getStringExtra("com.lanlazo.misnap.PDF417")!!

        MiSnapBackData().apply {
            setBackDataChangeListener(object : MiSnapBackData.BackDataChangeListener {
                override fun onBackDataChanged(backData: ByteArray) {
                    val answer = scans.sendPhotoFill(config.cageId, PhotoFillRequest(BackImage(String(backData)))).blockingGet()
                    portal.send(PortalEventSender.SendEventArgs(AppEvent.MitekResponse(answer)))
                }
            })
        }.set(Base64.encode(barcode.toByteArray(), Base64.NO_WRAP))

        val fields = JSONObject(scripts.single().substringAfter("value:'").substringBeforeLast("'}")).getJSONObject("fields")
        assertEquals(listOf("SAMPLE", "JANE", "1986-06-06"),
            listOf(fields["lastName"], fields["firstName"], fields["dateOfBirth"]))
    }
}
