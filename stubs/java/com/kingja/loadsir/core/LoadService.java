package com.kingja.loadsir.core;

/**
 * Stand-in for LoadSir's load service (com.kingja.loadsir, not served); the code only declares fields of it.
 */
public class LoadService<T> {
}
