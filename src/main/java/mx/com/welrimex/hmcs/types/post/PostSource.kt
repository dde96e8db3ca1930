/*
 * Describes a post's content source and whether it is a URI or inline.
 */
package mx.com.welrimex.hmcs.types.post

import mx.com.welrimex.hmcs.types.common.Has

interface PostSource : Has.Source {
    fun type(): PostSourceType
}
