/*
 * Checks the news tab and the post reader against database(). It covers the category tabs and the
 * explore summary, and a category page listing its posts newest first with index, category and
 * age. It also checks a reader that keeps its WebView hidden behind a progress bar until the page
 * finishes.
 */
package mx.zenvenex.central

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import mx.com.welrimex.hmcs.core.R
import mx.com.welrimex.hmcs.core.ui.post.PostCategoryFragment
import mx.com.welrimex.hmcs.core.ui.post.PostExploreFragment
import mx.com.welrimex.hmcs.core.ui.post.PostFragment
import mx.com.welrimex.hmcs.types.post.Post
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewsTest {

    private fun ViewGroup.children() = (0 until childCount).map { getChildAt(it) }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun newsHasExploreAndOneTabPerCategoryWithPostsNewestFirst() = testServer().use {
        val home = openHome()
        home.findViewById<TabLayout>(R.id.mainMenu).getTabAt(2)!!.select()
        var tabs: TabLayout? = null
        // Tabs appear once the categories load; Cultura, which has no posts in database(), gets no
        // tab, so three is the final count.
        idleUntil { tabs = home.findViewById(R.id.categoryTabs); tabs?.tabCount == 3 }
        assertEquals(listOf("EXPLORAR", "Nacional", "Deportes"), (0 until 3).map { tabs!!.getTabAt(it)!!.text })
        val news = home.supportFragmentManager.findFragmentById(R.id.fragment_placehoder) as PostFragment

        var explore: PostExploreFragment? = null
        idleUntil { explore = news.childFragmentManager.fragments.filterIsInstance<PostExploreFragment>().firstOrNull(); explore?.view != null }
        val blocks = explore!!.binding.rootContainer.children()
        // Section headings are the untagged TextViews without an id, one per category that has
        // posts.
        assertEquals(listOf("Resumen Nacional", "Resumen Deportes"), blocks.filter { it.tag == null && it is TextView && it.id == View.NO_ID }.map { (it as TextView).text })
        // Each category has six posts, so the counter reads six.
        assertEquals("6 noticias destacadas de momento", (blocks[2] as TextView).text)

        tabs!!.getTabAt(1)!!.select()
        var page: PostCategoryFragment? = null
        idleUntil { page = news.childFragmentManager.fragments.filterIsInstance<PostCategoryFragment>().firstOrNull(); page?.view != null }
        val posts = page!!.binding.postListContainer.postList.children()
        assertEquals((1..6).map { "Nota n$it" }, posts.map { it.text(R.id.txtTitle) })
        // n2 was published two hours and one minute ago, so its row shows index 2 and the two-hour
        // band.
        assertEquals(listOf("2. ", "Nacional", "Hace 2 horas"), listOf(R.id.txtIndex, R.id.txtCategory, R.id.txtTimeAgo).map { posts[1].text(it) })
        // Cover images arrive later through the local server's /img/ path, hence the wait.
        idleUntil { posts[1].findViewById<ImageView>(R.id.coverArt).drawable != null }
        posts[1].performClick()
        assertEquals("Nota n2", shadowOf(home).nextStartedActivity.getParcelableExtra<Post>("POST")!!.title())
    }

    @Test
    fun postReaderLoadsTheLinkBehindTheProgressBar() = testServer().use {
        val home = openHome()
        // The first child of the home list that is not a TextView is the newest post, n1.
        home.findViewById<ViewGroup>(R.id.postList).children().first { it !is TextView }.performClick()
        val intent = shadowOf(home).nextStartedActivity
        val post = intent.getParcelableExtra<Post>("POST")!!
        val reader = start(intent).get()
        val web = reader.findViewById<WebView>(R.id.webView)
        // The reader loads the post's content source at once but keeps the WebView gone until the
        // page finishes.
        assertEquals(post.content().source(), shadowOf(web).lastLoadedUrl)
        assertEquals(View.GONE, web.visibility)
        assertTrue(shown(reader, R.id.progressBar))
        // Calling the client's onPageFinished by hand swaps the progress bar for the WebView.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertTrue(shown(reader, R.id.webView) && !shown(reader, R.id.progressBar))
        assertTrue(analytics().any { it.contains("VIEW_ID=note_details") && it.contains(post.id().toString()) })
        reader.findViewById<View>(R.id.btnMinimize).performClick()
        assertTrue(reader.isFinishing)
    }
}
