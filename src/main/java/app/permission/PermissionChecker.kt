package app.permission

/** Tells whether a device policy has revoked a permission, so it must not be requested. */
interface PermissionChecker {
    fun isRevokedByPolicy(permission: String): Boolean
}
