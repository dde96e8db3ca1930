/*
 * Base fragment that inflates the layout from getLayout with data binding, passes the binding to
 * onDataBound, then returns the binding's root view.
 */
package mx.com.welrimex.hmcs.core.ui.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BoundFragment<T : ViewDataBinding> : Fragment() {

  private var _binding: T? = null

  /**
   * Throws if read before onCreateView has stored a binding.
   */
  val binding get() = _binding!!

  @LayoutRes
  abstract fun getLayout(): Int

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = DataBindingUtil.inflate(inflater, getLayout(), container, false)
    // If inflation produces no binding, returns null and never calls onDataBound.
    return if (_binding == null) null else {
      onDataBound(_binding!!)
      binding.root
    }
  }

  abstract fun onDataBound(binding: T)
}
