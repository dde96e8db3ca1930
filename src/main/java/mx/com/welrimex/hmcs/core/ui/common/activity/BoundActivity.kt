/*
 * Base activity that inflates its subclass's layout resource with data binding and keeps the
 * resulting binding object.
 */
package mx.com.welrimex.hmcs.core.ui.common.activity

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil

abstract class BoundActivity<T> : BaseActivity() {

  var binding: T? = null

  override fun setContentLayout() {
    binding = DataBindingUtil.setContentView(this, layout)
  }

  @get:LayoutRes
  abstract val layout: Int
}
