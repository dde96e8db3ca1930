/*
 * Shows one category's posts as a plain list of views built from the fragment's argument bundle.
 * onDataBound reads the post list from the arguments. fillPostList then strips every non-TextView
 * child from the container and adds one view per post, built through PostListAdapter. Tapping a
 * view opens PostActivity for that post.
 */
package mx.com.welrimex.hmcs.core.ui.post

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import mx.com.welrimex.hmcs.core.R
import mx.com.welrimex.hmcs.core.databinding.PostCategoryFragmentBinding
import mx.com.welrimex.hmcs.core.ui.common.fragment.BoundFragment
import mx.com.welrimex.hmcs.core.ui.common.view.post.PostListAdapter
import mx.com.welrimex.hmcs.core.ui.common.view.post.PostListViewModel
import mx.com.welrimex.hmcs.types.common.EXTRA_NAME
import mx.com.welrimex.hmcs.types.post.Post

class PostCategoryFragment : BoundFragment<PostCategoryFragmentBinding>() {

    override fun getLayout(): Int = R.layout.post_category_fragment

    override fun onDataBound(binding: PostCategoryFragmentBinding) {
        // This anonymous PostListViewModel overrides nothing, so the layout gets only the
        // interface's own members.
        binding.postListViewModel = object : PostListViewModel {}

        val targetLayout: ViewGroup = binding.postListContainer.postList

        val posts = requireArguments().getParcelableArrayList<Post>(EXTRA_NAME.PAYLOAD.name)
        // If the arguments hold no list under that key, the container keeps its inflated children
        // unchanged.
        posts?.let { fillPostList(it, targetLayout) }
    }

    private fun fillPostList(posts: List<Post>, parent: ViewGroup) {
        //Keep only the TextView children before adding the post views
        parent.children.filter { it !is TextView }.toList().forEach { parent.removeView(it) }


        val context = requireContext()
        val postListAdapter = PostListAdapter(context, posts)
        // getView is called directly with a null convertView, so each post gets a fresh view. The
        // index matches the post's place in the adapter's list.
        posts.forEachIndexed { index, post ->
            val postView: View = postListAdapter.getView(index, null, parent)
            // requireContext is evaluated when the click happens, not when the listener is
            // created.
            postView.setOnClickListener { PostActivity.launchMe(requireContext(), post) }
            binding.postListContainer.postList.addView(postView)
        }
    }
}
