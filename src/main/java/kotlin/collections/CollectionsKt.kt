/*
 * Top-level functions, each forwarding to one standard collection call such as addAll,
 * binarySearch, joinToString, max, sort, plus or zip.
 */
@file:JvmName("CollectionsKt")
@file:JvmMultifileClass

package kotlin.collections

import com.efs.sdk.memleaksdk.monitor.internal.co
import java.io.IOException
import java.util.EnumSet
import okio.ByteString

fun <T> a(collection: MutableCollection<in T>, elements: Iterable<T>) {
    collection.addAll(elements)
}

fun <T> b(list: MutableList<in T>, elements: Array<out T>) {
    list.addAll(elements)
}

/**
 * The list must be sorted; a missing element gives -(insertion point) - 1, for example -1 when it
 * would come first.
 */
fun c(list: List<ByteString>, element: ByteString): Int = list.binarySearch(element)

/**
 * Gives the exact size for collections and 10 for any other iterable.
 */
fun d(iterable: Iterable<*>): Int = if (iterable is Collection<*>) iterable.size else 10

/**
 * An empty list gives an empty list, not an error.
 */
fun <T> e(list: List<T>): List<T> = list.dropLast(1)

fun <T> f(set: Set<T>): T? = set.firstOrNull()

fun g(set: EnumSet<*>, other: Set<*>): Set<*> = set.intersect(other)

fun h(list: ArrayList<*>, builder: StringBuilder): Appendable = list.joinTo(builder, "\n")

// the default mask decides which of the given arguments are replaced by their defaults
fun i(
    iterable: Iterable<*>,
    separator: String?,
    prefix: String?,
    postfix: String?,
    transform: ((Any?) -> CharSequence)?,
    mask: Int
): String = iterable.joinToString(
    separator = if ((mask and 1) != 0) ", " else separator.toString(),
    prefix = if ((mask and 2) != 0) "" else prefix.toString(),
    postfix = if ((mask and 4) != 0) "" else postfix.toString(),
    limit = -1,
    truncated = "...",
    transform = if ((mask and 32) != 0) null else transform
)

/**
 * max throws NoSuchElementException when the collection is empty, whereas k returns null for an
 * empty list.
 */
fun <T : Comparable<T>> j(collection: Collection<T>): T = collection.max()

fun <T : Comparable<T>> k(list: ArrayList<T>): T? = list.minOrNull()

/**
 * plus returns a new list and leaves the input unchanged.
 */
fun l(list: List<IOException>, exception: IOException): List<IOException> = list.plus(exception)

fun <T> m(list: List<T>, elements: Iterable<T>): List<T> = list.plus(elements)

fun <T> n(list: MutableList<T>, predicate: (T) -> Boolean) {
    list.removeAll(predicate)
}

fun <T> o(set: MutableSet<T>, predicate: (T) -> Boolean) {
    // Only elements matching the predicate remain in the set.
    set.retainAll(predicate)
}

/**
 * single throws when the collection is empty or has more than one element.
 */
fun <T> p(collection: Collection<T>): T = collection.single()

fun <T> q(list: MutableList<T>, comparator: co.h) {
    @Suppress("UNCHECKED_CAST")
    list.sortWith(comparator as Comparator<in T>)
}

fun <T : Comparable<T>> r(list: List<T>): List<T> = list.sorted()

/**
 * Returns a new sorted list; the input ArrayList keeps its order.
 */
fun <T> s(list: ArrayList<T>, comparator: Comparator<in T>): List<T> = list.sortedWith(comparator)

fun t(list: ArrayList<Int>): IntArray = list.toIntArray()

/**
 * zip stops at the shorter list, so lists of 3 and 2 elements give 2 pairs.
 */
fun <T, R> u(list: List<T>, other: ArrayList<R>): List<Pair<T, R>> = list.zip(other)
