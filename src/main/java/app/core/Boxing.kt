/*
 * Wraps primitives in nullable or java.lang box types, exposed as static methods for Java callers.
 */
package app.core

object Boxing {
    @JvmStatic
    fun boxBoolean(bool: Boolean): Boolean? = bool
    @JvmStatic
    fun boxInt(i: Int): java.lang.Integer = java.lang.Integer(i)
    @JvmStatic
    fun boxFloat(f: Float): java.lang.Float = java.lang.Float(f)
    @JvmStatic
    fun boxLong(l: Long): java.lang.Long = java.lang.Long(l)
}
