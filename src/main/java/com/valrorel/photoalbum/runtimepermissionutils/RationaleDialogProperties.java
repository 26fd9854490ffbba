package com.valrorel.photoalbum.runtimepermissionutils;

/**
 * What the dialog that explains a refused permission says, and who hears its buttons. By
 * default it has no title, "Settings" and "Cancel" buttons, and can be cancelled.
 */
public class RationaleDialogProperties {

    private String title;
    private String message;
    private String positiveButtonText = "Settings";
    private String negativeButtonText = "Cancel";
    private boolean cancelable = true;
    private RationaleDialogInterface rationaleDialogInterface;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public RationaleDialogInterface getRationaleDialogInterface() {
        return rationaleDialogInterface;
    }
}
