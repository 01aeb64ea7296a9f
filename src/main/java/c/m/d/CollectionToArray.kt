/*
 * Copies a collection into an object array in two forms that behave like Collection.toArray() and
 * toArray(T[]). The first makes a new array, or shares one empty array. The second reuses the
 * caller's array when it is big enough. Both follow the iterator rather than the reported size:
 * they grow the array by about half when the iterator runs past its end, and trim it or mark its
 * end with null when the iterator stops short. So a collection whose size and iteration disagree
 * still yields exactly the elements iterated.
 */
package c.m.d

/**
 * One zero-length array is shared by every empty result, since it has no elements to change.
 */
private val EMPTY = arrayOfNulls<Any>(0)

// Copies the elements into a new array, growing it while the iterator yields more than the reported size.
fun toArray(collection: Collection<*>): Array<Any?> {
	// The size is only the first guess for the array length; the loop below follows the iterator.
	val size = collection.size
	if (size == 0) return EMPTY
	val it = collection.iterator()
	// The reported size may not match the iteration, so an empty iterator also gets the shared
	// array.
	if (!it.hasNext()) return EMPTY
	var result = arrayOfNulls<Any>(size)
	var i = 0
	while (true) {
		// Each branch checks hasNext before the next pass, so next() is never called past the end.
		result[i++] = it.next()
		if (i >= result.size) {
			if (!it.hasNext()) return result
			// grow by about half of the current length
			var newLen = (i * 3 + 1) ushr 1
			if (newLen <= i) {
				// the length overflowed, so cap it just below Int.MAX_VALUE
				if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
				newLen = Int.MAX_VALUE - 2
			}
			// Example: a reported size of 2 with 4 elements fills 2 slots. It then grows to
			// (2*3+1) ushr 1 = 3 and to (3*3+1) ushr 1 = 5. After the fourth element the iterator
			// is empty, so copyOf(4) returns exactly 4.
			result = result.copyOf(newLen)
		} else {
			// The iterator ended before the reported size, so the array is trimmed to the count
			// read.
			if (!it.hasNext()) return result.copyOf(i)
		}
	}
}

// Copies the elements into the given array when they fit, otherwise into a new array of the same component type.
fun toArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
	// A null array is rejected before the collection is read, even when the collection is empty.
	if (array == null) throw NullPointerException()
	val size = collection.size
	if (size == 0) {
		if (array.isNotEmpty()) {
			// A null right after the last element marks where the contents end, as
			// Collection.toArray(T[]) does.
			array[0] = null
		}
		return array
	}
	val it = collection.iterator()
	if (!it.hasNext()) {
		if (array.isNotEmpty()) {
			array[0] = null
		}
		return array
	}
	// The component type comes from the runtime class. So an Array<Any?> that is really a String[]
	// yields a String[] result.
	val componentType = array::class.java.componentType
	var result = if (size <= array.size) {
		@Suppress("UNCHECKED_CAST")
		array
	} else {
		// The component type matches the given array, so the result can be cast to that array's
		// type.
		java.lang.reflect.Array.newInstance(componentType, size) as Array<Any?>
	}
	var i = 0
	while (true) {
		result[i++] = it.next()
		if (i >= result.size) {
			// A given array filled exactly to its length gets no null marker, because it has no
			// slot after the last element.
			if (!it.hasNext()) return result
			// grow by about half of the current length
			var newLen = (i * 3 + 1) ushr 1
			if (newLen <= i) {
				// the length overflowed, so cap it just below Int.MAX_VALUE
				if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
				newLen = Int.MAX_VALUE - 2
			}
			// If the given array itself overflows, the copy becomes the result, and the caller's
			// array keeps only the elements written so far. Arrays.copyOf keeps the runtime
			// component type, so the grown result is still of the given array's type.
			result = result.copyOf(newLen)
		} else {
			if (!it.hasNext()) {
				// If the result is still the given array, the elements were written into it in
				// place. A newly made array is trimmed instead: a reported size of 5 with a 1-slot
				// String[] makes a 5-slot String[], and 2 elements then give copyOf(2).
				when (result) {
					array -> {
						// The given array had spare room, so a null marks the end instead of
						// trimming.
						array[i] = null
						return array
					}
					else -> return result.copyOf(i)
				}
			}
		}
	}
}
