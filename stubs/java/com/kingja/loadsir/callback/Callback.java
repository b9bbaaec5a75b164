package com.kingja.loadsir.callback;

/**
 * Stand-in for LoadSir's state callback (com.kingja.loadsir, not served): a state of a page, given by the
 * layout that shows it.
 */
public abstract class Callback {
    protected abstract int onCreateView();
}
