/*
 * Declares an empty public class, with no fields and no methods.
 */
package com.cytaren.base.entity;

public class LiveReplayBean {
}
