/*
 * Stores values of T by string key, and get takes a default value supplied by the caller.
 */
package mx.com.welrimex.hmcs.types.persistence

interface PersistenceService<T> {

    fun get(key: String, defaultValue: T): T
    fun set(key: String, value: T)
    fun remove(key: String)
}
