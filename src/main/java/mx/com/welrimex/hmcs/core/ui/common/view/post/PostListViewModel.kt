/*
 * Optional title and count text for a post list; both default to null.
 */
package mx.com.welrimex.hmcs.core.ui.common.view.post

interface PostListViewModel {
  fun title(): String? = null
  fun countString(): String? = null
}
