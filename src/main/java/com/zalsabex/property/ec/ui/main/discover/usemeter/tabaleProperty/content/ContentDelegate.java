/*
 * Shows the content pane's list for the building code, type and item taken from its arguments.
 * onBindView sets up the RecyclerView and then loads data. The "house" type posts a request and
 * converts the JSON reply, while other types build a fixed one-row list locally. Both paths wrap
 * the rows in a ContentAdapter that is given the parent fragment cast to PropertyTableDelegate, so
 * this fragment must be hosted by one or the cast throws. Row taps are handled by
 * ContentOnClickListener.
 */
package com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.content;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.usemeter.tabaleProperty.PropertyTableDelegate;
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
    private static final String BUILDING_CODE = "BUILDING_CODE";
    private static final String TYPE = "TYPE";
    private static final String HOUSE = "house";
    private static final String PUBLIC_ASSET = "publicAsset";
    private static final String GONG_CHENG_SHI_GONG = "gongchengshigong";
    private static final String ITEM = "ITEM";
    /**
     * These "" defaults are overwritten by the argument values, which are null for any key never
     * put into the bundle.
     */
    private String buildingCode = "";
    private String type = "";
    private String item = "";

    @BindView(R2.id.rv_contact_list)
    RecyclerView mRecyclerView;

    public static ContentDelegate newInstance(String buildingCode, String type, String item) {
        Bundle args = new Bundle();
        args.putString(BUILDING_CODE, buildingCode);
        args.putString(TYPE, type);
        args.putString(ITEM, item);
        ContentDelegate delegate = new ContentDelegate();
        delegate.setArguments(args);
        return delegate;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            buildingCode = args.getString(BUILDING_CODE);
            type = args.getString(TYPE);
            item = args.getString(ITEM);
        }
    }

    @Override
    public Object setLayout() {
        return R.layout.delegate_list_contact_meter;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        // The recycler is configured first, so an adapter set by initData, which happens
        // synchronously in the local branch, lands on a view that already has its layout manager
        // and listener.
        initRecyclerView();
        initData();
    }

    @Override
    public void onBackPressListener() {
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // The listener is given this fragment so it can reach the parent delegate and start detail
        // pages from there.
        mRecyclerView.addOnItemTouchListener(new ContentOnClickListener(this));
        mRecyclerView.setItemAnimator(null);
    }

    private void initData() {
        // PropertyTableDelegate always passes "house", so when this pane is opened from that
        // screen, this request branch is the one taken.
        if (HOUSE.equals(type)) {
            http_getBuilding_Code();
        } else {
            SetDate(type, item);
        }

    }

    public void http_getBuilding_Code() {
        // The company and project ids come from stored preferences and the building code from the
        // arguments. The reply arrives later through one of the three callbacks below.
        RestClient.builder()
                .params("companyId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Company_Id.name()))
                .params("projectId", TyjPreference.getCustomAppProfile(TyjPreferenceKey.Project_Code.name()))
                .params("buildingCode", buildingCode)
                .url(Constants.METER_GETBUILDINGBYCODE)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        final List<MultipleItemEntity> data =
                                new ContentDataConverter().convert(response, item);
                        final PropertyTableDelegate delegate = (PropertyTableDelegate) getParentDelegate();
                        final ContentAdapter adapter = new ContentAdapter(data, delegate);
                        // The reply can arrive after the request returns, so the adapter is set
                        // only while the bound RecyclerView field is non-null.
                        if (adapter != null && mRecyclerView != null) {
                            mRecyclerView.setAdapter(adapter);
                        }
                    }
                })
                .error(new IError() {
                    @Override
                    public void onError(String coder, String msg) {
                        // Server-side errors show the message the server sent, while transport
                        // failures below show a fixed network-failure text.
                        TyjSnackBar.showError(msg);
                    }
                })
                .failure(new IFailure() {
                    @Override
                    public void onFailure() {
                        TyjSnackBar.showError("网络连接失败");
                    }
                })
                .build()
                .post();
    }

    private void SetDate(String type, String item) {
        List<MultipleItemEntity> data = null;
        // Only the publicAsset and gongchengshigong types produce a row here.
        if (PUBLIC_ASSET.equals(type)) {
            data = new ContentDataConverter().convertPublicAsset(item);
        } else if (GONG_CHENG_SHI_GONG.equals(type)) {
            data = new ContentDataConverter().convertGongchengshigong(item);
        }
        final PropertyTableDelegate delegate = (PropertyTableDelegate) getParentDelegate();
        final ContentAdapter adapter = new ContentAdapter(data, delegate);
        if (adapter != null && mRecyclerView != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }
}
