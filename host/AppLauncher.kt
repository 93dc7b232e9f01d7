// The start command: `mvn -q test -Dtest=AppLauncher` starts the panel and stream stand-ins, then the
// app under Robolectric as its launcher icon would (splash, then the main screen), plays the station,
// prints what the main screen shows and saves a picture of it to target/main-screen.png.
package host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import com.galrovel.appradio.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * NATIVE graphics mode makes drawing the decor view produce real pixels for the PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {
    @Test
    fun start() {
        val host = AppHost()
        try {
            val main = host.startApp().get()
            val artist = main.findViewById<TextView>(R.id.textView_artist)
            // The result is not checked: after the 30 s deadline, whatever the screen shows is
            // printed.
            host.waitUntil { artist.text.toString() == "Los Andinos" }
            fun text(id: Int) = main.findViewById<TextView>(id).text
            println("Station:  ${text(R.id.textTitRadio)} / ${text(R.id.textSubtitRadio)}")
            println("Playing:  ${main.isPlaying()}, ${text(R.id.textView_artist)} - ${text(R.id.textView_music)}")
            val buttons = mapOf(R.id.bt_facebook to "Facebook", R.id.bt_instagram to "Instagram", R.id.bt_youtube to "YouTube",
                R.id.bt_whatsapp to "WhatsApp", R.id.bt_phone to "Phone", R.id.btn_web to "Web", R.id.bt_video to "Video")
            // Only buttons that are VISIBLE are listed; GONE and INVISIBLE ones are left out.
            println("Buttons:  " + buttons.filterKeys { main.findViewById<View>(it).visibility == View.VISIBLE }.values.joinToString())
            val menu = main.findViewById<com.google.android.material.navigation.NavigationView>(R.id.nav_view).menu
            println("Drawer:   " + (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.joinToString { it.title.toString() })
            val root = main.window.decorView
            // createBitmap throws on a zero width or height, so this needs the view laid out, as
            // setup() does in startApp.
            val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(picture))
            // The path is relative to the working directory, which under Maven is the project root
            // holding target/.
            val file = File("target/main-screen.png")
            file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen:   ${file.absolutePath}")
        } finally {
            // This runs even when startup fails, so the servers and proxy properties are always
            // released.
            host.stop()
        }
    }
}
