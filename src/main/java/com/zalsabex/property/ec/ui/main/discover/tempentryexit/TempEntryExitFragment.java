/*
 * Lists temporary entry/exit records and offers a scan button. initRootView sets up the list
 * adapter and the permission dialogs. onBindView then fills the list with ten fixed records and
 * binds clicks, so the dialogs and the adapter exist before any tap. A scan tap shows an
 * explanation dialog and asks for the camera permission; once it is granted, scanning starts and a
 * callback is registered for the result. A row tap opens the detail screen.
 */
package com.zalsabex.property.ec.ui.main.discover.tempentryexit;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.tempentryexit.adapter.TempEntryExitAdapter;
import com.zalsabex.property.ec.ui.main.discover.tempentryexit.bean.EntryRecord;
import com.zalsabex.property.ec.util.dialog.PermissionDialog;
import com.zalsabex.property.ec.util.dialog.PermissionTipDialog;
import com.zalsabex.property.util.SpaceItemDecoration;
import com.zalsabex.property.util.callback.Callback;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.constant.TyjRxBusKey;
import com.zalsabex.property.util.toast.ToastUtils;

import gorden.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * - 临时进出
 */
public class TempEntryExitFragment extends TyjDelegate {

  @BindView(R2.id.et_search)
  EditText etSearch;
  @BindView(R2.id.ibn_scan)
  ImageButton ibnScan;
  @BindView(R2.id.rv_content)
  RecyclerView rvContent;
  private TempEntryExitAdapter tempEntryExitAdapter;
  /**
   * permissionDialog guides the user after camera access has been refused for good. The tip
   * dialogs explain a request while the system prompt is showing.
   */
  private PermissionDialog permissionDialog;
  private PermissionTipDialog tipCameraDialog;
  private PermissionTipDialog tipStorageDialog;

  /**
   * The list that onBindView fills and hands to the adapter.
   */
  private final List<EntryRecord> list = new ArrayList<>();

  @Override
  public Object setLayout() {
    return R.layout.fragment_temp_entry_exit;
  }

  @Override
  public void initRootView(View rootView) {
    super.initRootView(rootView);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    rvContent.setLayoutManager(layoutManager);
    SpaceItemDecoration itemDecoration = new SpaceItemDecoration(10, 0, 10, 10);
    rvContent.addItemDecoration(itemDecoration);
    tempEntryExitAdapter = new TempEntryExitAdapter();
    rvContent.setAdapter(tempEntryExitAdapter);

    permissionDialog = new PermissionDialog(getContext());
    tipCameraDialog = new PermissionTipDialog(getContext());
    tipStorageDialog = new PermissionTipDialog(getContext());
    tipStorageDialog.setTextView(getResources().getString(R.string.permission_desc2));
    tipCameraDialog.setTextView(getResources().getString(R.string.permission_desc1));



  }

  @Override
  public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {

    // Each record gets the loop index appended to its name and its mobile number. For example, i =
    // 3 appends 3 to both.
    for (int i = 0; i < 10; i++) {
      EntryRecord entryRecord = new EntryRecord();
      entryRecord.setName("张三"+i);
      entryRecord.setMobile("13800000000"+i);
      entryRecord.setEntryTime("2020-08-01");
      entryRecord.setEntryReason("装修");
      entryRecord.setEntryManager("李四");
      entryRecord.setAddress("xxx地址");
      entryRecord.setStatus("待离开");

      list.add(entryRecord);
    }

    tempEntryExitAdapter.setNewData(list);

    bindListeners();
  }

  private void bindListeners() {
    ibnScan.setOnClickListener(v -> onScanClick(v));
    tempEntryExitAdapter.setOnItemClickListener((adapter, view, position) -> openDetail(adapter, view, position));

  }

  private void onScanClick(View v) {
    requestCameraPermission();

  }

  private void openDetail(BaseQuickAdapter adapter, View view, int position) {
    // The detail screen is started through the parent delegate rather than through this page, and
    // the tapped position is not passed on.
    getParentDelegate().start(new TempEntryExitDetailFragment());

  }

  private void requestCameraPermission() {
    // The tip is shown before the request and dismissed in both callbacks, so it stays up only
    // while the request is pending.
    tipCameraDialog.show();
    XXPermissions.with(getContext())
            // 申请单个权限
            .permission("android.permission.CAMERA")
            .request(new OnPermissionCallback() {

              @Override
              public void onGranted(List<String> permissions, boolean all) {
                tipCameraDialog.dismiss();
                // all is false when only part of the requested permissions was granted. In that
                // case an error toast is shown instead of starting a scan.
                if (all) {
                  startScan();
                } else {
                  // getActivity() returns null once the fragment is detached, so the toast is
                  // skipped then.
                  if (getActivity() != null) {
                    ToastUtils.showError(getActivity(), "相机权限被拒绝，无法使用相机");
                  }
                }
              }

              @Override
              public void onDenied(List<String> permissions, boolean never) {
                OnPermissionCallback.super.onDenied(permissions, never);
                tipCameraDialog.dismiss();
                // never means the user asked not to be prompted again, so the guide dialog is
                // shown. A plain denial only closes the tip.
                if (never) {
                  permissionDialog.setTextView(getContext().getResources().getString(R.string.guide_camera_permission));
                  permissionDialog.show();
                }
              }
            });

  }

  private void startScan() {
    hideSoftInput();
    startScanWithCheck(this);
    // The callback is registered right after the scan starts and receives the scanned text, where
    // null is treated as a failed scan.
    CallbackManager.getInstance()
            .addCallback(CallbackType.ON_SCAN, new Callback<String>() {
              @Override
              public void executeCallback(String result) {
                // Every result, whether it succeeded or failed, first posts 5 on RxBus.
                RxBus.get().send(TyjRxBusKey.CLOSE_SCANNER_KEY);
                try {
                  // A non-null result leads to no further action here.
                  if (result==null) {
                    ToastUtils.showError(getView(),"扫码失败，请重试");
                  }
                } catch (Exception e) {
                  ToastUtils.showError(getView(),"扫码失败，请重试");
                }
              }});

  }

}
