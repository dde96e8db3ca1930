/*
 * Supplies the carousel with one view for each position. It inflates carousel_item, fills both
 * text lines from the matching CarouselItem, and asks the injected image service to load that
 * item's cover art into the image view.
 */
package mx.com.welrimex.hmcs.core.ui.common.view.carousel

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.synnapps.carouselview.ViewListener
import mx.com.welrimex.hmcs.core.R
import mx.com.welrimex.hmcs.types.carousel.CarouselItem
import mx.com.welrimex.hmcs.types.common.service.image.ImageService

class CarouselViewListener(
  private val context: Activity,
  private val items: List<CarouselItem>,
  private val imageService: ImageService
) : ViewListener {

  /**
   * The position must be a valid index into items, or items[position] throws.
   */
  override fun setViewForPosition(position: Int): View {
    val item = items[position]
    val view = context.layoutInflater.inflate(R.layout.carousel_item, null)

    val coverArt = view.findViewById<ImageView>(R.id.coverArt)
    val line1 = view.findViewById<TextView>(R.id.line1)
    val line2 = view.findViewById<TextView>(R.id.line2)
    line1.text = item.line1()
    line2.text = item.line2()

    imageService.loadImage(item.coverArt(), context, coverArt)

    return view
  }
}
