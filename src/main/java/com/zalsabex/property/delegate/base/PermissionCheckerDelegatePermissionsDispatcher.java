/*
 * Gates three PermissionCheckerDelegate actions (camera, scan and a general permission request)
 * behind runtime permission checks, using PermissionsDispatcher helpers. Each WithPermissionCheck
 * method runs its action at once if every listed permission is held; otherwise it requests them
 * under a request code. onRequestPermissionsResult, given the grant results, reruns the matching
 * action only when all were granted. The scan path also needs its BaseDelegate argument, so that
 * argument is parked in a static pending request until the result arrives.
 */
package com.zalsabex.property.delegate.base;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class PermissionCheckerDelegatePermissionsDispatcher {
    /**
     * Request codes tell onRequestPermissionsResult which action a result belongs to, so they must
     * stay distinct.
     */
    private static final int REQUEST_STARTAPPLYFORPERMISSION = 0;
    private static final int REQUEST_STARTCAMERA = 1;
    private static final int REQUEST_STARTSCAN = 2;

    private static final String[] PERMISSION_STARTAPPLYFORPERMISSION = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_STARTCAMERA = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * Unlike the other two sets, scanning asks for location permissions besides the camera.
     */
    private static final String[] PERMISSION_STARTSCAN = new String[]{"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
    /**
     * Only one scan can be pending at a time: a second request before the result replaces the
     * first, and the result handler clears it.
     */
    private static GrantableRequest PENDING_STARTSCAN;

    private PermissionCheckerDelegatePermissionsDispatcher() {
    }

    static void startCameraWithPermissionCheck(PermissionCheckerDelegate target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTCAMERA)) {
            target.startCamera();
        } else {
            target.requestPermissions(PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
        }
    }

    /**
     * The delegate argument cannot be recovered from a request code, so it is stored in
     * PENDING_STARTSCAN before asking.
     */
    static void startScanWithPermissionCheck(PermissionCheckerDelegate target, BaseDelegate delegate) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTSCAN)) {
            target.startScan(delegate);
        } else {
            PENDING_STARTSCAN = new PermissionCheckerDelegateStartScanPermissionRequest(target, delegate);
            target.requestPermissions(PERMISSION_STARTSCAN, REQUEST_STARTSCAN);
        }
    }

    static void startApplyForPermissionWithPermissionCheck(PermissionCheckerDelegate target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_STARTAPPLYFORPERMISSION)) {
            target.startApplyForPermission();
        } else {
            target.requestPermissions(PERMISSION_STARTAPPLYFORPERMISSION, REQUEST_STARTAPPLYFORPERMISSION);
        }
    }

    /**
     * Nothing runs when any permission is denied or the code is unknown. For example, code 1 with
     * results {GRANTED, DENIED} leaves the camera unopened.
     */
    static void onRequestPermissionsResult(PermissionCheckerDelegate target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTAPPLYFORPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startApplyForPermission();
                }
                break;
            case REQUEST_STARTCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startCamera();
                }
                break;
            case REQUEST_STARTSCAN:
                if (PermissionUtils.verifyPermissions(grantResults) && PENDING_STARTSCAN != null) {
                    PENDING_STARTSCAN.grant();
                }
                // Cleared whether or not permission was granted, so a later result cannot replay
                // an old scan.
                PENDING_STARTSCAN = null;
                break;
            default:
                break;
        }
    }


    /**
     * Holds the target weakly so a pending scan does not keep it alive once it is gone, while the
     * BaseDelegate is held strongly.
     */
    private static final class PermissionCheckerDelegateStartScanPermissionRequest implements GrantableRequest {
        private final WeakReference<PermissionCheckerDelegate> weakTarget;
        private final BaseDelegate delegate;

        private PermissionCheckerDelegateStartScanPermissionRequest(PermissionCheckerDelegate target, BaseDelegate delegate) {
            this.weakTarget = new WeakReference<>(target);
            this.delegate = delegate;
        }

        /**
         * Asks for the scan permissions again, but only if the target is still reachable.
         */
        public void proceed() {
            PermissionCheckerDelegate target = weakTarget.get();
            if (target != null) target.requestPermissions(PERMISSION_STARTSCAN, REQUEST_STARTSCAN);
        }

        public void cancel() {
        }

        @Override
        public void grant() {
            PermissionCheckerDelegate target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.startScan(delegate);
        }
    }
}
