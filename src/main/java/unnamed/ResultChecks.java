/*
 * kotlin.Result for Java callers and for Kotlin code that holds a result as a plain value (the
 * success value itself, or a kotlin.Result.Failure). throwOnFailure is kotlin.ResultKt's, which
 * Kotlin code may not call; exceptionOrNull and box do what Result's exceptionOrNull-impl and
 * box-impl do, names Java cannot spell.
 */
package unnamed;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import kotlin.Result;
import kotlin.ResultKt;

public final class ResultChecks {
    private static final MethodHandle BOX_IMPL;

    static {
        try {
            BOX_IMPL = MethodHandles.publicLookup().findStatic(Result.class, "box-impl", MethodType.methodType(Result.class, Object.class));
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private ResultChecks() {
    }

    /** Throws the failure's exception; a success value passes. */
    public static void throwOnFailure(Object value) {
        ResultKt.throwOnFailure(value);
    }

    /** The failure's exception, or null for a success value. */
    public static Throwable exceptionOrNull(Object value) {
        return value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
    }

    /** The value wrapped in a kotlin.Result object, as Kotlin passes a Result where Object is expected. */
    public static Result box(Object value) {
        try {
            return (Result) BOX_IMPL.invokeExact(value);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
    }
}
