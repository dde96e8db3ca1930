/*
 * The result of a data operation: a success flag, an optional error message and a payload.
 */
package mx.com.welrimex.hmcs.types.common.service.data

interface DataServiceTask<T> {
    fun success(): Boolean
    fun error(): String?
    fun payload(): T
}
