/*
 * Enumerates coupon list item kinds, each carrying an integer code; WELFARE_TITLE alone uses -1.
 */
package com.tencent.assistant.cloudgame.api.bean.guide

enum class CouponItemType(val code: Int) {
    WELFARE_TITLE(-1),
    FREE_FIRST_CHARGE_COUPON(1),
    NOT_FREE_FIRST_CHARGE_COUPON(2),
    AMS_GIFT(3),
    LIMIT_TASK_DOWNLOAD(4),
    LIMIT_TASK_TITLE(5),
    LIMIT_TASK_NORMAL(6),
    PROMOTIONAL_PICTURE(7),
}
