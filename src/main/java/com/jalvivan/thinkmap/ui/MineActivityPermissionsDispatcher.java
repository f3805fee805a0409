/*
 * Guards MineActivity.initPermisson and onPermissionDenied with the write-external-storage
 * permission. Each WithPermissionCheck method calls the target at once if the permission is
 * already held, and otherwise requests it under its own request code. MineActivity forwards the
 * system result to onRequestPermissionsResult, which calls the matching method only when
 * PermissionUtils.verifyPermissions accepts the grant results. Denials and unknown codes do
 * nothing.
 */
package com.jalvivan.thinkmap.ui;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MineActivityPermissionsDispatcher {
  /**
   * Request codes 0 and 1 let onRequestPermissionsResult tell which guarded method a result
   * belongs to.
   */
  private static final int REQUEST_INITPERMISSON = 0;

  private static final int REQUEST_ONPERMISSIONDENIED = 1;

  private static final String[] PERMISSION_INITPERMISSON = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_ONPERMISSIONDENIED = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private MineActivityPermissionsDispatcher() {
  }

  static void initPermissonWithPermissionCheck(MineActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITPERMISSON)) {
      target.initPermisson();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_INITPERMISSON, REQUEST_INITPERMISSON);
    }
  }

  static void onPermissionDeniedWithPermissionCheck(MineActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONPERMISSIONDENIED)) {
      target.onPermissionDenied();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONPERMISSIONDENIED, REQUEST_ONPERMISSIONDENIED);
    }
  }

  /**
   * For example, code 0 with the permission granted calls initPermisson, which requests version
   * information again.
   */
  static void onRequestPermissionsResult(MineActivity target, int requestCode, int[] grantResults) {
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
