/*
 * Event that wraps a ComponentDetailInfo result; the class is marked Serializable.
 */
package com.nordeza.gkwxhd.recite.components.event

import com.nordeza.gkwxhd.recite.components.bean.ComponentDetailInfo

import java.io.Serializable

data class ComponentJumpPassDataEvent(var result: ComponentDetailInfo): Serializable
