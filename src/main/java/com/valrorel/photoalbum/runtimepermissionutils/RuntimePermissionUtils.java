package com.valrorel.photoalbum.runtimepermissionutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Class for handling Runtime Permission Model
 */
public class RuntimePermissionUtils {

    /**
     * Private Constructor, this class only offers static helpers
     */
    private RuntimePermissionUtils() {
    }

    /**
     * description: This method for checkMinimumOsForPermissions
     *
     * @return : boolean
     */
    public static boolean checkMinimumOsForPermissions() {
        // Runtime permissions start at API 23. SDK_INT greater than LOLLIPOP_MR1 (22) means 23 or
        // later; below that, permissions are granted at install.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * description: This method for hasPermission
     *
     * @param activity :Activity
     * @param permission :String permission
     * @return : boolean
     */
    public static boolean hasPermission(Activity activity, String permission) {
        // Below API 23 this always reports granted, so checkSelfPermission, which only exists from
        // API 23, is never reached there.
        return !checkMinimumOsForPermissions() || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * description: This method for check if the permission is required or not
     *
     * @param activity : Activity
     * @param permission : String permission
     * @return boolean
     */
    private static boolean shouldAskForPermission(Activity activity, String permission) {
        // True only on API 23 or later and only while the permission is still denied.
        return checkMinimumOsForPermissions() && !hasPermission(activity, permission);
    }

    /**
     * description: This method for getRequiredPermissions
     *
     * @param activity :Activity
     * @param permissions : String[] permission
     * @return : String[] permission
     */
    private static String[] getRequiredPermissions(Activity activity, String[] permissions) {
        // Keeps the order of the input array, and keeps duplicates as given.
        ArrayList<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (shouldAskForPermission(activity, permission)) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) { // Convert response to string array
            String[] permission = new String[permissionList.size()];
            permissionList.toArray(permission);
            permissionList.clear(); // Clear values in ArrayList

            return permission;
        }
        // Returns an empty array, never null, so callers can test the length directly.
        return new String[]{};
    }

    /**
     * description: This method opens the app details page in the system settings
     *
     * @param activity activity
     */
    public static void goToAppSettings(Activity activity) {
        // Opens the system details page for this app's own package, where the user can grant
        // permissions after denying them permanently.
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // These flags give the settings screen its own task, keep it out of the back stack once
        // the user leaves, and keep it off the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivity(intent);
    }

    /**
     * description: This method for requestPermissions for Activity
     *
     * @param activity :Activity
     * @param permissions :String[] permission
     * @param requestCode :Integer object
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (checkMinimumOsForPermissions()) {
            String[] permissionsF = getRequiredPermissions(activity, permissions);
            // When every permission is already granted, no request is made, so no permission
            // result callback arrives for this request code.
            if (permissionsF.length > 0) {
                activity.requestPermissions(permissionsF, requestCode);
            }
        }
    }

    /**
     * description: This method for requestPermissions for Fragment
     *
     * @param fragment : Fragment
     * @param permissions : String permission
     * @param requestCode : Integer object
     */
    public static void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        if (checkMinimumOsForPermissions()) {
            // The fragment must be attached, because its activity is used for the grant checks.
            String[] permissionsF = getRequiredPermissions(fragment.getActivity(), permissions);
            if (permissionsF.length > 0) {
                // Requesting through the fragment sends the result to the fragment's own result
                // callback rather than the activity's.
                fragment.requestPermissions(permissionsF, requestCode);
            }
        }
    }

    /**
     * description: This method for showAlertForRational
     *
     * @param activity :Activity
     * @param rationaleDialogProperties :RationaleDialogProperties
     */
    public static void showAlertForRational(final Activity activity, RationaleDialogProperties rationaleDialogProperties) {

        // A null argument falls back to default dialog properties rather than failing.
        if (rationaleDialogProperties == null) {
            rationaleDialogProperties = new RationaleDialogProperties();
        }

        final RationaleDialogProperties finalRationaleDialogProperties = rationaleDialogProperties;
        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
        // The title and message are set only when they are non-null and non-empty.
        if (!TextUtils.isEmpty(rationaleDialogProperties.getTitle())) {
            builder1.setTitle(rationaleDialogProperties.getTitle());
        }
        if (!TextUtils.isEmpty(rationaleDialogProperties.getMessage())) {
            builder1.setMessage(rationaleDialogProperties.getMessage());
        }
        builder1.setCancelable(rationaleDialogProperties.isCancelable());

        builder1.setPositiveButton(
                rationaleDialogProperties.getPositiveButtonText(),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The dialog is dismissed first, then settings is opened, and only then is
                        // the optional callback told about the click.
                        dialog.cancel();
                        RuntimePermissionUtils.goToAppSettings(activity);
                        if (finalRationaleDialogProperties.getRationaleDialogInterface() != null) {
                            finalRationaleDialogProperties.getRationaleDialogInterface().showPermissionRationalDialogOkButtonClick();
                        }
                    }
                });

        builder1.setNegativeButton(
                rationaleDialogProperties.getNegativeButtonText(),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        if (finalRationaleDialogProperties.getRationaleDialogInterface() != null) {
                            finalRationaleDialogProperties.getRationaleDialogInterface().showPermissionRationalDialogCancelButtonClick();
                        }
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    /**
     * description: This method for areAllPermissionsApprovedAfterRequest Checks every permission is approved or not
     * @param activity : Activity
     * @param permissionsAsked : String permission
     * @return : boolean
     */
    public static boolean areAllPermissionsApprovedAfterRequest(Activity activity, String[] permissionsAsked) {
        // Below API 23 this always returns true, and an empty array also returns true.
        if (checkMinimumOsForPermissions()) {
            for (String permission : permissionsAsked) {
                if (!hasPermission(activity, permission)) {
                    return false;
                }
            }
        }
        return true;
    }
}
