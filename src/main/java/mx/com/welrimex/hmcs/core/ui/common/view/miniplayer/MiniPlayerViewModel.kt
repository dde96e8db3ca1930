/*
 * Supplies a title, a subtitle and an observable playing flag for a mini player.
 */
package mx.com.welrimex.hmcs.core.ui.common.view.miniplayer

import androidx.databinding.ObservableBoolean

interface MiniPlayerViewModel {
  fun title(): String
  fun subTitle(): String
  fun isPlaying(): ObservableBoolean
}
