/*
 * Declares an empty public class with no fields or methods.
 */
package com.cytaren.base.entity;

public class FristBean {
}
