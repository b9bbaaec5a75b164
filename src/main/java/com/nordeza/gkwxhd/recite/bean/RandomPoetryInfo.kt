/*
 * Plain data holder for one poem's author, dynasty, grade name, title and unit id; nullable
 * strings default to empty.
 */
package com.nordeza.gkwxhd.recite.bean

data class RandomPoetryInfo(var author:String? ="",
                            var dynasty:String?="",
                            var gradeName:String?="",
                            var title:String? ="",
                            var unit_id:Int =0 )
