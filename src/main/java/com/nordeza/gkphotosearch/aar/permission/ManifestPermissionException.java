/*
 * Unchecked exception for permissions missing from the manifest. A null argument gives a generic
 * message; otherwise the text is prefixed to it.
 */
package com.nordeza.gkphotosearch.aar.permission;

/**
 * 权限未在清单文件中注册时封装异常
 */

 class ManifestPermissionException extends RuntimeException {

    ManifestPermissionException(String permissions) {
        super((null == permissions) ? "No permissions are registered in the manifest file"
                :permissions + ": Permissions are not registered in the manifest file");
    }

}
