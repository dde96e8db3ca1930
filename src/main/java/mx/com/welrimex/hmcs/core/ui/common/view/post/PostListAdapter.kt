/*
 * Adapts a list of posts for a BaseAdapter-backed list. Position 0 uses a featured layout with a
 * large cover, and every other position uses a compact layout. getView reuses convertView when one
 * is given. It fills the rank, category, title and relative publication time, then loads the cover
 * through the shared ImageService, resized by a function chosen from the position.
 */
package mx.com.welrimex.hmcs.core.ui.common.view.post

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import mx.com.welrimex.hmcs.core.R
import mx.com.welrimex.hmcs.types.common.service.image.ImageService
import mx.com.welrimex.hmcs.types.post.Post
import mx.com.welrimex.hmcs.utils.DateUtils
import mx.com.welrimex.hmcs.utils.ImageUtils

class PostListAdapter(
  private val context: Context,
  private val items: List<Post>
) : BaseAdapter() {

  private val layoutInflater by lazy {
    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
  }

  override fun getCount() = items.size

  override fun getItem(position: Int) = items[position]

  /**
   * Takes the id's most significant bits and clears the sign bit, so the result is never negative;
   * for example, 0x8000000000000005 gives 5.
   */
  override fun getItemId(position: Int) = getItem(position).id().mostSignificantBits and Long.MAX_VALUE

  // The first item uses the featured layout, so recycled views must not mix the two layouts
  override fun getViewTypeCount() = 2

  /**
   * Type 0 marks the featured first row and type 1 every other row, matching getLayout so a
   * recycled convertView always has the right layout.
   */
  override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

  override fun getView(i: Int, convertView: View?, parent: ViewGroup?): View {
    val item = getItem(i)
    val view = convertView ?: layoutInflater.inflate(getLayout(i), parent, false)

    val coverArt = view.findViewById<ImageView>(R.id.coverArt)
    val index = view.findViewById<TextView>(R.id.txtIndex)
    val category = view.findViewById<TextView>(R.id.txtCategory)
    val title = view.findViewById<TextView>(R.id.txtTitle)
    val timeAgo = view.findViewById<TextView>(R.id.txtTimeAgo)

    // Shows a one-based rank, so position 2 displays "3. ".
    index.setText("${i + 1}. ")
    category.setText(item.category().name())
    title.setText(item.title())
    timeAgo.setText(DateUtils.getTimeAgoFromPuDate(item.publicationDate()))

    // The featured row is resized to 768x512 and the others to 256x170.
    val transformer = if (i == 0) ::largeImage else ::smallImage
    ImageService.getInstance().loadImage(
      item.coverArt(), context, coverArt, transformer)

    return view
  }

  @LayoutRes
  private fun getLayout(i: Int): Int =
    if (i == 0) R.layout.post_item_featured else R.layout.post_item

  private fun largeImage(input: Bitmap): Bitmap = ImageUtils.resize(input, 768, 512)

  private fun smallImage(input: Bitmap): Bitmap = ImageUtils.resize(input, 256, 170)
}
