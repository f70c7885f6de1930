/*
 * Builds an HTML anchor string from a PrivacyLink, using its url as href and its text as the link
 * label.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.privilege.view

import com.tencent.assistant.zennorio.ui.cgpanel.privilege.model.PrivacyLink

internal object PrivacyLinkFormatter : Function1<PrivacyLink, CharSequence> {
    override fun invoke(it: PrivacyLink): CharSequence {
        return "<a href='${it.url}'>${it.text}</a>"
    }

}
