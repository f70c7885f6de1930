package router

/** Told when the Flutter page shown in a router view is closed, with the result it closed with. */
fun interface RouterCallback {
    fun onPageClosed(result: Map<String, Any?>?)
}
