// Stands in for the shrunk name of kotlinx.serialization's DeserializationStrategy; hands on to the real one.
package em

typealias c_2<T> = kotlinx.serialization.DeserializationStrategy<T>
