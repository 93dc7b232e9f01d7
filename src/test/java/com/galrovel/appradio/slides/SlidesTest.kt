/*
 * Tests the slides page opened from the drawer. It must have three slides from the station data,
 * advance by itself in order and wrap from the last slide to the first, and show each slide's own
 * picture, with at least PAUSA_SLIDE between changes. NATIVE graphics mode lets the test read real
 * pixels. The host is built in a field initializer, and JUnit creates a new instance for each
 * test.
 */
package com.galrovel.appradio.slides

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SlidesTest {
    private val host = AppHost()

    @After fun stop() { host.stop() }

    @Test
    fun drawerItemShowsStationSlidesAndCyclesThem() {
        val main = host.startApp().get()
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.drawer_ads, 0)
        // The pager may not exist yet while the page opens, hence the null checks.
        assertTrue(host.waitUntil { main.findViewById<ViewPager2>(R.id.viewpagerSlide)?.adapter?.itemCount == 3 })
        val pager = main.findViewById<ViewPager2>(R.id.viewpagerSlide)
        // The colour of each slide's placeholder picture in the panel stand-in, in the station's order.
        val colours = listOf(0xC62828, 0xF9A825, 0x00838F)
        fun pictureShown(page: Int): Boolean {
            val image = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)
                ?.itemView?.findViewById<ImageView>(R.id.imageItemSlide)
            // False when the page is not bound or its picture is not yet a bitmap.
            val bitmap = (image?.drawable as? BitmapDrawable)?.bitmap?.copy(Bitmap.Config.ARGB_8888, false) ?: return false
            val pixel = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
            // Red, green and blue (shifts 16, 8 and 0) must each be within 8 of the expected
            // colour, which allows small changes from decoding and scaling.
            return listOf(16, 8, 0).all { abs((pixel shr it and 255) - (colours[page] shr it and 255)) <= 8 }
        }
        // Each page shown, with the clock when it was seen (looked at every 100 ms of the clock),
        // and the pages whose own picture showed.
        val shown = mutableListOf(pager.currentItem to SystemClock.uptimeMillis())
        val pictured = mutableSetOf<Int>()
        // Polls every 100 ms for up to 30000. It stops once the last three pages seen are 1, 2, 0,
        // which shows the wrap, and every page has shown its picture.
        assertTrue(host.waitUntil(30000, 100) {
            if (pager.currentItem != shown.last().first) shown += pager.currentItem to SystemClock.uptimeMillis()
            if (pictureShown(pager.currentItem)) pictured += pager.currentItem
            shown.map { it.first }.takeLast(3) == listOf(1, 2, 0) && pictured.size == 3
        })
        // Each new page must be the previous one plus 1, modulo 3, so 2 is followed by 0.
        assertEquals(List(shown.size - 1) { (shown[it].first + 1) % 3 }, shown.drop(1).map { it.first })
        // The first gap is skipped because page 0's time is when watching began, not when it
        // appeared; 100 ms of slack matches the polling step.
        assertTrue(shown.zipWithNext().drop(1).all { (a, b) -> b.second - a.second >= SlideViewModel.PAUSA_SLIDE - 100 })
    }
}
