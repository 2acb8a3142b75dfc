// Stands in for the shrunk name of kotlinx.serialization's SerializersModule; hands on to the real one.
package android.support.v4.media

typealias a_2 = kotlinx.serialization.modules.SerializersModule
