package com.cytaren.base.utils;

/**
 * The base layer's name for com.jess.arms.utils.DataHelper.
 */
public class DataHelper extends com.jess.arms.utils.DataHelper {
}
