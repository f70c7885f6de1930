package push

import com.google.gson.annotations.Expose

/**
 * The "data" entry of a notification's custom content: the page the notification opens.
 */
class PushPayload {
    @Expose
    var url: String? = null
}
