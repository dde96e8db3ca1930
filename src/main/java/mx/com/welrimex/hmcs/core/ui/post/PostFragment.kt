/*
 * Top-level posts screen: loads categories, then posts, and shows them in a tabbed ViewPager2. The
 * two service calls are chained, so the post request starts only after the category callback
 * fires. Posts are sorted newest first and grouped by category name. Categories with no posts are
 * dropped, and an "EXPLORAR" entry is put at position 0 to match the adapter's explore page.
 */
package mx.com.welrimex.hmcs.core.ui.post

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import mx.com.welrimex.hmcs.core.R
import mx.com.welrimex.hmcs.core.databinding.PostFragmentBinding
import mx.com.welrimex.hmcs.core.ui.common.fragment.BoundFragment
import mx.com.welrimex.hmcs.types.common.service.data.DataServiceListener
import mx.com.welrimex.hmcs.types.common.service.data.DataServiceTask
import mx.com.welrimex.hmcs.types.post.Post
import mx.com.welrimex.hmcs.types.post.PostCategory
import mx.com.welrimex.hmcs.types.post.PostCategoryService
import mx.com.welrimex.hmcs.types.post.PostService

class PostFragment : BoundFragment<PostFragmentBinding>() {
    companion object {
        fun newInstance(): Fragment = PostFragment()
    }

    override fun getLayout(): Int = R.layout.post_fragment

    override fun onDataBound(binding: PostFragmentBinding) {
        // The load bar covers only the category request. It is hidden before the post request is
        // made.
        binding.loadBar.visibility = VISIBLE
        PostCategoryService.getInstance().getAll(object : DataServiceListener<List<PostCategory>> {
            override fun onComplete(task: DataServiceTask<List<PostCategory>>) {
                binding.loadBar.visibility = GONE
                val customCategories = task.payload()
                loadPosts(customCategories)
            }
        })
    }

    fun loadPosts(categories: List<PostCategory>) {
        PostService.getInstance().getAll(object : DataServiceListener<List<Post>> {
            override fun onComplete(task: DataServiceTask<List<Post>>) {
                val payload = task.payload()
                // Sorting before grouping keeps each category's list newest first, because
                // getOrPut appends in encounter order. For example, posts with dates 3 (news), 5
                // (sports) and 4 (news) sort to 5, 4, 3. This gives sports=[5] and news=[4, 3].
                val sortedPayload = payload.sortedByDescending { it.publicationDate() }
                val postsByCategory = mutableMapOf<String, MutableList<Post>>()
                sortedPayload.forEach {
                    postsByCategory.getOrPut(it.category().name()) { mutableListOf() }.add(it)
                }

                // Only categories that have posts are kept, in the service's order. This keeps the
                // adapter's posts!! lookup from failing.
                val viewPagerCategories = categories.filter { postsByCategory.containsKey(it.name()) }
                populateViewPagers(viewPagerCategories, CategorizedPosts(postsByCategory))
            }
        })
    }

    fun populateViewPagers(categories: List<PostCategory>, categorizedPosts: CategorizedPosts) {
        val allCategories = categories.toMutableList()
        // The explore entry's name becomes the first tab's text. Its category page is never built,
        // because the adapter handles position 0 separately.
        allCategories.add(0, ParcelablePostCategory("EXPLORAR"))
        binding.postPager.apply {
            // With saving disabled, the pager's state is not saved and restored with the view
            // hierarchy.
            isSaveEnabled = false
            adapter = PostCategoryAdapter(allCategories, categorizedPosts, this@PostFragment)
        }
        // attach throws if the pager has no adapter, so it must run after the adapter is set
        // above. Tab titles come from the same allCategories list, so tabs and pages line up.
        TabLayoutMediator(binding.categoryTabs, binding.postPager) { tab, position ->
            tab.text = allCategories[position].name()
        }.attach()
    }
}
