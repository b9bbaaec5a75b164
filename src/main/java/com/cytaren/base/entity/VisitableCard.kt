/*
 * Holds one card record as seventeen nullable, mutable constructor properties, all String except
 * the Int remain; as a data class it gets equality, hashing, copy and componentN functions over
 * every one of them.
 */
package com.cytaren.base.entity

data class VisitableCard(
    var ai_chinese_power_id: String?,
    var cardType: String?,
    var consume: String?,
    var created_at: String?,
    var days: String?,
    var expiration_time: String?,
    var grade_id: String?,
    var months: String?,
    var months_age: String?,
    var name: String?,
    var nextMonth: String?,
    var num: String?,
    var partner_id: String?,
    var product_id: String?,
    var remain: Int?,
    var subject_id: String?,
    var vipLevel: String?
) {
    /**
     * Keeps the data-class Name(field=value) layout in constructor order, so a null field prints
     * as the text null.
     */
    override fun toString(): String {
        return "VisitableCard(ai_chinese_power_id=$ai_chinese_power_id, cardType=$cardType, consume=$consume, created_at=$created_at, days=$days, expiration_time=$expiration_time, grade_id=$grade_id, months=$months, months_age=$months_age, name=$name, nextMonth=$nextMonth, num=$num, partner_id=$partner_id, product_id=$product_id, remain=$remain, subject_id=$subject_id, vipLevel=$vipLevel)"
    }
}
