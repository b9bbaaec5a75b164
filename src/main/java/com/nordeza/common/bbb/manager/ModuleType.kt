/*
 * Fixed set of seven module kinds; declaration order gives each constant its ordinal.
 */
package com.nordeza.common.bbb.manager

enum class ModuleType {
    SHUFA, BIJIBEN, TINGXIE, RULER, MINDMAP, NULL,NEEDCHECK
}
