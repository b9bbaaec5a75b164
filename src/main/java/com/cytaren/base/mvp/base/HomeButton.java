/*
 * Declares an empty public class HomeButton with no fields or methods.
 */
package com.cytaren.base.mvp.base;

public class HomeButton{
}
