package app.core

/**
 * Интерфейс свойства.
 */
interface Property<out R> : kotlin.reflect.KAnnotatedElement {
    /** Вызвать свойство и вернуть значение */
    fun call(vararg args: Any?): R

    /**
     * Вызвать свойство с любым количеством аргументов, соответствующим количеству параметров свойства,
     * и вернуть значение свойства
     */
    fun callBy(args: Map<Any, Any>): R

    /** Список параметров свойства */
    val parameters: List<Any>

    /** Тип, объявленный как возвращаемое значение свойства */
    val returnType: kotlin.reflect.KType

    /** Параметры типа свойства */
    val typeParameters: List<Any>

    /** Видимость свойства */
    val visibility: kotlin.reflect.KVisibility?

    /** Есть ли у этого элемента модификатор abstract */
    val isAbstract: Boolean

    /** Является ли этот элемент final */
    val isFinal: Boolean

    /** Есть ли у этого элемента модификатор open */
    val isOpen: Boolean

    /** Есть ли у этого элемента модификатор suspend */
    val isSuspend: Boolean
}
