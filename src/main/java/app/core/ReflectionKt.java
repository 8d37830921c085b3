/*
 * Holds one ReflectionFactoryBase, picked once when the class is initialized, and every static
 * method hands its call to that factory. The full kotlin-reflect implementation is loaded by name.
 * If it cannot be loaded, created or cast, the base factory takes its place. The choice is
 * therefore fixed at class initialization by what is on the classpath at that moment.
 */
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

public class ReflectionKt {
  public static final ReflectionFactoryBase factory;

  public static final KClass[] emptyTypeParams = new KClass[0];

  static {
      ReflectionFactoryBase impl = null;

      try {
          // Class.newInstance needs an accessible no-argument constructor. A ClassCastException
          // means the loaded class is not a ReflectionFactoryBase. The four caught exceptions
          // leave impl null. Any other throwable, including one thrown by the constructor itself,
          // is not caught and escapes class initialization.
          impl = (ReflectionFactoryBase) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
      } catch (ClassCastException e) {
      } catch (ClassNotFoundException e) {
      } catch (InstantiationException e) {
      } catch (IllegalAccessException e) {
      }

      // Without the full reflection implementation, the base factory is used.
      if (impl == null) {
          impl = new ReflectionFactoryBase();
      }

      // The factory is assigned once and cannot change afterwards.
      factory = impl;
  }

  public static KClass createKClass(ClassRef classRef) {return ReflectionKt.factory.createKClass(classRef);}

  public static KClass getOrCreateKClass(Class jClass) {return ReflectionKt.factory.getOrCreateKClass(jClass);}

  public static KDeclarationContainer getOrCreatePackage(Class jClass) {return ReflectionKt.factory.getOrCreatePackage(jClass, "");}

  public static KFunction functionClass(FunctionReference function) {return factory.functionClass(function);}

    public static KProperty propertyReference(PropertyReference propertyReference) {return factory.propertyReference(propertyReference);}

    public static KType typeReference(TypeReference typeReference) {return factory.typeReference(typeReference);}

    public static String renderType(RenderableType type) {return factory.renderType(type);}

    public static String renderTypeParameter(KTypeParameter typeParameter) {return factory.renderTypeParameter(typeParameter);}
}
