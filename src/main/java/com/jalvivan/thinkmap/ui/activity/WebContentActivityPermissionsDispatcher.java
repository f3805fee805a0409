/*
 * Puts WebContentActivity's storage work behind runtime permissions using PermissionsDispatcher
 * helpers. Each WithPermissionCheck method calls the matching activity method at once if its
 * permissions are held, and otherwise requests them with its own request code.
 * onRequestPermissionsResult maps that code back and calls the same method only when every
 * permission was granted.
 */
package com.jalvivan.thinkmap.ui.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class WebContentActivityPermissionsDispatcher {
  /**
   * Request codes 8 and 9 tell the two permission requests apart when the results come back.
   */
  private static final int REQUEST_INITPERMISSON = 8;

  /**
   * initPermisson needs both write and read access to external storage.
   */
  private static final String[] PERMISSION_INITPERMISSON = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private static final int REQUEST_ONPERMISSIONDENIED = 9;

  private static final String[] PERMISSION_ONPERMISSIONDENIED = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private WebContentActivityPermissionsDispatcher() {
  }

  static void initPermissonWithPermissionCheck(WebContentActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_INITPERMISSON)) {
      target.initPermisson();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_INITPERMISSON, REQUEST_INITPERMISSON);
    }
  }

  static void onPermissionDeniedWithPermissionCheck(WebContentActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONPERMISSIONDENIED)) {
      target.onPermissionDenied();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_ONPERMISSIONDENIED, REQUEST_ONPERMISSIONDENIED);
    }
  }

  static void onRequestPermissionsResult(WebContentActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_INITPERMISSON:
      // verifyPermissions needs every entry to be granted. On any denial nothing is called, so the
      // download silently does not start.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.initPermisson();
      }
      break;
      case REQUEST_ONPERMISSIONDENIED:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.onPermissionDenied();
      }
      break;
      // Results for request codes from elsewhere are ignored.
      default:
      break;
    }
  }
}
