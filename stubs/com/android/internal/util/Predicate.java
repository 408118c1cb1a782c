package com.android.internal.util;

/**
 * Stand-in for a platform interface that Android 8 dropped and the crash reporter (ACRA 4.x)
 * still uses to filter what it reads; the Android 15 host here no longer has it.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
