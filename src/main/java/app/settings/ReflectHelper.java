/*
 * Wraps a class or an object so its methods, including non-public ones, can be looked up and
 * invoked by name. A handle records its target and whether that target is a class used for static
 * calls. resolveClass turns this into the class to search, findMethod searches public methods and
 * then declared ones up the superclass chain, and invokeMethod calls the method found and wraps
 * the outcome in a new handle, so calls can be chained. ReflectAccess.forName starts a chain from
 * a class name.
 */
package app.settings;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;

import app.codec.StringCodec;
import app.weather.base.StringDecoder;

import app.runtime.intrinsics.NullChecks;

public final class ReflectHelper {
    /**
     * The class that findMethod searches; it is null when the handle was built from a null object
     * or from a class name that failed to load.
     */
    public Class<?> targetClass;
    public Object target;
    /**
     * True when target is a Class used for static calls; Method.invoke ignores that receiver for
     * static methods.
     */
    public boolean isStaticTarget;
    /**
     * Shared helper whose makeAccessible step is applied to each method that findMethod returns.
     */
    public static final app.settings.ReflectHelper.ReflectAccess access = new app.settings.ReflectHelper.ReflectAccess();

    /**
     * Class로부터 핸들러 생성: static 컨텍스트로 처리(즉, this.targetClass = Class)
     */
    public ReflectHelper(Class<?> target) {
        this.targetClass = target;
        this.target = target;
        this.isStaticTarget = true;
    }

    /**
     * 일반 객체로부터 핸들러 생성: 인스턴스 컨텍스트로 처리(즉, this.targetClass = obj.javaClass)
     */
    public ReflectHelper(Object target) {
        Class<?> javaClass;

        if (target != null) {
            javaClass = target.getClass();
        } else {
            javaClass = null;
        }

        this.targetClass = javaClass;
        this.target = target;
        this.isStaticTarget = false;
    }

    /**
     * Returns targetClass when it is set; otherwise falls back on target. It throws for a static
     * handle with no target and returns null for an instance handle with no target. Example:
     * forName on a missing class builds a static handle with a null target, so this method throws
     * NullPointerException.
     */
    public final Class<?> resolveClass() {
        if (this.targetClass != null) {
            return this.targetClass;
        } else {

            final Class clazz;

            // targetClass가 null이면 target에서 클래스를 구함
            if (this.isStaticTarget) {
                Object staticTarget = this.target;

                if (staticTarget == null) {

                    throw new NullPointerException(((StringDecoder) StringCodec.decoder).decode(new byte[]{}));
                }

                clazz = (Class) staticTarget;
            } else {
                Object instance = this.target;
                if (instance != null) {
                    clazz = instance.getClass();
                } else {
                    clazz = null;
                }
            }

            return clazz;
        }
    }

    /**
     * Searches in two stages. getMethod finds public methods, including inherited ones. If that
     * throws, getDeclaredMethod is tried on the class and then on each superclass, which reaches
     * private and protected methods. When the chain runs out, a ReflectException carries the
     * message of the first failure; errors other than NoSuchMethodException in the second stage
     * propagate unchanged.
     */
    public final Method findMethod(final String name, final Class<?>[] paramTypes) {
        StringDecoder decoder = (StringDecoder) StringCodec.decoder;
        NullChecks.checkNotNullParameter(name, decoder.decode(new byte[]{}));

        NullChecks.checkNotNullParameter(paramTypes, decoder.decode(new byte[]{}));

        Class<?> clazz = this.resolveClass();

        try {

            app.settings.ReflectHelper.ReflectAccess reflectAccess = access;
            NullChecks.checkNotNull(clazz);


            // Parameter types must match exactly, because getMethod does no widening or boxing:
            // int.class and Integer.class find different methods.
            java.lang.reflect.Method method = clazz.getMethod(name, Arrays.copyOf(paramTypes, paramTypes.length));

            NullChecks.checkNotNullMessage(method, decoder.decode(new byte[]{}));

            return (Method) app.settings.ReflectHelper.ReflectAccess.makeAccessible(reflectAccess, method);
        } catch (Exception publicLookupError) {
            // 공개 메서드가 없으면 선언된 메서드를 상위 클래스 방향으로 탐색
            while (true) {
                try {

                    app.settings.ReflectHelper.ReflectAccess reflectAccess = access;
                    NullChecks.checkNotNull(clazz);

                    java.lang.reflect.Method method = clazz.getDeclaredMethod(name, Arrays.copyOf(paramTypes, paramTypes.length));

                    NullChecks.checkNotNullMessage(method, ((StringDecoder) StringCodec.decoder).decode(new byte[]{-103, 18, -94, 51, -78, -102, -76, 117, 9, 24, 102, -126, 115, 121, -67, 86,
                            -42, 65, -30, 44, 64, -28, 10, 59, 52, -23, -12, 5, 96, -22, 89, 94,
                            91, 84, -96, -84, -61, 52, 34, 66, 52, -64, -8, -25, 35, -78, -26, -53,
                            4, 19, -6, 20, 80, -112, 109, -57, 45, 96, -82, 60, -93, -120, -126, -50}));

                    return (Method) app.settings.ReflectHelper.ReflectAccess.makeAccessible(reflectAccess, method);
                } catch (NoSuchMethodException ignored) {

                    if (clazz != null) {
                        // Object's superclass is null, so the walk ends once Object itself has
                        // been searched.
                        clazz = clazz.getSuperclass();
                    } else {
                        clazz = null;
                    }

                    if (clazz == null) {
                        throw new ReflectException(publicLookupError.getMessage(), null, 2);
                    }
                }
            }
        }
    }

