package mx.com.welrimex.hmcs.core.ui.common.view.miniplayer

import android.view.View

/**
 * Each callback receives the view that was clicked.
 */
interface MiniPlayerHandlers {

  fun onPlayerClick(v: View)

  fun onPlayClick(v: View)

  fun onPauseClick(v: View)
}
