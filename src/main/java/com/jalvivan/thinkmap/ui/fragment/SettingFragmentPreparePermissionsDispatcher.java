/*
 * Gates the fragment's initPermisson and onPermissionDenied behind the write-external-storage
 * permission using PermissionsDispatcher helpers. Each ...WithPermissionCheck method calls the
 * target method at once when the permission is already held. Otherwise it asks the fragment to
 * request the permission under that method's own request code. onRequestPermissionsResult then
 * matches the code and calls the same target method only if the grant succeeded, so the fragment's
 * result callback has to forward its request code and grant results here.
 */
package com.jalvivan.thinkmap.ui.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

final class SettingFragmentPreparePermissionsDispatcher {
    /**
     * Codes 6 and 7 keep the two flows apart when results come back, so they must stay distinct
     * from each other.
     */
    private static final int REQUEST_INITPERMISSON = 6;

    private static final int REQUEST_ONPERMISSIONDENIED = 7;

    private static final String[] PERMISSION_INITPERMISSON = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static final String[] PERMISSION_ONPERMISSIONDENIED = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private SettingFragmentPreparePermissionsDispatcher() {
    }
    static void initPermissonWithPermissionCheck(SettingFragmentPrepare target) {
        
      if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITPERMISSON )) {
            target.initPermisson();
      } else {
            target.requestPermissions(PERMISSION_INITPERMISSON, REQUEST_INITPERMISSON);
        }
    }

    static void onPermissionDeniedWithPermissionCheck(SettingFragmentPrepare target) {
        
      if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPERMISSIONDENIED )) {
            target.onPermissionDenied();
      } else {
            target.requestPermissions(PERMISSION_ONPERMISSIONDENIED, REQUEST_ONPERMISSIONDENIED);
        }
    }

    /**
     * verifyPermissions is true only when grantResults is non-empty and every entry is granted, so
     * a denied or cancelled request calls nothing; unknown codes fall to default and are ignored.
     */
    static void onRequestPermissionsResult(SettingFragmentPrepare target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_INITPERMISSON:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.initPermisson();
            }
            break;
            case REQUEST_ONPERMISSIONDENIED:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.onPermissionDenied();
            }
            break;
            default:
            break;
        }
    }
}
