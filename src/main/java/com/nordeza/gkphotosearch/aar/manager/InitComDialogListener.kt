/*
 * Confirm listener for a common dialog whose confirm and cancel handlers both do nothing.
 */
package com.nordeza.gkphotosearch.aar.manager

import com.cytaren.base.common.dialog.CommonDialog

internal class InitComDialogListener : CommonDialog.OnConfirmListener {
    override fun onConfirm() {
    }

    override fun onCancel() {
    }
}
