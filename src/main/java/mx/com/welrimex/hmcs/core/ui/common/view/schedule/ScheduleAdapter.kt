/*
 * RecyclerView adapter with one row per show. Each holder inflates player_schedule_item and looks
 * up its logo, name and schedule views once. Binding fills the name and schedule text, then loads
 * the cover art through the shared ImageService, resized to a square of size 72.
 */
package mx.com.welrimex.hmcs.core.ui.common.view.schedule

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mx.com.welrimex.hmcs.core.R
import mx.com.welrimex.hmcs.types.common.service.image.ImageService
import mx.com.welrimex.hmcs.types.stream.Show
import mx.com.welrimex.hmcs.utils.ImageUtils

class ScheduleAdapter(
  private val context: Context,
  private val shows: List<Show>
) : RecyclerView.Adapter<ScheduleAdapter.ViewHolder>() {

  val scheduleFormat = "%s a %s"

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ViewHolder {
    val listItem = LayoutInflater.from(parent.context)
      .inflate(R.layout.player_schedule_item, parent, false)

    return ViewHolder(listItem)
  }

  override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
    // Positions run from 0 to shows.size - 1, as reported by getItemCount.
    val show = shows[position]
    viewHolder.showName.text = show.title()
    viewHolder.showSchedule.text = show.schedule()
    ImageService.getInstance().loadImage(
      show.coverArt(), context, viewHolder.showLogo) {
      bitmap -> ImageUtils.resizeSquare(bitmap, 72)
    }
  }

  override fun getItemCount(): Int = shows.size

  inner class ViewHolder(listItem: View) : RecyclerView.ViewHolder(listItem) {

    /**
     * Views are looked up once per holder, so rebinding avoids repeated findViewById calls.
     */
    var showLogo: ImageView = listItem.findViewById(R.id.showLogo)
    var showName: TextView = listItem.findViewById(R.id.showName)
    var showSchedule: TextView = listItem.findViewById(R.id.showSchedule)
  }
}
