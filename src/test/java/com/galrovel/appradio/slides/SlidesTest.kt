package com.galrovel.appradio.slides

import android.os.SystemClock
import androidx.viewpager2.widget.ViewPager2
import com.galrovel.appradio.R
import com.google.android.material.navigation.NavigationView
import host.AppHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SlidesTest {
    private val host = AppHost()

    @After fun stop() { host.stop() }

    @Test
    fun drawerItemShowsStationSlidesAndCyclesThem() {
        val main = host.startApp().get()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.drawer_ads, 0)
        assertTrue(host.waitUntil { main.findViewById<ViewPager2>(R.id.viewpagerSlide)?.adapter?.itemCount == 3 })
        val pager = main.findViewById<ViewPager2>(R.id.viewpagerSlide)
        // Each page shown, with the clock when it was seen (looked at every 100 ms of the clock).
        val shown = mutableListOf(pager.currentItem to SystemClock.uptimeMillis())
        assertTrue(host.waitUntil(30000, 100) {
            if (pager.currentItem != shown.last().first) shown += pager.currentItem to SystemClock.uptimeMillis()
            shown.map { it.first }.takeLast(3) == listOf(1, 2, 0)
        })
        assertEquals(List(shown.size - 1) { (shown[it].first + 1) % 3 }, shown.drop(1).map { it.first })
        assertTrue(shown.zipWithNext().drop(1).all { (a, b) -> b.second - a.second >= SlideViewModel.PAUSA_SLIDE - 100 })
    }
}
