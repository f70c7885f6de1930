/*
 * Holds one permission's display label and description, which become one row of the permission
 * list.
 */
package game.dialog

data class PermissionData(val permissionTitle: String, val permissionContent: String) {

    override fun toString(): String {
        return "GamePermissionData(permissionTitle=$permissionTitle, permissionContent=$permissionContent)"
    }
}
