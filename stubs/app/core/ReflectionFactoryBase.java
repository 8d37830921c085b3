// Stand-in for the Kotlin stdlib's base reflection factory (kotlin.jvm.internal.ReflectionFactory) under
// the names ReflectionKt calls: only those members, as trivial bodies.
package app.core;

public class ReflectionFactoryBase {
    public c00 createKClass(ClassRef classRef) {
        return null;
    }

    public KClassHolder getOrCreateKClass(Class jClass) {
        return null;
    }

    public KPackage getOrCreatePackage(Class jClass, String moduleName) {
        return null;
    }

    public j00 functionClass(k70 function) {
        return null;
    }

    public k00 propertyReference(l70 propertyReference) {
        return null;
    }

    public o00 typeReference(ue0 typeReference) {
        return null;
    }

    public String renderType(RenderableType type) {
        return null;
    }

    public String renderTypeParameter(e10 typeParameter) {
        return null;
    }
}
