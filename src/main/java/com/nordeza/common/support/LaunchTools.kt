/*
 * Holds one shared, mutable grade value that starts at 1.
 */
package com.nordeza.common.support

class LaunchTools {
    companion object {
        var grade = 1
    }
}
