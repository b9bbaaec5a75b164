/*
 * Holds a nullable title, subtitle, type id and list of component actions.
 */
package com.nordeza.gkwxhd.recite.components.bean

data class ComponentStudyData(
    var actions: ArrayList<ComponentAction>? = null,
    var subTitle: String? = null,
    var title: String? = null,
    var typeId: String? = null
)
