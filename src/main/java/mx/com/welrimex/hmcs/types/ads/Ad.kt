/*
 * Describes an ad by its id, source and custom id, plus its format.
 */
package mx.com.welrimex.hmcs.types.ads

import mx.com.welrimex.hmcs.types.common.Has

interface Ad: Has.Id, Has.Source, Has.CustomId {
    fun type(): AdType
}
