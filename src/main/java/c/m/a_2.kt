@file:JvmName("a_2")

package c.m

import app.util.collect.b_2
import kotlin.reflect.KClass

// Returns the wrapper class for a primitive type, the class itself otherwise.
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.a(): Class<T> {
	// The receiver is cast to b_2 before reading its class, so any other KClass implementation
	// fails with ClassCastException.
	var javaClass = (this as b_2).a()
	if (javaClass.isPrimitive) {
		// Primitives are matched by name, "void" maps to Void, and any other primitive is returned
		// unchanged.
		javaClass = when (javaClass.name) {
			"boolean" -> Boolean::class.javaObjectType
			"byte" -> Byte::class.javaObjectType
			"char" -> Char::class.javaObjectType
			"double" -> Double::class.javaObjectType
			"float" -> Float::class.javaObjectType
			"int" -> Int::class.javaObjectType
			"long" -> Long::class.javaObjectType
			"short" -> Short::class.javaObjectType
			"void" -> Void::class.javaObjectType
			else -> javaClass
		}
	}
	return javaClass as Class<T>
}
