/*
 * Holds seven fixed notification ids, 1000 through 1006, each in a private field exposed only
 * through a read-only property, so callers can read the numbers but never reassign them.
 */
package app.constants

object NotificationIds {
    private val idFirst = 1000
    private val idSecond = 1001
    private val idThird = 1002
    private val idFourth = 1003
    private val idFifth = 1004
    private val idSixth = 1005
    private val idSeventh = 1006

    private val iconMap = mutableMapOf<Int, Int>().apply {
        put(1, 2131558501)
    }

    val getIdFirst: Int
        get() = idFirst

    val getIdSecond: Int
        get() = idSecond

    val getIdThird: Int
        get() = idThird

    val getIdFourth: Int
        get() = idFourth

    val getIdFifth: Int
        get() = idFifth

    val getIdSixth: Int
        get() = idSixth

    val getIdSeventh: Int
        get() = idSeventh

}
