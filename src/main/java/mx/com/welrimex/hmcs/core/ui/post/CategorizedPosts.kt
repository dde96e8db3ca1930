/*
 * Holds posts grouped under string keys, parcelable so it can travel in intents or bundles.
 */
package mx.com.welrimex.hmcs.core.ui.post

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mx.com.welrimex.hmcs.types.post.Post

@Parcelize
data class CategorizedPosts(val posts: Map<String, List<Post>>): Parcelable{
}
