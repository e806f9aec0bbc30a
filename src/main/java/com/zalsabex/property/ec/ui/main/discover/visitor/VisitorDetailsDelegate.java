/*
 * Shows the details of one visitor invitation, which is handed in as a serialized
 * MultipleItemEntity. newInstance stores the entity in the arguments and onCreate reads it back
 * into mEntity before any view work happens. onBindView sets up the recycler and then fills mDates
 * with a header row copied from the entity. If the entity's gating-codes field holds a non-empty
 * JSON array, it then adds a small "门控机" title row and one row per array element. The adapter is
 * built once over that list, and row touches go to VisitorsDetailsClickListener together with the
 * original entity.
 */
package com.zalsabex.property.ec.ui.main.discover.visitor;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ObjectUtils;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.visitor.adapter.VisitorsDetailsAdapter;
import com.zalsabex.property.ec.ui.main.discover.visitor.bean.VisitorsFields;
import com.zalsabex.property.ec.ui.main.discover.visitor.clicklistener.VisitorsDetailsClickListener;
import com.zalsabex.property.ui.recycler.BaseDecoration;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 被邀人详情
 */

public class VisitorDetailsDelegate extends TyjDelegate {
    /**
     * Key under which newInstance stores the entity and onCreate reads it back.
     */
    public static final String MULTIPLEENTITY = "MultipleEntity";
    /**
     * Stays null when the delegate has no arguments, and initTitle and initListDate read from it,
     * so instances are meant to come from newInstance.
     */
    private MultipleItemEntity mEntity= null;
    private VisitorsDetailsAdapter mAdapter;
    /**
     * Rows in display order: the header, then the optional small title and gate rows; the adapter
     * is built on this same list object.
     */
    private List<MultipleItemEntity> mDates = new ArrayList<>();
    private List<MultipleItemEntity > friendList = new ArrayList<>();

    public static VisitorDetailsDelegate newInstance(MultipleItemEntity entity) {
        Bundle args = new Bundle();
        // The entity goes into the Bundle through putSerializable, so it must be Serializable.
        args.putSerializable(MULTIPLEENTITY,entity);
        VisitorDetailsDelegate fragment = new VisitorDetailsDelegate();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            // onCreate runs before onBindView, so mEntity is set before initTitle and initListDate
            // read it.
            mEntity = (MultipleItemEntity) args.getSerializable(MULTIPLEENTITY);
        }
    }
    @Override
    public Object setLayout() {
        return R.layout.delegate_visitors_details;
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("访客详情").
                setTitleLeft();
        // The recycler is configured before initAdapter because setDate only attaches an adapter
        // when mRecyclerView is non-null.
        initRecyclerView();
        initAdapter();
    }

    @Override
    public void onBackPressListener() {

    }
    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;

    private void initRecyclerView(){
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(BaseDecoration.create(ContextCompat.getColor(getContext(),R.color.app_background),5));
        // The listener gets the parent entity passed in through newInstance, not the row entities
        // built below.
        mRecyclerView.addOnItemTouchListener(new VisitorsDetailsClickListener(this,mEntity));
        mRecyclerView.setItemAnimator(null);
    }
    private  void initAdapter(){
       // The header must be added first so that it sits at position 0, above any gate rows.
       initTitle();
       initListDate();
    }
    private void initTitle(){
        final MultipleItemEntity title = MultipleItemEntity.builder()
                .setItemType(ItemType.ITEM_VISITOR_DETAILS_TITLE)
                .setField(VisitorsFields.TYPE, mEntity.getField(VisitorsFields.TYPE))
                .setField(VisitorsFields.BUILDING_FULL_NAME, mEntity.getField(VisitorsFields.BUILDING_FULL_NAME))
                .setField(VisitorsFields.INVITATION_TIME, mEntity.getField(VisitorsFields.INVITATION_TIME))
                .setField(VisitorsFields.VISITOR_TYPE, mEntity.getField(VisitorsFields.VISITOR_TYPE))
                .build();
        mDates.add(title);
    }

    private void initSmailTitle() {
        final MultipleItemEntity title = MultipleItemEntity.builder()
                .setItemType(ItemType.ITEM_VISITOR_SMALL_TITLE)
                .setField(VisitorsFields.REMARK, "门控机")
                .build();
        mDates.add(title);
    }

    private void initListDate() {
        // A null or empty field skips all gate rows, leaving only the header; for example, an
        // array of two objects gives four rows: header, small title and two list rows.
        String mGatingCodes = mEntity.getField(VisitorsFields.VISITOR_GATING_CODES);
        if(!ObjectUtils.isEmpty(mGatingCodes)){
            JSONArray dataArray  = JSON.parseArray(mGatingCodes);
            // An empty array "[]" also skips the small title, so the title never appears without
            // rows under it.
            if(!ObjectUtils.isEmpty(dataArray)){
                initSmailTitle();
                final int JSONArraySize = dataArray.size();
                for (int i = 0; i <JSONArraySize; i++) {
                    final JSONObject data = dataArray.getJSONObject(i);
                    // fastjson's getString returns null for a missing key, so a gate row can carry
                    // null fields.
                    final String visitorId = data.getString("visitorId");
                    final String gatingCode = data.getString("gatingCode");
                    final String gatingAddress = data.getString("gatingAddress");
                    final String mkjAccount = data.getString("mkjAccount");

                    final MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(ItemType.ITEM_VISITOR_DETAILS_LIST)
                            .setField(VisitorsFields.ID,visitorId)
                            .setField(VisitorsFields.GATING_CODE, gatingCode)
                            .setField(VisitorsFields.GATING_ADDRESS, gatingAddress)
                            .setField(VisitorsFields.mkjAccount, mkjAccount )
                            .setField(VisitorsFields.VISITOR_TYPE, mEntity.getField(VisitorsFields.VISITOR_TYPE))
                            .build();
                    mDates.add(entity);
                }
            }
        }
        // Called even when no gate rows were added, so the header alone is still shown.
        setDate();
    }
    private void setDate(){
        if (mRecyclerView!=null){
            // The adapter is created only once, and later calls do nothing, so rows added to
            // mDates afterwards are not announced to it.
            if(mAdapter==null){
                mAdapter = new VisitorsDetailsAdapter (mDates);
                mRecyclerView.setAdapter(mAdapter);
            }
        }
    }

}
