/*
 * Stateless static helpers for building strings, making a one-entry HashMap, cancelling a Kotlin
 * continuation and making a ClassCastException.
 */
package app.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public abstract class StringUtils2 {

    public static ClassCastException createClassCastException(Iterator iterator) {
        // This consumes one element. An empty iterator throws NoSuchElementException, and a null
        // element throws NullPointerException before the exception is made.
        iterator.next().getClass();
        return new ClassCastException();
    }

    public static String concatWithInt(int value, String prefix, String suffix) {
        // With value 3, prefix "p" and suffix "!" the result is "p3!". A null prefix throws, while
        // a null suffix appends "null".
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatStrings(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static StringBuilder concatToBuilder(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static HashMap singletonMap(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static void cancelContinuation(Continuation continuation) {
        // The continuation resumes with a failure result holding CancellationException rather than
        // returning a value.
        continuation.resumeWith(ResultKt.createFailure(new CancellationException()));
    }
}
