/*
 * Declares the reading side of a structured format: each primitive or nested value is read by its
 * element index in a SerialDescriptor, decodeElementIndex tells the caller which index comes next,
 * and endStructure closes the structure once reading is done.
 */
package app.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.modules.SerializersModule

interface StructuredDecoder {
	fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean
	fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte
	fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short
	fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int
	fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long
	fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float
	fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double
	fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char
	fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String

	/**
	 * Returns the index of the next element to read in this descriptor.
	 */
	fun decodeElementIndex(descriptor: SerialDescriptor): Int

	fun reset()

	fun getModule(): SerializersModule
	fun endStructure(descriptor: SerialDescriptor)
	/**
	 * Returns a Decoder for reading the inline element at this index.
	 */
	fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder
	/**
	 * previousValue carries any value already decoded for this index, so the deserializer can
	 * merge into it.
	 */
	fun decodeSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: KSerializer<*>, previousValue: Any?): Any?
	fun <T> decodeGenericElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<T>, previousValue: T): T
}
