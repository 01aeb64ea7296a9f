package app.util.collect

// A KClass that knows its Java class; c.m.a_2 reads it through a().
interface b_2 {
	fun a(): Class<*>
}