    /**
     * Tries the declared paramTypes first, then the runtime classes of args. A void method returns
     * a handle on the same target so further calls apply to it; otherwise the handle wraps the
     * returned value, which may be null. Lookup and invocation failures both end in a
     * ReflectException with the cause attached.
     */
    public final ReflectHelper invokeMethod(String name, Class<?>[] paramTypes, final Object[] args) {
        StringDecoder decoder = (StringDecoder) StringCodec.decoder;
        NullChecks.checkNotNullParameter(name, decoder.decode(new byte[]{}));
        NullChecks.checkNotNullParameter(paramTypes, decoder.decode(new byte[]{}));
        NullChecks.checkNotNullParameter(args, decoder.decode(new byte[]{}));

        ArrayList argTypes = new ArrayList();

        for (Object arg : args) {

            Class<?> argType;

            if (arg != null) {
                // Runtime classes are boxed types, so the retry can match only methods declared
                // with wrapper or reference parameters, never primitive ones.
                argType = arg.getClass();
            } else {
                argType = null;
            }

            if (argType == null) {
                // A null argument has no class, so NullSentinel takes its place in the type list.
                // The retry then matches only a method that declares that parameter as
                // NullSentinel.
                argType = app.settings.ReflectHelper.NullSentinel.class;
            }

            argTypes.add(argType);
        }

        Object[] typesArray = argTypes.toArray(new Class[0]);

        if (typesArray == null) {
            throw new NullPointerException(((StringDecoder) StringCodec.decoder).decode(new byte[]{}));
        }

        Class[] methodParamTypes = (Class[]) typesArray;

        Exception failure;

        lookup:
        {
            Method method;
            try {

                method = this.findMethod(name, paramTypes);
            } catch (Exception e1) {
                // 선언된 타입으로 찾지 못하면 실제 인자 타입으로 재시도
                try {
                    method = this.findMethod(name, methodParamTypes);
                } catch (Exception e2) {
                    failure = e2;
                    break lookup;
                }
            }

            try {
                ReflectHelper result;

                if (NullChecks.areEqual(method.getReturnType(), Void.TYPE)) {
                    method.invoke(this.target, Arrays.copyOf(args, args.length));

                    Object currentTarget = this.target;
                    NullChecks.checkNotNull(currentTarget);

                    result = new ReflectHelper(currentTarget);
                } else {
                    Object returned = method.invoke(this.target, Arrays.copyOf(args, args.length));

                    result = new ReflectHelper(returned);
                }

                return result;
            } catch (Exception e) {
                failure = e;
            }
        }

        throw new ReflectException(null, failure, 1);
    }


    public static final class ReflectAccess {
        /**
         * Any loading failure is swallowed, which gives a static handle with a null target; that
         * handle's first lookup throws in resolveClass.
         */
        public final ReflectHelper forName(String name) {
            NullChecks.checkNotNullParameter(name, ((StringDecoder) StringCodec.decoder).decode(new byte[]{}));

            Class clazz = null;

            try {
                clazz = Class.forName(name);
            } catch (Exception e) {
                // 클래스가 없으면 null 대상으로 생성
            }

            return new ReflectHelper(clazz);
        }


        /**
         * Switches off access checks when they are on, so non-public methods can be invoked. It
         * returns the same object it was given, which is why callers can cast the result back to
         * Method.
         */
        public static final AccessibleObject makeAccessible(ReflectHelper.ReflectAccess $this, final AccessibleObject accessible) {
            if (!accessible.isAccessible()) {
                accessible.setAccessible(true);
            }

            if (accessible instanceof Member) {

                java.lang.reflect.Member member = (Member) accessible;
                Class declaringClass;

                if (Modifier.isPublic(member.getModifiers())) {
                    declaringClass = member.getDeclaringClass();

                    NullChecks.checkNotNullMessage(declaringClass, ((StringDecoder) StringCodec.decoder).decode(new byte[]{}));

                    if (!Modifier.isPublic(declaringClass.getModifiers())) {
                    }
                }
            }

            return accessible;
        }
    }


    /**
     * Marker class that invokeMethod lists as the type of a null argument.
     */
    public final class NullSentinel {
    }
}
