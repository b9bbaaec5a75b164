package com.syronix.android.doc;

public final class R {

    private R() {
    }
}
