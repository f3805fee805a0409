/*
 * Holds the request code and permission array used when asking for external storage read and write
 * access.
 */
package com.jalvivan.thinkmap.mindmap;

import android.Manifest;

public class AppPermissions {

    public static int request_permission_storage = 2;
    public static String[] permission_storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
}
