/*
 * Stand-in for the Firestore client library, which can't be had here, and for the cloud database
 * behind it: an in-memory database that lives as long as the process, with only the members that
 * RankingRepository calls. Documents are kept per collection, queries are really ordered and
 * limited, every live listener is told again after each write until remove(), and answers arrive
 * on the main thread, as with the real client. The Task comes from the served play-services-tasks.
 */
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {
    internal val collections = mutableMapOf<String, MutableList<DocumentSnapshot>>()
    internal val registrations = mutableListOf<Registration>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    companion object {
        private val database by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = database
    }
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val orderField: String? = null,
    private val direction: Direction = Direction.ASCENDING,
    private val limit: Long = Long.MAX_VALUE
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun orderBy(field: String, direction: Direction) = Query(firestore, path, field, direction, limit)

    /**
     * Takes any limit, unlike Firestore, which rejects a limit that is not positive.
     */
    fun limit(limit: Long) = Query(firestore, path, orderField, direction, limit)

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration {
        val registration = Registration(this, listener)
        firestore.registrations += registration
        registration.deliver()
        return registration
    }

    internal fun run(): QuerySnapshot {
        var documents: List<DocumentSnapshot> = firestore.collections[path].orEmpty()
        if (orderField != null) {
            // As in Firestore, a document without the ordered field is left out.
            @Suppress("UNCHECKED_CAST")
            val byField = compareBy<DocumentSnapshot> { it.get(orderField) as Comparable<Any> }
            documents = documents.filter { it.get(orderField) != null }
                .sortedWith(if (direction == Direction.DESCENDING) byField.reversed() else byField)
        }
        return QuerySnapshot(documents.take(minOf(limit, Int.MAX_VALUE.toLong()).toInt()))
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, path: String) :
    Query(firestore, path) {

    fun add(data: Map<String, Any>): Task<DocumentReference> {
        // Firestore keeps every whole number as a 64-bit integer.
        firestore.collections.getOrPut(path) { mutableListOf() } +=
            DocumentSnapshot(data.mapValues { (_, v) -> if (v is Int) v.toLong() else v })
        firestore.registrations.filter { it.query.path == path }.forEach { it.deliver() }
        // The Task is already complete and the reference holds no document id, while Firestore's
        // add gives a reference to the new document.
        return Tasks.forResult(DocumentReference())
    }
}

class DocumentReference internal constructor()

class DocumentSnapshot internal constructor(private val data: Map<String, Any>) {
    internal fun get(field: String): Any? = data[field]

    fun getString(field: String) = data[field] as String?

    fun getLong(field: String) = (data[field] as Number?)?.toLong()
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

class FirebaseFirestoreException(message: String) : Exception(message)

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

interface ListenerRegistration {
    fun remove()
}

internal class Registration(
    val query: Query,
    private val listener: EventListener<QuerySnapshot>
) : ListenerRegistration {
    private var active = true

    fun deliver() {
        Handler(Looper.getMainLooper()).post { if (active) listener.onEvent(query.run(), null) }
    }

    override fun remove() {
        active = false
        query.firestore.registrations -= this
    }
}
