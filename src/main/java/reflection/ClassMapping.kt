/*
 * Extension functions convert between Kotlin KClass and Java Class through the Kotlin JVM internal
 * reflection types. toJavaObjectType swaps primitive classes for their boxed counterparts.
 */
package reflection

import kotlin.reflect.KClass
import kotlin.jvm.internal.Reflection
import kotlin.jvm.internal.ClassBasedDeclarationContainer

fun <T : Any> KClass<T>.toJavaClass(): Class<T> = (this as ClassBasedDeclarationContainer).jClass as Class<T>

fun <T : Any> KClass<T>.toJavaObjectType(): Class<T> =
    if (!(this as ClassBasedDeclarationContainer).jClass .isPrimitive) this.jClass as Class<T>
    else {
        // For example, an Int KClass whose Java class is the primitive named "int" becomes
        // java.lang.Integer; a primitive name not listed returns the primitive class unchanged.
        when (this.jClass.name) {
            "boolean" -> Boolean::class.javaObjectType
            "char" -> Char::class.javaObjectType
            "byte" -> Byte::class.javaObjectType
            "short" -> Short::class.javaObjectType
            "int" -> Int::class.javaObjectType
            "float" -> Float::class.javaObjectType
            "long" -> Long::class.javaObjectType
            "double" -> Double::class.javaObjectType
            "void" -> Void::class.javaObjectType
            else -> this.jClass
        }
    } as Class<T>


fun <T : Any> Class<T>.toKotlinClass(): KClass<T> = Reflection.getOrCreateKotlinClass(this) as KClass<T>
