/*
 * Empty class: it declares no fields, methods or constructors of its own.
 */
package com.norvono.gkenglishhear.pojo;

public class EngWordResult {
}
