package com.nordeza.gkwxhd.dotread.entity;

/**
 * A page of a point-reading book (the fragments keep one; the page content itself comes as TuringPageBean).
 */
public class DotReadPageBean {
}
