/*
 * Declares an empty helper class with no fields or methods.
 */
package com.example.camera360.api;

public class DocHelper {


}
