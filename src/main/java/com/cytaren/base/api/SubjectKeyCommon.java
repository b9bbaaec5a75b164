package com.cytaren.base.api;

/**
 * The video the local player is set to: its CC key, address (URI) and type.
 */
public class SubjectKeyCommon {
    public static String CC_CODE;
    public static String URI;
    public static String CC_TYPE;
}
