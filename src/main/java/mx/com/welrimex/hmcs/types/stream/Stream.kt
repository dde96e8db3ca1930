/*
 * Describes one playable stream by seekability, provider name and media type.
 */
package mx.com.welrimex.hmcs.types.stream

import mx.com.welrimex.hmcs.types.common.Has

interface Stream : Has.Source, Has.CoverArt, Has.Ads {
    fun seekable(): Boolean
    fun provider(): String
    fun type(): StreamType
}
