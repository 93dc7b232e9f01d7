/*
 * Tests the weekly programme. The drawer item must show seven weekday tabs with Monday's rows in
 * time order, and the main screen must pick the programme on air now. The second test moves the
 * default time zone and points appradio.panel.data at its own JSON file. For that reason stop
 * restores the zone saved when the test instance was built and clears the property. host is
 * nullable because each test creates its own AppHost.
 */
package com.galrovel.appradio.programa

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galrovel.appradio.R
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ProgramasTest {
    private var host: AppHost? = null
    private val zone = TimeZone.getDefault()

    @After fun stop() {
        host?.stop()
        TimeZone.setDefault(zone)
        System.clearProperty("appradio.panel.data")
    }

    @Test
    @Config(qualifiers = "h1200dp")
    fun drawerItemShowsWeekTabsAndMondayInTimeOrder() {
        val main = AppHost().also { host = it }.startApp().get()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.drawer_prog, 0)
        assertTrue(host!!.waitUntil { main.findViewById<View>(R.id.tabPrograma) != null })
        val tabs = main.findViewById<TabLayout>(R.id.tabPrograma)
        assertEquals(listOf("Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado", "Domingo"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = main.findViewById<ViewPager2>(R.id.viewpagerPrograma)
        // ViewPager2's first child is its internal RecyclerView, and each page is found through
        // that view's layout manager.
        val pages = pager.getChildAt(0) as RecyclerView
        fun mondayRows(): List<String> {
            var rows = emptyList<String>()
            host!!.waitUntil {
                val monday = pages.layoutManager!!.findViewByPosition(0)?.findViewById<RecyclerView>(R.id.recyclerProgramaDia)
                // If Monday's page is not attached, monday is null and the rows come out empty.
                rows = (0 until (monday?.childCount ?: 0)).map { monday!!.getChildAt(it) }
                    .map { "${it.findViewById<TextView>(R.id.textHora).text} ${it.findViewById<TextView>(R.id.textTitle).text}" }
                // The last rows read are returned even if the wait gives up, so the assertion
                // shows what was on screen.
                rows.size == 7
            }
            return rows
        }
        val monday = listOf("00:00 Madrugada Musical", "06:00 Despertar Serrano", "09:00 Magazine Matinal", "13:00 Noticias del Mediodía",
            "16:00 Música sin Fronteras", "19:00 Ritmo Joven", "22:00 Noche de Boleros")
        assertEquals(monday, mondayRows())
        // Monday's page, left for Sunday's, is built again on the way back.
        for (day in 1..6) { pager.setCurrentItem(day, false); host!!.waitUntil(200) { false } }
        pager.setCurrentItem(0, false)
        assertEquals(monday, mondayRows())
    }

    /** Sets the default time zone so that the clock reads [day] (a Calendar weekday) at [hour]:[minute] now. */
    private fun clockAt(day: Int, hour: Int, minute: Int) {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val local = (utc.clone() as Calendar).apply {
            set(Calendar.DAY_OF_WEEK, day); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0)
        }
        TimeZone.setDefault(SimpleTimeZone((local.timeInMillis - utc.timeInMillis).toInt(), "test"))
    }

    @Test
    fun mainScreenShowsTheProgrammeOnAirNow() {
        // Three programmes every day but Sunday, given out of order.
        val days = listOf("lu", "ma", "mi", "ju", "vi", "sa")
        fun prog(name: String, time: String) =
            """{"prog_titulo": "$name", "prog_foto": "$name.jpg", ${days.joinToString { "\"prog_horario_$it\": \"$time\"" }}}"""
        val data = File.createTempFile("panel", ".json").apply {
            writeText("""{"radio": {"3": {"radio_url": "{{stream}}", "radio_tit": "Prueba", "radio_splash_color": "#000000"}},
                "programas": {"3": [${prog("tarde", "14:00")}, ${prog("alba", "06:00")}, ${prog("manana", "11:00")}]}}""")
            deleteOnExit()
        }
        System.setProperty("appradio.panel.data", data.path)
        clockAt(Calendar.TUESDAY, 12, 0)
        val app = AppHost().also { host = it }.startApp()
        val image = app.get().findViewById<ImageView>(R.id.imageProgMain)
        // Reads the model from the text of the tag Glide keeps on the view, between "[model=" and
        // the next comma, and keeps the part after the last slash.
        fun shown(): String? = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)?.toString()
            ?.substringAfter("[model=")?.substringBefore(",")?.substringAfterLast("/")
        // At Tuesday 12:00 the latest start not after now is 11:00, so manana.
        assertTrue(host!!.waitUntil { shown() == "manana.jpg" })

        // Coming back to the screen picks the programme again at the time of the return.
        fun returnAt(day: Int, hour: Int, minute: Int): String? {
            // Clearing the image first makes shown() report only a request made after the return.
            com.bumptech.glide.Glide.with(image).clear(image)
            clockAt(day, hour, minute)
            app.pause().resume()
            return shown()
        }
        // At 10:59 the 11:00 programme has not begun, so 06:00 alba is on air; at 11:00 exactly
        // manana starts, so a start time counts as on air.
        assertEquals("alba.jpg", returnAt(Calendar.WEDNESDAY, 10, 59))
        assertEquals("manana.jpg", returnAt(Calendar.WEDNESDAY, 11, 0))
        assertEquals("tarde.jpg", returnAt(Calendar.SATURDAY, 23, 0))
        // Before Monday's first start at 06:00 the expected pick is still tarde, the latest start,
        // rather than nothing.
        assertEquals("tarde.jpg", returnAt(Calendar.MONDAY, 5, 0))
        // Sunday has no entries, so no image is requested and the tag is empty.
        assertNull(returnAt(Calendar.SUNDAY, 12, 0))
    }
}
