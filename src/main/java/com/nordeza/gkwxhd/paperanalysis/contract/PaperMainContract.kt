/*
 * Declares an empty class with no members, state or behavior.
 */
package com.nordeza.gkwxhd.paperanalysis.contract

class PaperMainContract {
}
