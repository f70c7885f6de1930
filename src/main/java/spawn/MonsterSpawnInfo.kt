package spawn

/**
 * One monster camp's respawn from the assistant push: its id, the seconds left, and its point in the
 * 720x1280 design space.
 */
class MonsterSpawnInfo(
    val id: Int = 0,
    val leftTime: Int = 0,
    val pointX: Int = 0,
    val pointY: Int = 0
)
