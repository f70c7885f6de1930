/*
 * Enumerates the settings panel item kinds, each with a fixed integer code.
 */
package com.tencent.assistant.cloudgame.ui.cgpanel.settings.model

enum class ItemType(val code: Int) {
  APP_INFO(0),
  DEFINITION(1),
  WZ_BATTLE_ASSIST(2),
  HANG_UP(3),
  COMMON_ITEM(4),
  SINGLE_LINE_ITEM(5),
  GAME_NOTICE(6),
}
