/*
 * Lists the two ways a post's content can be supplied.
 */
package mx.com.welrimex.hmcs.types.post

enum class PostSourceType {
    URI, INLINE
}
