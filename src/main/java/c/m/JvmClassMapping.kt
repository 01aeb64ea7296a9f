/*
 * Maps a Kotlin class reference to the Java class that holds its boxed values. A primitive such as
 * int becomes java.lang.Integer, and a non-primitive class such as String comes back as it is.
 */
package c.m

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

// Returns the wrapper class for a primitive type, the class itself otherwise.
@Suppress("UNCHECKED_CAST")
fun <T : Any> KClass<T>.javaObjectType(): Class<T> {
	// The receiver is cast to ClassBasedDeclarationContainer before reading its class, so any
	// other KClass implementation fails with ClassCastException.
	var javaClass = (this as ClassBasedDeclarationContainer).jClass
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
	// The cast is unchecked. For a primitive T, erasure lets the wrapper class be returned as
	// Class<T>.
	return javaClass as Class<T>
}
