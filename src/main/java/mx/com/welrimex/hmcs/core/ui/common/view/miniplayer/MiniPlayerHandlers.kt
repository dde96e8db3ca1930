/*
 * Click callbacks for the mini player: the player area, play and pause.
 */
package mx.com.welrimex.hmcs.core.ui.common.view.miniplayer

import android.view.View

interface MiniPlayerHandlers {

  fun onPlayerClick(view: View)

  fun onPlayClick(view: View)

  fun onPauseClick(view: View)
}
