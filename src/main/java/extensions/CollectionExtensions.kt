package extensions

/** True when the collection exists and holds at least one element. */
fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** True when the collection exists and holds at least one element. */
fun hasItems(collection: Collection<*>?): Boolean = collection.isNotNullOrEmpty()
