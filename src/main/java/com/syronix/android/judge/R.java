package com.syronix.android.judge;

/**
 * Wrapper class for the resource indices.
 */
public final class R 
{
    private R()
    {
        // do nothing
    }
}
