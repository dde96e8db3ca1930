/*
 * Exercises the home screen against the data from database(), served by testServer. It covers the
 * live card, the carousel, the merged news list, the contact links, the main tab menu, the mini
 * player driven by PlayerService, and the screen with no channel or carousel. Most checks click a
 * view and read the intent it started through startedActivity, which idles the looper until one
 * appears. openHome waits for the post list, live card and carousel before any test looks at them.
 */
package mx.zenvenex.central

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.synnapps.carouselview.CarouselView
import mx.com.welrimex.hmcs.core.R
import mx.com.welrimex.hmcs.core.media.PlayerService
import mx.com.welrimex.hmcs.core.ui.home.HomeActivity
import mx.com.welrimex.hmcs.core.ui.home.HomeFragment
import mx.com.welrimex.hmcs.core.ui.player.PlayerActivity
import mx.com.welrimex.hmcs.core.ui.post.PostActivity
import mx.com.welrimex.hmcs.core.ui.post.PostFragment
import mx.com.welrimex.hmcs.types.post.Post
import mx.com.welrimex.hmcs.types.stream.StreamChannel
import mx.com.welrimex.hmcs.types.stream.StreamType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /**
     * Posts travel to the reader as a Parcelable under the POST key; only the title is compared.
     */
    private fun Intent.postTitle() = getParcelableExtra<Post>("POST")!!.title()

    @Test
    fun homeShowsLiveCardCarouselNewsAndContacts() = testServer().use {
        val home = openHome()
        assertNotNull(home.findViewById<ImageView>(R.id.imgLive).drawable)
        home.findViewById<View>(R.id.imgLive).performClick()
        assertEquals(CHANNEL_ID, startedActivity(home).getParcelableExtra<StreamChannel>("CHANNEL")!!.id().toString())

        // CarouselView keeps its pages in a ViewPager as its first child, with one page per
        // carousel entry: n1 and d2.
        val pager = home.findViewById<CarouselView>(R.id.carouselView).getChildAt(0) as ViewPager
        assertEquals(2, pager.adapter!!.count)
        val page = pager.getChildAt(0)
        assertEquals("Nacional", page.findViewById<TextView>(R.id.line1).text)
        assertEquals("Nota n1", page.findViewById<TextView>(R.id.line2).text)
        page.performClick()
        assertEquals("Nota n1", startedActivity(home).postTitle())
        pager.currentItem = 1
        // The detail button opens whichever page is current, here the second one, d2.
        home.findViewById<View>(R.id.btnCarouselDetail).performClick()
        assertEquals("Nota d2", startedActivity(home).postTitle())

        // Fill is off by default, so the ad slot ends hidden.
        idleUntil { !shown(home, R.id.adContainer) }

        val list = home.findViewById<LinearLayout>(R.id.postList)
        // The list mixes plain TextViews with post rows; the filter keeps only the rows.
        val posts = (0 until list.childCount).map { list.getChildAt(it) }.filter { it !is TextView }
        // database() has twelve posts one hour apart, alternating n and d from the newest, and
        // home shows the newest ten: n1, d1, n2, d2 ... n5, d5. So row 0 is n1, row 1 is d1 and
        // row 9 is d5.
        assertEquals(10, posts.size)
        assertEquals("10 noticias destacadas del momento", home.findViewById<TextView>(R.id.txtCounter).text)
        assertEquals("Nota n1", posts[0].findViewById<TextView>(R.id.txtTitle).text)
        assertEquals("Nota d5", posts[9].findViewById<TextView>(R.id.txtTitle).text)
        posts[1].performClick()
        assertEquals("Nota d1", startedActivity(home).postTitle())

        assertTrue(shown(home, R.id.contactCard))
        home.findViewById<View>(R.id.txtWebSite).performClick()
        assertEquals(Intent.ACTION_VIEW, startedActivity(home).action)
        home.findViewById<View>(R.id.txtEmail).performClick()
        // The email link must be a SENDTO intent with a mailto address and the phone link a DIAL
        // intent with a tel number; each action is checked inside apply before the data string.
        assertEquals("mailto:contacto@home.example", startedActivity(home).apply { assertEquals(Intent.ACTION_SENDTO, action) }.dataString)
        home.findViewById<View>(R.id.txtPhone).performClick()
        assertEquals("tel:5550000000", startedActivity(home).apply { assertEquals(Intent.ACTION_DIAL, action) }.dataString)
        assertTrue(analytics().any { it.contains("LOAD_VIEW") && it.contains("ITEM_ID=home") })
    }

    @Test
    fun tabMenuSwitchesHomeLiveAndNewsAndReselectReloads() = testServer().use {
        val home = openHome()
        val tabs = home.findViewById<TabLayout>(R.id.mainMenu)
        assertEquals(3, tabs.tabCount)
        fun content() = home.supportFragmentManager.findFragmentById(R.id.fragment_placehoder)
        val first = content()
        assertTrue(first is HomeFragment)
        tabs.getTabAt(0)!!.select()
        // Tab selection commits fragment transactions asynchronously, so they are flushed before
        // the placeholder is read.
        home.supportFragmentManager.executePendingTransactions()
        // Reselecting the home tab swaps in a fresh HomeFragment, which reloads its data.
        assertTrue(content() is HomeFragment && content() !== first)
        tabs.getTabAt(1)!!.select()
        // The live tab opens PlayerActivity rather than a fragment.
        assertEquals(PlayerActivity::class.java.name, startedActivity(home).component!!.className)
        tabs.getTabAt(2)!!.select()
        home.supportFragmentManager.executePendingTransactions()
        assertTrue(content() is PostFragment)
    }

    @Test
    fun miniPlayerFollowsThePlayerServiceBroadcasts() = testServer().use {
        val home = openHome()
        val mini = home.findViewById<View>(R.id.miniPlayer)
        assertEquals(View.GONE, mini.visibility)
        // PlayerService.execute only sends a start request; runStartedService runs it, so playback
        // and its broadcasts begin.
        PlayerService.execute(home, PlayerService.ACTION_PLAY, channel(), StreamType.AUDIO)
        runStartedService()
        idleUntil { mini.visibility == View.VISIBLE && mini.findViewById<ImageView>(R.id.artWork).drawable != null }
        assertEquals("Central Prueba", mini.findViewById<TextView>(R.id.title).text)
        assertEquals("Señal de prueba", mini.findViewById<TextView>(R.id.subtitle).text)
        assertEquals(View.GONE, mini.findViewById<View>(R.id.btnPlay).visibility)
        mini.performClick()
        assertEquals(PlayerActivity::class.java.name, startedActivity(home).component!!.className)

        mini.findViewById<View>(R.id.btnPause).performClick()
        // Pause also goes out as a start request, and it must be run before the mini player hides.
        runStartedService()
        idleUntil { mini.visibility == View.GONE }
    }

    @Test
    fun homeCopesWithNoChannelAndAnEmptyCarousel() =
        LocalServer { database(it) + mapOf("channels" to "[]", "carousel" to "[]") }.use().use {
            // openHome waits for the live card, which never shows here, so this test waits only
            // for the parts that still appear without a channel.
            val home = next(launchApp().get()).get()
            idleUntil { shown(home, R.id.postListContainer) && shown(home, R.id.carousel) && shown(home, R.id.contactCard) }
            assertFalse(shown(home, R.id.liveTvContainer))
            home.findViewById<View>(R.id.btnCarouselDetail).performClick()
            // With an empty carousel the detail button starts nothing.
            assertNull(shadowOf(home).nextStartedActivity)
        }

    @Test
    fun answersArrivingAfterTheHomeTabWasLeftOpenNothing() = testServer().use {
        val home = openHome()
        val tabs = home.findViewById<TabLayout>(R.id.mainMenu)
        fun select(tab: Int) {
            tabs.getTabAt(tab)!!.select()
            home.supportFragmentManager.executePendingTransactions()
        }
        val pager = home.findViewById<CarouselView>(R.id.carouselView).getChildAt(0) as ViewPager
        // This click's answer is still pending when the tabs change below.
        pager.getChildAt(0).performClick()
        select(2)
        select(0)
        // Leaving, returning and leaving again leaves reads pending from two HomeFragments; none
        // may start an activity when it arrives.
        select(2)
        // The database answers in order, so this read arrives after the ones left pending above.
        channel()
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
