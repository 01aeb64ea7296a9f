/*
 * Unit tests for the two toArray helpers and javaObjectType. A collection whose reported size
 * disagrees with its iterator reaches the grow, trim and empty-iterator paths. A delegating KClass
 * reaches the failed cast.
 */
package c.m

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import kotlin.reflect.KClass
import c.m.d.toArray

class HelpersTest {

	/** A collection whose size says one count while its iterator yields another. */
	private class Misreported(private val items: List<String>, override val size: Int) : AbstractCollection<String>() {
		override fun iterator() = items.iterator()
	}

	/** A KClass that is not one of Kotlin's own class references. */
	private class Foreign<T : Any>(kClass: KClass<T>) : KClass<T> by kClass

	@Test
	fun copiesIntoNewArrayGrowingOrTrimming() {
		assertArrayEquals(arrayOf("a", "b"), toArray(listOf("a", "b")))
		// The reported size is 2 but nothing iterates, so both calls must return the very same
		// shared empty array.
		assertSame(toArray(emptyList<String>()), toArray(Misreported(emptyList(), 2)))
		assertArrayEquals(arrayOf("a", "b", "c", "d"), toArray(Misreported(listOf("a", "b", "c", "d"), 2)))
		// Reported size 3 with one element: the array is trimmed to length 1.
		assertArrayEquals(arrayOf("a"), toArray(Misreported(listOf("a"), 3)))
	}

	@Test
	fun copiesIntoGivenArrayOrOneOfItsType() {
		val roomy = arrayOf<Any?>("x", "x", "x", "x")
		assertSame(roomy, toArray(listOf("a", "b"), roomy))
		// Index 2 becomes the null end marker, and index 3 keeps its old value.
		assertArrayEquals(arrayOf("a", "b", null, "x"), roomy)

		// A String[] passed as Array<Any?> checks that the new array takes the given component
		// type.
		val small = toArray(listOf("a", "b", "c"), arrayOfNulls<String>(1) as Array<Any?>)
		assertEquals(String::class.java, small.javaClass.componentType)
		assertArrayEquals(arrayOf("a", "b", "c"), small)

		val trimmed = toArray(Misreported(listOf("a", "b"), 5), arrayOfNulls<String>(1) as Array<Any?>)
		assertEquals(String::class.java, trimmed.javaClass.componentType)
		assertArrayEquals(arrayOf("a", "b"), trimmed)

		val empty = arrayOf<Any?>("x")
		toArray(emptyList<String>(), empty)
		assertNull(empty[0])
	}

	@Test
	fun wrapperClassForPrimitivesOnly() {
		assertEquals(Integer::class.java, Int::class.javaObjectType())
		assertEquals(java.lang.Boolean::class.java, Boolean::class.javaObjectType())
		assertEquals(String::class.java, String::class.javaObjectType())
		// Delegation keeps every KClass member working, but the receiver itself is not a
		// ClassBasedDeclarationContainer, so the cast fails.
		assertThrows(ClassCastException::class.java) { Foreign(String::class).javaObjectType() }
	}
}
