// Stand-in for the Kotlin stdlib's base reflection factory (kotlin.jvm.internal.ReflectionFactory) under
// the names ReflectionKt calls: only those members, as trivial bodies.
package app.core;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.PropertyReference;
import kotlin.jvm.internal.TypeReference;
import kotlin.reflect.KClass;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KFunction;
import kotlin.reflect.KProperty;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeParameter;

/**
 * Every method here returns null, whereas the stdlib's ReflectionFactory returns real objects,
 * such as a ClassReference for a class.
 */
public class ReflectionFactoryBase {
    public KClass createKClass(ClassRef classRef) {
        return null;
    }

    public KClass getOrCreateKClass(Class jClass) {
        return null;
    }

    public KDeclarationContainer getOrCreatePackage(Class jClass, String moduleName) {
        return null;
    }

    public KFunction functionClass(FunctionReference function) {
        return null;
    }

    public KProperty propertyReference(PropertyReference propertyReference) {
        return null;
    }

    public KType typeReference(TypeReference typeReference) {
        return null;
    }

    public String renderType(RenderableType type) {
        return null;
    }

    public String renderTypeParameter(KTypeParameter typeParameter) {
        return null;
    }
}
