package com.brabevio.book.bean;

import java.io.Serializable;

/**
 * An entry of a book title's Chinese-English data; the SDK only carries the list.
 */
public class ZhEnDataBean implements Serializable {
}
