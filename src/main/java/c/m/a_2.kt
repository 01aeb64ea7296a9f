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
			"boolean" -> java.lang.Boolean::class.java
			"byte" -> java.lang.Byte::class.java
			"char" -> java.lang.Character::class.java
			"double" -> java.lang.Double::class.java
			"float" -> java.lang.Float::class.java
			"int" -> java.lang.Integer::class.java
			"long" -> java.lang.Long::class.java
			"short" -> java.lang.Short::class.java
			"void" -> java.lang.Void::class.java
			else -> javaClass
		}
	}
	return javaClass as Class<T>
}
