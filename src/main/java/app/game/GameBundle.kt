/*
 * Builds a view of up to three game slots from a BindData source, reading fields whose names carry
 * a slot suffix. The Factory's create reads each slot's icon, name, id and package name and copies
 * them unchanged into the per-slot fields. It appends the slot to icons, names and games only when
 * both icon and name are non-blank. The three lists therefore stay index-aligned with each other,
 * but not with slot positions. A bundle built from a null source keeps every field empty.
 */
package app.game

import binddata.BindData

class GameBundle {
    var iconFirst = ""
    var iconSecond = ""
    var iconThird = ""
    var nameFirst = ""
    var nameSecond = ""
    var nameThird = ""
    var idFirst = ""
    var idSecond = ""
    var idThird = ""
    var pkgNameFirst = ""
    var pkgNameSecond = ""
    var pkgNameThird = ""
    var icons = ArrayList<String>()
    var names = ArrayList<String>()
    var games = ArrayList<GameModel>()

    companion object Factory {

        // Appends icon and name as a pair so both lists grow together. Within create, the caller's
        // non-blank check is stricter than this one, so every call here appends.
        private fun addIfValid(
            icons: ArrayList<String>,
            names: ArrayList<String>,
            icon: String,
            name: String
        ) {
            if (icon.isNotEmpty() || name.isNotEmpty()) {
                icons.add(icon)
                names.add(name)
            }
        }

        fun create(bindData: BindData?): GameBundle {
            val bundle = GameBundle()
            // A null source yields a bundle whose strings are all empty and whose lists are all
            // empty.
            if (bindData == null) {
                return bundle
            }
            val iconList = ArrayList<String>()
            val nameList = ArrayList<String>()
            val gameModelList = ArrayList<GameModel>()
            // Missing keys map to empty strings, so later checks never see null.
            val iconFirst = bindData.getValue("iconFirst") ?: ""
            val nameFirst = bindData.getValue("nameFirst") ?: ""
            val gameId = bindData.getValue("idFirst") ?: ""
            val pkgName = bindData.getValue("pkgNameFirst") ?: ""
            // Raw values are stored even when blank, so slot fields may hold whitespace.
            bundle.iconFirst = iconFirst
            bundle.nameFirst = nameFirst
            bundle.idFirst = gameId
            bundle.pkgNameFirst = pkgName
            // Icon and name must each contain a non-whitespace character. Id and package name are
            // not checked, so a model may carry empty ones.
            if (iconFirst.isNotBlank() && nameFirst.isNotBlank()) {
                addIfValid(iconList, nameList, iconFirst, nameFirst)
                gameModelList.add(
                    GameModel(
                        icon = iconFirst,
                        name = nameFirst,
                        gameId = gameId,
                        pkgName = pkgName
                    )
                )
            }
            val iconSecond = bindData.getValue("iconSecond") ?: ""
            val nameSecond = bindData.getValue("nameSecond") ?: ""
            val gameId2 = bindData.getValue("idSecond") ?: ""
            val pkgName2 = bindData.getValue("pkgNameSecond") ?: ""
            bundle.iconSecond = iconSecond
            bundle.nameSecond = nameSecond
            bundle.idSecond = gameId2
            bundle.pkgNameSecond = pkgName2
            if (iconSecond.isNotBlank() && nameSecond.isNotBlank()) {
                addIfValid(iconList, nameList, iconSecond, nameSecond)
                gameModelList.add(
                    GameModel(
                        icon = iconSecond,
                        name = nameSecond,
                        gameId = gameId2,
                        pkgName = pkgName2
                    )
                )
            }
            val iconThird = bindData.getValue("iconThird") ?: ""
            val nameThird = bindData.getValue("nameThird") ?: ""
            val gameId3 = bindData.getValue("idThird") ?: ""
            val pkgName3 = bindData.getValue("pkgNameThird") ?: ""
            bundle.iconThird = iconThird
            bundle.nameThird = nameThird
            bundle.idThird = gameId3
            bundle.pkgNameThird = pkgName3
            if (iconThird.isNotBlank() && nameThird.isNotBlank()) {
                addIfValid(iconList, nameList, iconThird, nameThird)
                gameModelList.add(
                    GameModel(
                        icon = iconThird,
                        name = nameThird,
                        gameId = gameId3,
                        pkgName = pkgName3
                    )
                )
            }
            // Skipped slots leave no gap: with only the first and third slots valid, games has
            // size 2 and games[1] is the third slot.
            bundle.icons = iconList
            bundle.names = nameList
            bundle.games = gameModelList
            return bundle
        }
    }
}
