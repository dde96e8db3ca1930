/*
 * Shows a single post in a WebView. launchMe puts the post into the intent, and currentPost reads
 * it back lazily. onCreate keeps the WebView hidden behind a progress bar until a page finishes
 * loading. It loads the content either as inline HTML or from a URL, depending on the source type,
 * and registers a LOAD_VIEW analytics event with the post id and content type. The minimize button
 * finishes the activity.
 */
package mx.com.welrimex.hmcs.core.ui.post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import mx.com.welrimex.hmcs.core.R
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEvent
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEventAttribute
import mx.com.welrimex.hmcs.types.analytics.AnalyticsEventType
import mx.com.welrimex.hmcs.types.analytics.AnalyticsService
import mx.com.welrimex.hmcs.types.analytics.AnalyticsView
import mx.com.welrimex.hmcs.types.common.EXTRA_NAME
import mx.com.welrimex.hmcs.types.post.Post
import mx.com.welrimex.hmcs.types.post.PostSourceType

class PostActivity: AppCompatActivity() {

    companion object{
        /**
         * The post travels as the POST extra, which currentPost reads back in the launched
         * activity.
         */
        fun launchMe(context: Context, post: Post) {
            val intent = Intent(context, PostActivity::class.java)
            intent.putExtra(EXTRA_NAME.POST.value, post)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the intent is read on first use inside onCreate rather than at construction. The
     * value is null when the extra is missing.
     */
    private val currentPost: Post? by lazy{
        intent.getParcelableExtra<Post>(EXTRA_NAME.POST.value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post)
        val webView = findViewById<WebView>(R.id.webView)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = View.VISIBLE
        webView.visibility = View.GONE
        webView?.let {
            it.settings.javaScriptEnabled = true
            it.webViewClient = object : WebViewClient() {
                // Called for each finished page load. It swaps the progress bar for the WebView,
                // so the content appears only after it has rendered.
                override fun onPageFinished(view: WebView?, url: String?) {
                    progressBar.visibility = View.GONE
                    webView.visibility = View.VISIBLE
                }
            }
            // A null post or a null content type takes the empty branch, so nothing loads and the
            // progress bar stays visible.
            when (currentPost?.content()?.type()) {
                PostSourceType.INLINE -> {
                    // An INLINE source is the HTML itself; a URI source is a URL to fetch.
                    // Base64 keeps characters such as % and # in the markup from being read as a URL.
                    val html = currentPost!!.content().source().toByteArray()
                    it.loadData(Base64.encodeToString(html, Base64.NO_PADDING), "text/html", "base64")
                }
                PostSourceType.URI -> {
                    // The source string is passed to the WebView as the address to fetch.
                    it.loadUrl(currentPost!!.content().source())
                }
                null -> {}
            }

        }
        // Finishing returns the user to whatever screen launched this activity.
        findViewById<ImageView>(R.id.btnMinimize).setOnClickListener{
            finish()
        }
        AnalyticsService.getInstance().registerEvent(object : AnalyticsEvent {
            override fun eventType(): AnalyticsEventType  = AnalyticsEventType.LOAD_VIEW

            // CONTENT_TYPE uses the enum constant's name, such as INLINE or URI. These attributes
            // use !!, so they need a post to be present.
            override fun eventAttributes(): Map<AnalyticsEventAttribute, String>{
                return mapOf(
                    Pair(AnalyticsEventAttribute.VIEW_ID, AnalyticsView.NOTES_DETAIL.value),
                    Pair(AnalyticsEventAttribute.ITEM_ID, currentPost!!.id().toString()),
                    Pair(AnalyticsEventAttribute.CONTENT_TYPE, currentPost!!.content().type().name))
            }
        })
    }
}
