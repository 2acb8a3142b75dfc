/*
 * Declares the writing side of a structured format: each value is written under its element index
 * in a SerialDescriptor, nested values go through their serializer, and endStructure closes the
 * structure after its last element.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

interface StructuredEncoder {
	/**
	 * Decides whether an element still equal to its default value is written at all.
	 */
	fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean

	fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)
	fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte)
	fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short)
	fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)
	fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)
	fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)
	fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char)




	/**
	 * Writes a string value under the given index.
	 */
	fun encodeKeyValue(i: Int, value: String, descriptor: SerialDescriptor)
	fun endStructure(descriptor: SerialDescriptor)
	/**
	 * Writes a length for the given index.
	 */
	fun encodeLength(i: Int, length: Int, descriptor: SerialDescriptor)
	/**
	 * Returns an Encoder for writing the inline element at this index.
	 */
	fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder
	fun <T> encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<in T>, value: T)
	/**
	 * Unlike encodeSerializableElement, the value here may be null.
	 */
	fun encodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: KSerializer<*>, value: Any?)
}
