/*
 * Three float states; the integer each is given is a plain constructor parameter and is not kept
 * as a property.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.settings.model

enum class HDExperienceFloatType(type: Int) {
    NONE(0),
    OPEN(1),
    CLOSE(2),
}
