/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.nordeza.gkwxhd;

public class DataBindingTriggerClass {}
