/*
 * Lets code in this package say Matche for com.nordeza.common.draw.bean.Matche; both names denote
 * the same type.
 */
package com.nordeza.bijiben.bean

typealias Matche = com.nordeza.common.draw.bean.Matche
