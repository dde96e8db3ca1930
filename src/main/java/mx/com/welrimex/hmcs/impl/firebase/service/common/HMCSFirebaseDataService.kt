/*
 * Reads typed records from one Firebase database path and exposes them through the DataService
 * callback interface. getAll attaches a value listener, takes the first snapshot delivered, and
 * detaches. It then hands the caller a task whose payload runs the injected transformer over every
 * child of that snapshot. get reuses getAll and picks out the item whose id matches.
 */
package mx.com.welrimex.hmcs.impl.firebase.service.common

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.util.UUID
import mx.com.welrimex.hmcs.types.common.Has
import mx.com.welrimex.hmcs.types.common.service.data.DataService
import mx.com.welrimex.hmcs.types.common.service.data.DataServiceListener
import mx.com.welrimex.hmcs.types.common.service.data.DataServiceTask

class HMCSFirebaseDataService<T: Has.Id>(
        private val database: FirebaseDatabase,
        private val endPoint: String,
        private val transformer: (DataSnapshot) -> List<T>
) : DataService<T> {

    /**
     * Each call fetches the whole endpoint. payload() then scans the results for the matching id,
     * and first throws NoSuchElementException if no item matches.
     */
    override fun get(id: UUID, listener: DataServiceListener<T>) {
        getAll(object : DataServiceListener<List<T>> {
            override fun onComplete(task: DataServiceTask<List<T>>) {
                listener.onComplete(object : DataServiceTask<T> {
                    override fun success(): Boolean {
                        return true
                    }

                    override fun payload(): T {
                        return task.payload().first {
                            it.id() == id
                        }
                    }

                    override fun error() = null
                })
            }
        })
    }

    override fun getAll(listener: DataServiceListener<List<T>>) {
        // The listener removes itself on the first onDataChange, which turns a live subscription
        // into a one-shot read. Each getAll call registers a fresh listener.
        database.getReference(endPoint).addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                database.getReference(endPoint).removeEventListener(this)
                listener.onComplete(object : DataServiceTask<List<T>> {
                    override fun success(): Boolean {
                        return true
                    }

                    // The transformation runs again on every payload() call rather than once per
                    // snapshot. Each child may produce zero or more items, and flatMap
                    // concatenates them in child order.
                    override fun payload(): List<T> {
                        return snapshot.children.asSequence()
                                .flatMap(transformer)
                                .toList()
                    }

                    override fun error() = null
                })
            }

            override fun onCancelled(error: DatabaseError) {

            }
        })
    }

    override fun create(input: T, listener: DataServiceListener<T>) {
        TODO("Not yet implemented")
    }

    override fun update(id: UUID, input: T, listener: DataServiceListener<T>) {
        TODO("Not yet implemented")
    }
}
