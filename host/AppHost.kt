// The host's part of a start under Robolectric: what Android itself does for the app on a device
// (running the manifest's providers, creating and binding the radio service, decoding MP3, running
// the clock, reaching the panel's host), done here. Used by the start command (AppLauncher) and by
// the tests.
package host

import android.content.ComponentName
import android.content.Intent
import android.media.MediaFormat
import android.os.Looper
import com.facebook.internal.FacebookInitProvider
import com.galrovel.appradio.activities.ActivitySplash
import com.galrovel.appradio.activities.MainActivity
import com.galrovel.appradio.services.RadioManager
import com.galrovel.appradio.services.RadioService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import panel.PanelServer
import stream.StreamServer
import java.time.Duration

/**
 * Creating a host starts both servers and sets process-wide system properties. Call stop() once
 * done, so a later host in the same JVM does not inherit the proxy settings.
 */
class AppHost(title: String = "Los Andinos - Amanecer") {
    val stream = StreamServer().apply { start(title) }
    /**
     * The panel is given the stream's URLs, so the stream server has to be started first.
     */
    val panel = PanelServer().start(stream.url, stream.tvUrl)
    private var radio: ServiceController<RadioService>? = null

    init {
        // ApiService reads this on every access, so it points the app at the panel. It must be set
        // before any activity asks for the station.
        System.setProperty("appradio.server", panel.baseUrl)
        // The station's pictures are on the panel's host names: plain HTTP goes through the panel
        // stand-in, as a device's network would reach the panel; 127.0.0.1 stays direct.
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", panel.port.toString())
        val app = RuntimeEnvironment.getApplication()
        // Robolectric has no MP3 decoder: a stand-in one that outputs silence.
        val mp3 = MediaFormat().apply { setString(MediaFormat.KEY_MIME, "audio/mpeg") }
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder().setName("standin.mp3.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(mp3).build())
                .build()
        )
        // Each input buffer is consumed whole and answered with zero bytes, so playback advances
        // on silence without real decoding.
        ShadowMediaCodec.addDecoder("standin.mp3.decoder", ShadowMediaCodec.CodecConfig(4096, 4608) { input, output ->
            input.position(input.limit())
            output.put(ByteArray(2304))
        })
        // Android runs the manifest's content providers as the app starts; Robolectric does not.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // bindService creates no service under Robolectric: the host hands over the binder.
        radio = Robolectric.buildService(RadioService::class.java).create().also {
            // The binder is registered before startApp, because a bind the app made earlier would
            // get no service.
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RadioService::class.java), it.get().onBind(null))
        }
    }

    /** Starts the app as its launcher icon does: the splash, then the MainActivity that it opens. */
    fun startApp(): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup()
        var next: Intent? = null
        // A step of 100 ms moves the paused clock faster, so the splash's delayed start comes due
        // in fewer turns.
        check(waitUntil(step = 100) { next = shadowOf(splash.get()).nextStartedActivity; next != null }) { "the splash opened nothing" }
        return Robolectric.buildActivity(MainActivity::class.java, next).setup()
    }

    /** Runs the main looper, and the clock with it by [step] ms a turn, until [done] or the deadline. */
    fun waitUntil(millis: Long = 30000, step: Long = 10, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            // This real pause lets replies from the servers' threads arrive between turns. The
            // deadline is wall-clock time, not looper time.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
        }
        return false
    }

    /**
     * The app lets go of the service before it is destroyed. The servers stop last, since the app
     * may still be reaching them until then.
     */
    fun stop() {
        RadioManager.with().stopServices()
        RadioManager.with().unbind(RuntimeEnvironment.getApplication())
        radio?.destroy()
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        panel.stop()
        stream.stop()
    }
}
