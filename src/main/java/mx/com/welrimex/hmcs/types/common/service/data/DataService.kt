/*
 * Callback-based create, read and update operations for T, where each operation passes its result
 * to a listener instead of returning it.
 */
package mx.com.welrimex.hmcs.types.common.service.data

import java.util.UUID

interface DataService<T> {
    fun getAll(listener: DataServiceListener<List<T>>)
    fun get(id: UUID, listener: DataServiceListener<T>)
    fun create(input: T, listener: DataServiceListener<T>)
    fun update(id: UUID, input: T, listener: DataServiceListener<T>)
}
