package com.nordeza.gkwxhd.dotread.entity;

/**
 * Answer of rest/common/bookContentZipUrlByBookId: the book that was asked for, or no result while it is being entered.
 */
public class DotReadBookBean {
    public Result result;

    public static class Result {
        public String bookName;
    }
}
