/*
 * Base activity whose onCreate sets full-screen window flags when the subclass asks for them, then
 * has the subclass set its content.
 */
package mx.com.welrimex.hmcs.core.ui.common.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (shouldBeFullScreen()) {
      window.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
      )
    }
    // A subclass that overrides onCreate finds its content view in place once super.onCreate
    // returns.
    setContentLayout()
  }

  abstract fun shouldBeFullScreen(): Boolean

  /**
   * Sets the activity's content view.
   */
  abstract fun setContentLayout()
}
