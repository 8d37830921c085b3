package app.core;

import app.core.c00;
import app.core.e10;
import app.core.j00;
import app.core.k00;
import app.core.k70;
import app.core.l70;
import app.core.o00;
import app.core.ue0;

/**
 * Forwards every call to a factory chosen once at class init.
 */
public class ReflectionKt {
  public static final ReflectionFactoryBase factory;

  public static final KClassHolder[] emptyTypeParams = new KClassHolder[0];

  static {
      ReflectionFactoryBase impl = null;

      try {
          // Loads the full implementation by name, so it is used only when kotlin-reflect is on
          // the classpath.
          impl = (ReflectionFactoryBase) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
      } catch (ClassCastException e) {
      } catch (ClassNotFoundException e) {
      } catch (InstantiationException e) {
      } catch (IllegalAccessException e) {
      }

      // Without the full reflection implementation, the base factory is used.
      if (impl == null) {
          // Each caught failure above leaves impl null. Other exceptions here would fail class
          // initialization.
          impl = new ReflectionFactoryBase();
      }

      factory = impl;
  }

  public static c00 createKClass(ClassRef classRef) {return ReflectionKt.factory.createKClass(classRef);}

  public static KClassHolder getOrCreateKClass(Class jClass) {return ReflectionKt.factory.getOrCreateKClass(jClass);}

  /**
   * Always passes an empty module name.
   */
  public static KPackage getOrCreatePackage(Class jClass) {return ReflectionKt.factory.getOrCreatePackage(jClass, "");}

  public static j00 functionClass(k70 function) {return factory.functionClass(function);}

    public static k00 propertyReference(l70 propertyReference) {return factory.propertyReference(propertyReference);}

    public static o00 typeReference(ue0 typeReference) {return factory.typeReference(typeReference);}

    public static String renderType(RenderableType type) {return factory.renderType(type);}

    public static String renderTypeParameter(e10 typeParameter) {return factory.renderTypeParameter(typeParameter);}
}
