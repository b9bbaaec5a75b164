/*
 * Unchecked exception whose message names a permission missing from the manifest, or says none are
 * registered when given null.
 */
package com.nordeza.gkwxhd.permission;

/**
 *    desc   : 清单文件权限未声明异常
 */
class ManifestPermissionException extends RuntimeException {

    ManifestPermissionException(String permission) {
        super(permission == null ? "No permissions are registered in the manifest file" : permission + ": Permissions are not registered in the manifest file");
    }
}
