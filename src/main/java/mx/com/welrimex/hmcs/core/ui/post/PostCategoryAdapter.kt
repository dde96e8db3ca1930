/*
 * Supplies ViewPager2 pages, one per entry in categories. Position 0 always becomes an explore
 * page holding the whole CategorizedPosts. Every other position becomes a category page given that
 * category and its own post list. The caller must therefore put its explore entry at index 0
 * itself.
 */
package mx.com.welrimex.hmcs.core.ui.post

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import mx.com.welrimex.hmcs.types.common.EXTRA_NAME
import mx.com.welrimex.hmcs.types.post.PostCategory

class PostCategoryAdapter(private val categories: List<PostCategory>,
                          private val categorizedPosts: CategorizedPosts,
                          private val fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = categories.size


    override fun createFragment(position: Int): Fragment {
        return if (position == 0) featuredFragment() else regularFragment(position)
    }

    private fun regularFragment(position: Int): Fragment {
        // Posts are looked up by category name, and the posts!! below throws if the map has no
        // entry for that name. Every category from index 1 on must therefore have a key in
        // categorizedPosts.posts.
        val posts = categorizedPosts.posts[categories[position].name()]
        val fragment = PostCategoryFragment()
        fragment.arguments = Bundle().apply {
            putParcelable(EXTRA_NAME.POST_CATEGORY.value, categories[position])
            putParcelableArrayList(EXTRA_NAME.PAYLOAD.value, ArrayList(posts!!))
        }
        return fragment
    }

    private fun featuredFragment(): Fragment {
        val fragment = PostExploreFragment()
        fragment.arguments = Bundle().apply {
            putParcelable(EXTRA_NAME.PAYLOAD.value, categorizedPosts)
        }
        return fragment
    }
}
