/*
 * Detects vertical swipes from the start and end points of a touch gesture and routes them to the
 * two abstract callbacks.
 */
package mx.com.welrimex.hmcs.core.ui.player

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Calls onSwipeUp or onSwipeDown when a vertical swipe ends on the view.
 */
abstract class OnSwipeListener : View.OnTouchListener {

    private var startX = 0f
    private var startY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.rawX
                startY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                val deltaX = event.rawX - startX
                val deltaY = event.rawY - startY
                // Example: down at y 500 and up at 420, with x moved 10, gives deltaY -80. That
                // passes both tests and calls onSwipeUp. A move of exactly 50 is ignored.
                if (abs(deltaY) > SWIPE_DISTANCE && abs(deltaY) > abs(deltaX)) {
                    if (deltaY < 0) onSwipeUp() else onSwipeDown()
                }
            }
        }
        // Returning true consumes every event, including the down event that the ACTION_UP
        // handling depends on.
        return true
    }

    abstract fun onSwipeUp()

    abstract fun onSwipeDown()

    companion object {
        private const val SWIPE_DISTANCE = 50
    }
}
