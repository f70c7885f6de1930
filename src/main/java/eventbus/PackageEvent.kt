package eventbus

import event.EventMessage

/**
 * A package added, removed or replaced; its data is the package name.
 */
class PackageEvent(eventName: String) : EventMessage(eventName, "") {
    @JvmField
    var pkgName: String = ""

    override val data: Any
        get() = pkgName
}
