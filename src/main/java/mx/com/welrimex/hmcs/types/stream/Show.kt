/*
 * Describes a program in a channel's list, with a schedule string.
 */
package mx.com.welrimex.hmcs.types.stream

import mx.com.welrimex.hmcs.types.common.Has

interface Show : Has.Title, Has.CoverArt {
    fun schedule(): String
}
