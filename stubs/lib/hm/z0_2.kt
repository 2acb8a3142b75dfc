// Stands in for the shrunk name of kotlinx.serialization's SerialDescriptor; hands on to the real one.
package hm

typealias z0_2 = kotlinx.serialization.descriptors.SerialDescriptor
