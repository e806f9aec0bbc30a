/*
 * Content pane that shows either a list of buildings or a single fixed category row, and routes
 * taps through ContentOnClickListener. Its three arguments (building code, type and item) are read
 * in onCreate, and onBindView then sets up the recycler and loads data. Type "house" posts a
 * request with the stored company and project ids plus the building code, and builds rows from the
 * response. "publicAsset" and "gongchengshigong" each build one local row without a request. Both
 * paths give the adapter this delegate's parent cast to PropertyTableDelegate, so the pane has to
 * be hosted inside that screen.
 */
package com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.content;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usewater.tabaleProperty.PropertyTableDelegate;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;
import com.zalsabex.property.util.constant.Constants;
import com.zalsabex.property.util.constant.TyjPreferenceKey;
import com.zalsabex.property.util.show.TyjSnackBar;
import com.zalsabex.property.util.storage.TyjPreference;

import java.util.List;

public class ContentDelegate extends TyjDelegate {

    /**
     * Bound to the recycler in the layout from setLayout through the BindView annotation.
     */
    @BindView(R2.id.rv_vertical_list_contact)
    RecyclerView mRecyclerView = null;

    private static final String BUILDING_CODE = "BUILDING_CODE";
    private static final String TYPE = "TYPE";
    private static final String ITEM = "ITEM";
    /**
     * These type values choose the data source in initData and SetDate.
     */
    private static final String HOUSE = "house";
    private static final String PUBLIC_ASSET = "publicAsset";
    private static final String GONG_CHENG_SHI_GONG = "gongchengshigong";
    private String buildingCode = "";
    private String type = "";
    private String item = "";

    public static ContentDelegate newInstance(String buildingCode, String type, String item) {
        Bundle args = new Bundle();
        args.putString(BUILDING_CODE, buildingCode);
        args.putString(TYPE, type);
        args.putString(ITEM, item);
        ContentDelegate fragment = new ContentDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            // Keys absent from the Bundle yield null here, which replaces the empty-string
            // defaults.
            buildingCode = args.getString(BUILDING_CODE);
            type = args.getString(TYPE);
            item = args.getString(ITEM);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_list_contact;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The recycler is set up before data loads, so its layout manager and tap listener are in
        // place when an adapter is attached.
        initRecyclerView();
        initData();
    }

    @Override
    public void onBackPressListener() {

    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // The listener gets this delegate so it can start screens through this delegate's parent.
        mRecyclerView.addOnItemTouchListener(new ContentOnClickListener(this));
        // With no item animator, rows appear without change animations.
        mRecyclerView.setItemAnimator(null);

    }

    private void initData() {
        // Any type other than "house", including null, goes to SetDate.
        if (HOUSE.equals(type)) {
            http_getBuilding_Code();
        } else {
            SetDate(type, item);
        }
    }

    public void http_getBuilding_Code() {
        // Company id and project code are read from the stored app profile each time the request
        // is built.
        RestClient restClient = RestClient.builder()
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey
                        .Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey
                        .Project_Code.name()))
                .params("buildingCode",buildingCode)
                .url(Constants.WMETER_GETBUILDINGBYCODE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // item is copied into every row, so the click listener can pick the target
                        // screen.
                        final List<MultipleItemEntity> CONTACTSLIST =
                                new ContentDataConverter().convert(response, item);

                        // The cast fails with ClassCastException if the parent is not a
                        // PropertyTableDelegate.
                        final PropertyTableDelegate PROPERTYTABLEDELEGATE =
                                (PropertyTableDelegate) getParentDelegate();

                        final ContentAdapter ADAPTER = new ContentAdapter(CONTACTSLIST,
                                PROPERTYTABLEDELEGATE);
                        // The recycler field is checked because the response arrives
                        // asynchronously, and the view may be gone by then.
                        if (ADAPTER != null && mRecyclerView != null) {
                            mRecyclerView.setAdapter(ADAPTER);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String code, String msg) {
                        // Server-reported errors show the server's message. Transport failures
                        // below show a fixed network-failure text.
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build();
        restClient.post();
    }

    /**
     * Only publicAsset and gongchengshigong produce a row. For any other type, list stays null and
     * the adapter is built with null.
     */
    private void SetDate(String type, String item) {
        List<MultipleItemEntity> list = null;
        if (PUBLIC_ASSET.equals(type)) {
            list = new ContentDataConverter().convertPublicAsset(item);
        } else if (GONG_CHENG_SHI_GONG.equals(type)) {
            list = new ContentDataConverter().convertGongchengshigong(item);
        }

        final PropertyTableDelegate PROPERTYTABLEDELEGATE =
                (PropertyTableDelegate) getParentDelegate();

        final ContentAdapter ADAPTER = new ContentAdapter(list,
                PROPERTYTABLEDELEGATE);
        if (ADAPTER != null && mRecyclerView != null) {
            mRecyclerView.setAdapter(ADAPTER);
        }
    }
}
