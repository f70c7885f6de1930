package zi

import com.tencent.ehe.utils.GameOpenParams

/**
 * How Flutter asks a mini game to be opened: its mini-game type ("2" when Flutter gives none).
 */
class LaunchConfig(val miniGameType: String) : GameOpenParams
