package app.serialization

import em.c_2
import hm.z0_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

/**
 * Reads the elements of one structure, each addressed by its index within the descriptor.
 */
interface StructuredDecoder {
	fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean
	fun decodeByteElement(descriptor: z0_2, index: Int): Byte
	fun decodeShortElement(descriptor: z0_2, index: Int): Short
	fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int
	fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long
	fun decodeFloatElement(descriptor: z0_2, index: Int): Float
	fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double
	fun decodeCharElement(descriptor: z0_2, index: Int): Char
	fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String

	/**
	 * Called repeatedly to learn which element index to decode next.
	 */
	fun decodeElementIndex(descriptor: SerialDescriptor): Int

	fun reset()

	fun getModule(): android.support.v4.media.a_2
	/**
	 * Call once all elements of the structure have been read.
	 */
	fun endStructure(descriptor: SerialDescriptor)
	fun decodeInlineElement(descriptor: z0_2, index: Int): Decoder
	/**
	 * previousValue is the element's earlier value, if any, handed on to the deserializer.
	 */
	fun decodeSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: KSerializer<*>, previousValue: Any?): Any?
	fun <T> decodeGenericElement(descriptor: SerialDescriptor, index: Int, deserializer: c_2<T>, previousValue: T): T
}
