/*
 * Game entry whose fields are fixed except pkgName, which can be reassigned.
 */
package app.game

data class GameModel(
    val icon: String,
    val name: String,
    val gameId: String,
    var pkgName: String
)
