/*
 * Holds a nullable phone number and relationship, which UserInfoUtils stores as JSON.
 */
package com.cytaren.base.utils

data class PhoneAndRelationShip(
        var phone: String? = null,
        var relationShip: String? = null
)
