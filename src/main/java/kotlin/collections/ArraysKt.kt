/*
 * Top-level functions, each forwarding to one standard array call: copyInto for byte, int, long
 * and object arrays with full or partial ranges, fill with a Symbol, and joinToString.
 */
@file:JvmName("ArraysKt")
@file:JvmMultifileClass

package kotlin.collections

import java.io.IOException
import kotlinx.coroutines.internal.Symbol

/**
 * copyInto throws IndexOutOfBoundsException when the range or the room left in the destination is
 * out of bounds, and IllegalArgumentException when startIndex is greater than endIndex.
 */
fun a(source: ByteArray, destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun b(source: IntArray, destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun c(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun d(source: Array<out Any?>, destination: Array<Any?>, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun e(source: ByteArray, destination: ByteArray, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, startIndex = startIndex, endIndex = endIndex)
}

/**
 * Copies source[0 until endIndex] into destination starting at index 0.
 */
fun f(source: IntArray, destination: IntArray, endIndex: Int) {
    source.copyInto(destination, endIndex = endIndex)
}

// the default mask decides whether endIndex or the whole source size ends the range
fun g(source: Array<out Any?>, destination: Array<Any?>, endIndex: Int, mask: Int) {
    // With mask 9, bit 8 is set, so a 5-element source is copied whole; with mask 1, indices 0
    // until endIndex are copied.
    source.copyInto(destination, 0, 0, if ((mask and 8) != 0) source.size else endIndex)
}

fun h(array: Array<Any?>, symbol: Symbol) {
    array.fill(symbol)
}

@Throws(IOException::class)
fun i(array: Array<out Any?>): String = array.joinToString()
