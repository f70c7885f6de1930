/*
 * Turns a privacy entry into an HTML anchor string. For example, url "a" and name "b" give <a
 * href='a'>b</a>.
 */
package com.tencent.assistant.zennorio.ui.cgpanel.privilege.view

import com.tencent.assistant.zennorio.ui.cgpanel.privilege.model.ServicePrivacyInfo

private object PrivacyLinkHtml : (ServicePrivacyInfo) -> CharSequence {
    override fun invoke(p1: ServicePrivacyInfo): CharSequence {
        return "<a href='${p1.url}'>${p1.name}</a>"
    }
}
