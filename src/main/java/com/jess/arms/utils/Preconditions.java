/*
 * A fail-fast null check that returns its argument, so it can wrap an assignment.
 */
package com.jess.arms.utils;

/**
 * Argument checks.
 */
public final class Preconditions {

    /**
     * No instances; every member is static.
     */
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
