/*
 * The WithCheck methods hand each start to PermissionCheckerDelegatePermissionsDispatcher, and
 * every answer that comes back becomes a call on the global callback that CallbackManager holds
 * for its type. A photo comes back two ways: the system camera through onActivityResult, with the
 * file chosen before launch, and the in-app camera through onFragmentResult, with the path
 * CameraImageBean holds. A scan answers through onFragmentResult of the delegate that started it.
 * Bus registration follows onCreate and onDestroy.
 */
package com.zalsabex.property.delegate.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.zalsabex.property.app.ConfigKeys;
import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.ui.camera.CameraImageBean;
import com.zalsabex.property.ui.flowcamera.TyjFlowCameraDelegate;
import com.zalsabex.property.ui.scanner.ScannerZBarDelegate;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.lang.reflect.Method;

import gorden.rxbus2.RxBus;

/**
 * Screens that need runtime permissions for the camera and the code scanner. It also registers
 * each screen with the two event buses while it exists.
 * A photo (system camera or the app's own camera, as the settings choose) and a scanned code are
 * handed to the ON_CROP and ON_SCAN callbacks.
 */
public abstract class PermissionCheckerDelegate extends TitleClickDelegate {

    /**
     * Distinct request codes keep the three launches apart when their answers come back.
     */
    private static final int REQUEST_TAKE_PHOTO = 4;
    private static final int REQUEST_FLOW_CAMERA = 5;
    private static final int REQUEST_SCAN = 7;
    /** ScannerZBarDelegate answers with this result code, TyjFlowCameraDelegate with 4. */
    private static final int RESULT_SCAN = 7;
    private static final int RESULT_FLOW_CAMERA = 4;
    /**
     * Must match the authority of a FileProvider declared for the app, or getUriForFile throws.
     */
    private static final String FILE_PROVIDER = "com.wp.tyj_property.activity.fileProvider";

    /**
     * This is the file the system camera writes to, set just before that launch and read when its
     * result returns. It stays null until this instance has launched the system camera.
     */
    private File mPhotoFile = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RxBus registration is unconditional, while EventBus registration happens only when the
        // screen subscribes; the isRegistered check avoids registering twice.
        RxBus.get().register(this);
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Releases both buses, mirroring onCreate, before the fragment is torn down.
        RxBus.get().unregister(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Whether this screen is registered with EventBus; by default when it has an @Subscribe method.
     */
    protected boolean isEventBusEnabled() {
        return hasEventBusSubscriber();
    }

    /**
     * EventBus refuses a subscriber without any @Subscribe method.
     */
    private boolean hasEventBusSubscriber() {
        // Walks from the concrete class up to, but not including, this class, so only subclass
        // methods count; getDeclaredMethods also sees private ones.
        for (Class<?> c = getClass(); c != PermissionCheckerDelegate.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    void startCamera() {
        // An unset key reads as null and counts as the system camera, the same as true.
        final Boolean isDefault = Tyj.getConfiguration(ConfigKeys.IS_DEFAULT_CAMERA);
        if (isDefault == null || isDefault) {
            final File dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // A timestamped name gives each shot its own file in the app's external pictures
            // directory.
            mPhotoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            // The camera app writes through a content Uri that the intent grants write access to,
            // not through a raw file path.
            final Uri uri = FileProvider.getUriForFile(requireContext(), FILE_PROVIDER, mPhotoFile);
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } else {
            // The in-app camera is a fragment, so its answer arrives in onFragmentResult under
            // request code 5.
            getSupportDelegate().startForResult(new TyjFlowCameraDelegate(), REQUEST_FLOW_CAMERA);
        }
    }

    public void startCameraWithCheck() {
        PermissionCheckerDelegatePermissionsDispatcher.startCameraWithPermissionCheck(this);
    }

    void startScan(BaseDelegate delegate) {
        // Started from the given delegate, so the scan result returns to that delegate's
        // onFragmentResult.
        delegate.getSupportDelegate().startForResult(new ScannerZBarDelegate(), REQUEST_SCAN);
    }

    public void startScanWithCheck(BaseDelegate delegate) {
        PermissionCheckerDelegatePermissionsDispatcher.startScanWithPermissionCheck(this, delegate);
    }

    /**
     * Only notifies the TO_APPLY_FOR_PERMISSION callback, with null; what follows is up to that
     * callback.
     */
    void startApplyForPermission() {
        executeCallback(CallbackType.TO_APPLY_FOR_PERMISSION, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the dispatcher see the user's answer to the permission request.
        PermissionCheckerDelegatePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot gives no callback, and a null mPhotoFile means this instance launched
        // no system camera.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK && mPhotoFile != null) {
            // This callback gets a file Uri of the shot, whereas the in-app camera branch below
            // passes whatever CameraImageBean holds.
            executeCallback(CallbackType.ON_CROP, Uri.fromFile(mPhotoFile));
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The scanned text is read from the "SCAN_RESULT" key of the result bundle; a missing
        // bundle gives no callback.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_SCAN && data != null) {
            executeCallback(CallbackType.ON_SCAN, data.getString("SCAN_RESULT"));
        } else if (requestCode == REQUEST_FLOW_CAMERA && resultCode == RESULT_FLOW_CAMERA) {
            executeCallback(CallbackType.ON_CROP, CameraImageBean.getInstance().getPath());
        }
    }

    @SuppressWarnings("unchecked")
    private static void executeCallback(CallbackType type, Object args) {
        // The cast is unchecked because each callback is typed by whoever registered it while this
        // passes Object. With no callback registered, the result is dropped.
        final IGlobalCallback<Object> callback = CallbackManager.getInstance().getCallback(type);
        if (callback != null) {
            callback.executeCallback(args);
        }
    }
}
