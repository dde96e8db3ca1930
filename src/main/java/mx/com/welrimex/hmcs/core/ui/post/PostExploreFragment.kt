/*
 * Builds the explore page from the CategorizedPosts in its arguments. For each category entry in
 * that map, it inflates a post-list section into rootContainer. Each section gets a title and a
 * count line, then one clickable view per post. rootContainer is cleared first, so binding again
 * replaces the sections instead of adding duplicates.
 */
package mx.com.welrimex.hmcs.core.ui.post

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import mx.com.welrimex.hmcs.core.R
import mx.com.welrimex.hmcs.core.databinding.PostExploreFragmentBinding
import mx.com.welrimex.hmcs.core.databinding.PostListBinding
import mx.com.welrimex.hmcs.core.ui.common.fragment.BoundFragment
import mx.com.welrimex.hmcs.core.ui.common.view.post.PostListAdapter
import mx.com.welrimex.hmcs.core.ui.common.view.post.PostListViewModel
import mx.com.welrimex.hmcs.types.common.EXTRA_NAME
import mx.com.welrimex.hmcs.types.post.Post

class PostExploreFragment : BoundFragment<PostExploreFragmentBinding>() {
    override fun getLayout() = R.layout.post_explore_fragment

    override fun onDataBound(binding: PostExploreFragmentBinding) {
        binding.rootContainer.removeAllViews()
        // If the payload or its map is missing, the page stays empty. Sections appear in the map's
        // iteration order, one per key.
        requireArguments().getParcelable<CategorizedPosts>(EXTRA_NAME.PAYLOAD.value)?.posts?.forEach {
            getCategoryView(it.key, it.value, binding.rootContainer)
        }
    }

    private fun getCategoryView(category: String, posts: List<Post>, target: ViewGroup): View {
        // Passing attachToParent = true adds the section to target right away. The returned root
        // is not needed by onDataBound, which ignores it.
        val postListFragmentBinding = PostListBinding.inflate(layoutInflater, target, true)
        postListFragmentBinding.viewModel = object : PostListViewModel {
            override fun title(): String = "Resumen $category"
            // For example, a category with 3 posts shows "3 noticias destacadas de momento".
            override fun countString(): String = "${posts.size} noticias destacadas de momento"
        }
        val targetLayout: ViewGroup = postListFragmentBinding.postList

        //Keep only the TextView children before adding the post views
        targetLayout.children.filter { it !is TextView }.forEach { targetLayout.removeView(it) }

        val context = requireContext()
        val postListAdapter = PostListAdapter(context, posts)
        // Views are added after the section's TextView children, in list order. Each view opens
        // PostActivity for its own post.
        posts.forEachIndexed { index, post ->
            val postView: View = postListAdapter.getView(index, null, postListFragmentBinding.postList)
            postView.setOnClickListener { PostActivity.launchMe(requireContext(), post) }
            postListFragmentBinding.postList.addView(postView)
        }
        return postListFragmentBinding.root
    }
}
