/*
 * Runs once, at class initialization. The static block scans Throwable's public methods and stores
 * the match it finds in addSuppressedMethod for later reflective calls.
 */
package compat.throwable;

import java.lang.reflect.Method;

import q8.b_2;

public abstract class ThrowableMethods {
    public static final Method addSuppressedMethod;

    static {
        Method method;

        // Looks up Throwable.addSuppressed(Throwable) reflectively; null when absent
        Method[] methods = Throwable.class.getMethods();
        b_2.g(methods);
        int length = methods.length;
        int i = 0;
        while (true) {
            // method is reset to null before each bounds check, so running past the last element
            // leaves null, while a break keeps the current candidate.
            method = null;
            if (i >= length) {
                break;
            }
            method = methods[i];
            if (b_2.a(method.getName(), "addSuppressed")) {
                Class[] parameterTypes = method.getParameterTypes();
                b_2.j(parameterTypes, "getParameterTypes(...)");
                // Methods whose parameter count is not 1 pass null in place of a parameter type to
                // the comparison with Throwable.class.
                if (b_2.a(parameterTypes.length == 1 ? parameterTypes[0] : null, Throwable.class)) {
                    break;
                }
            }
            i++;
        }
        addSuppressedMethod = method;
        int length2 = methods.length;
        int i2 = 0;
        while (true) {
            if (i2 >= length2) {
                break;
            } else if (b_2.a(methods[i2].getName(), "getSuppressed")) {
                break;
            } else {
                i2++;
            }
        }
    }
}
