package com.valrorel.photoalbum.runtimepermissionutils;

/**
 * Interface method to get call back when ok/cancel button click
 */
public interface RationaleDialogInterface {

    /**
     * description: This method use for showPermissionRationalDialogCancelButtonClick
     */
    void showPermissionRationalDialogCancelButtonClick();

    /**
     * description: This method use for showPermissionRationalDialogOkButtonClick
     */
    void showPermissionRationalDialogOkButtonClick();
}
