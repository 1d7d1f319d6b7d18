package reflection

import la.c_2
import kotlin.jvm.internal.b0_2
import kotlin.jvm.internal.d_2

/**
 * Unchecked cast: the caller's T is trusted to match the class produced.
 */
fun <T : Any> c_2<T>.toJavaClass(): Class<T> = (this as d_2).c() as Class<T>

/**
 * Primitive classes become their boxed wrappers, for example "int" gives Integer; non-primitive
 * classes are returned unchanged.
 */
fun <T : Any> c_2<T>.toJavaObjectType(): Class<T> =
    if (!(this as d_2).c() .isPrimitive) this.c() as Class<T>
    else {
        when ((this as d_2).c() .name) {
            "boolean" -> java.lang.Boolean::class.java
            "char" -> java.lang.Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "int" -> java.lang.Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "void" -> java.lang.Void::class.java
            else -> (this as d_2).c()
        }
    } as Class<T>


fun <T : Any> Class<T>.toKotlinClass(): c_2<T> = b0_2.b(this)
