/*
 * Lists the overdue reasons from a string array resource and, on a tap, opens OverdueSignFragment
 * with the chosen reason. The job, object, page and classification values and the sign details
 * arrive as arguments and are passed on unchanged. This fragment adds only the reason's 1-based
 * position and its text. onBindView must create the adapter before it loads the reasons and
 * attaches the click listener, since both steps use the adapter.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.newmobilejob;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalsabex.property.delegate.base.TyjDelegate;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.R2;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.adapter.OverdueReasonAdapter;
import com.zalsabex.property.ec.ui.main.discover.mobilejob.bean.SignDetails;
import com.zalsabex.property.util.SpaceItemDecoration;

import java.util.Arrays;
import java.util.List;

public class OverdueReasonFragment extends TyjDelegate {

    @BindView(R2.id.rv_content)
    RecyclerView rvContent;

    private OverdueReasonAdapter overdueReasonAdapter;

    /**
     * onCreate reads these values from the arguments. A missing int key reads as 0 and a missing
     * object as null.
     */
    private int intentType;
    private SignDetails signDetails;
    private String jobId;
    private String objectId;
    private int pageType;
    private int classifyType;

    @Override
    public Object setLayout() {
        return R.layout.fragment_overdue_reason;
    }

    // 返回新的超期原因
    public static OverdueReasonFragment newInstance(int pageType, int type, int intentType, String jobId, String objectId, SignDetails signDetails) {
        Bundle args = new Bundle();
        args.putInt("INTENT_TYPE", intentType);
        args.putParcelable("SIGN_DETAILS", signDetails);
        args.putString("JOB_ID", jobId);
        args.putInt("classifyType", type);
        args.putString("OBJECT_ID", objectId);
        args.putInt("page_type", pageType);
        OverdueReasonFragment fragment = new OverdueReasonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            intentType = bundle.getInt("INTENT_TYPE");
            signDetails = bundle.getParcelable("SIGN_DETAILS");
            jobId = bundle.getString("JOB_ID");
            objectId = bundle.getString("OBJECT_ID");
            pageType = bundle.getInt("page_type");
            classifyType = bundle.getInt("classifyType");
        }
    }

    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, View rootView) {
        setTitle("超期原因").setTitleLeft();
        // The order matters here, because loadReasons and initListeners both use the adapter
        // created by initRecyclerView.
        initRecyclerView();
        loadReasons();
        initListeners();
    }


    private void initListeners() {
        overdueReasonAdapter.setOnItemClickListener((adapter, view, position) -> this.onReasonClick(adapter, view, position));
    }

    private void onReasonClick(BaseQuickAdapter adapter, View view, int position) {
        // The position becomes a 1-based index. For example, tapping the first row passes 1 along
        // with that row's text.
        List<String> reasons = adapter.getData();
        start(OverdueSignFragment.newInstance(pageType, classifyType, intentType, jobId, objectId,
                position + 1, reasons.get(position), signDetails));
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvContent.setLayoutManager(layoutManager);
        rvContent.addItemDecoration(new SpaceItemDecoration(0, 0, 0, 1));
        overdueReasonAdapter = new OverdueReasonAdapter();
        rvContent.setAdapter(overdueReasonAdapter);
    }

    private void loadReasons() {
        // getContext() is used without a null check, so this must run while the fragment is
        // attached.
        String[] reasons = getContext().getResources().getStringArray(R.array.overdue_reason);
        // The array is wrapped as a fixed-size list, which replaces any data the adapter held
        // before.
        overdueReasonAdapter.setNewData(Arrays.asList(reasons));
    }
}
