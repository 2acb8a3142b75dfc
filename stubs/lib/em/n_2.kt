// Stands in for the shrunk name of kotlinx.serialization's SerializationStrategy; hands on to the real one.
package em

typealias n_2<T> = kotlinx.serialization.SerializationStrategy<T>
