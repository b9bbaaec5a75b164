/*
 * Groups event types; CloseFragment is an empty marker class without fields.
 */
package com.nordeza.gkwxhd.entity

class WeEvent {
    class CloseFragment
}
