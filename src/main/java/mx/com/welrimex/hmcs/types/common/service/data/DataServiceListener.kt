/*
 * Receives the finished task of a DataService operation.
 */
package mx.com.welrimex.hmcs.types.common.service.data

interface DataServiceListener<T> {
    fun onComplete(task: DataServiceTask<T>)
}
