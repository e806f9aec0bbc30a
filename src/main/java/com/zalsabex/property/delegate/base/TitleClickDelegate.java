/*
 * Base screen delegate that turns a shared title bar layout (toolbar, centered title text, left
 * icon, right text and search label) into the activity's support action bar, with fluent setters
 * that return this for chaining. initRootView must run first: it looks up the views, registers
 * this class as their click listener and calls initToolbar, so the setters rely on those fields
 * already being assigned. An error placeholder is inflated lazily from a ViewStub and shown by
 * hiding the root's child containers while leaving the toolbar alone; hiddenErrorView reverses
 * that. Subclasses shape the options menu through setMenuLayout or onMenuLayout and receive clicks
 * through empty hook methods.
 */
package com.zalsabex.property.delegate.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.view.MenuItemCompat;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ViewStubCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.joanzapata.iconify.widget.IconTextView;
import com.zalsabex.property.R;
import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.util.callback.CallbackManager;
import com.zalsabex.property.util.callback.CallbackType;
import com.zalsabex.property.util.callback.IGlobalCallback;

import java.lang.reflect.Field;

@SuppressWarnings("ALL")
public abstract class TitleClickDelegate extends BaseDelegate implements View.OnClickListener {

    private static final String TAG = "TitleClickDelegate";
    private Toolbar mTiteToolbar;
    private AppCompatTextView mTitle;
    private IconTextView mtiteLeft;
    private AppCompatTextView mTitle_right;
    private IconTextView mTitle_searchView;
    /**
     * Shared Glide options for the error image: center crop, the same mipmap as placeholder and
     * error fallback, full disk caching and no fade-in.
     */
    private static final RequestOptions OPTIONS =
            new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.vehicle_audit)
                    .error(R.mipmap.vehicle_audit)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate();


    //顶层视图
    private ViewGroup TitleRootView;
    private Handler handler = new Handler();
    private String tvLoadFailureText = null;
    private Boolean isShow = true;
    /**
     * Assigned only when a MenuLayout supplies a query hint; otherwise it stays null, so
     * subclasses must check it before use.
     */
    public SearchView mSearchView = null;
    public SearchView.SearchAutoComplete mSearchAutoComplete;

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void initRootView(View rootView) {
        super.initRootView(rootView);
        // The root is kept as a ViewGroup because the error-view logic walks its direct children;
        // a root that is not a ViewGroup makes this cast throw ClassCastException.
        TitleRootView = (ViewGroup) rootView;

        mTitle = (AppCompatTextView) rootView.findViewById(R.id.title_text);
        mtiteLeft = (IconTextView) rootView.findViewById(R.id.title_Left);
        mTiteToolbar = (Toolbar) rootView.findViewById(R.id.title_Toolbar);
        mTitle_right = (AppCompatTextView) rootView.findViewById(R.id.title_right);
        mTitle_searchView = (IconTextView) rootView.findViewById(R.id.title_SearchView);
        // The layout must contain all these ids; a missing title_Left, title_right or
        // title_SearchView makes the setOnClickListener calls below throw NullPointerException.
        mStubNoItem = (ViewStubCompat) rootView.findViewById(R.id.stub_no_item);
        mtiteLeft.setOnClickListener(this);
        mTitle_right.setOnClickListener(this);
        mTitle_searchView.setOnClickListener(this);
        // Runs after the lookups because initToolbar reads mTiteToolbar through getToolbar.
        initToolbar();
    }

    /**
     * 展示加载错误的默认界面
     */
    public TitleClickDelegate showErrorView(String text) {
        return showErrorView(text, null);
    }


    /**
     * A ViewStub can be inflated only once, so the inflated view is cached in stubView and reused
     * on later calls.
     */
    private ViewStubCompat mStubNoItem;

    View stubView = null;
    private RelativeLayout llLoadFailure;
    private AppCompatTextView tvLoadFailure;

    @SuppressLint("RestrictedApi")
    public TitleClickDelegate showErrorView(String text, View.OnClickListener onClickListener) {
        try {
            if (stubView == null) {
                // Inflating a stub that has already left its parent throws; the empty catch
                // swallows that, and the finally block still binds views from whatever stubView
                // holds.
                stubView = mStubNoItem.inflate();
            }
        } catch (Exception e) { //可能已经被加载过，显示出来即可
        } finally {

            if (null != stubView) {
                llLoadFailure = (RelativeLayout) stubView.findViewById(R.id.ll_load_failure);
                tvLoadFailure = (AppCompatTextView) stubView.findViewById(R.id.tv_load_failure);
                // A null listener makes the failure area inert; a non-null one makes it clickable
                // and routes taps to the caller, for example a retry action.
                if (onClickListener == null) {
                    llLoadFailure.setClickable(false);
                } else {
                    llLoadFailure.setClickable(true);
                    llLoadFailure.setOnClickListener(onClickListener);
                }
            }
        }

        if (null != TitleRootView) { //隐藏其他界面,显示自己
            HiddenChildControl(TitleRootView);
            // Null or empty text keeps the message already shown in the layout.
            if (!ObjectUtils.isEmpty(text)) {
                tvLoadFailure.setText(text);
            }
        }
        return this;
    }

    private ImageView ivLoadFailure;

    /**
     * Uses the same lazy stub inflation as showErrorView, but loads a drawable resource into the
     * failure ImageView instead of setting text or click behavior.
     */
    public TitleClickDelegate showErrorViewImage(@DrawableRes int mImage) {
        try {
            if (stubView == null) {
                stubView = mStubNoItem.inflate();
            }
        } catch (Exception e) { //可能已经被加载过，显示出来即可
        } finally {
            if (null != stubView) {
                llLoadFailure = (RelativeLayout) stubView.findViewById(R.id.ll_load_failure);
                tvLoadFailure = (AppCompatTextView) stubView.findViewById(R.id.tv_load_failure);
                ivLoadFailure = (ImageView) stubView.findViewById(R.id.iv_load_failure);
            }
        }

        if (null != TitleRootView) { //隐藏其他界面,显示自己
            HiddenChildControl(TitleRootView);
            // getContext returns null once the delegate is detached, and in that case the Glide
            // load is skipped.
            if (!ObjectUtils.isEmpty(mImage) &&
                    getContext() != null) {
                Glide.with(getContext())
                        .load(mImage)
                        .apply(OPTIONS)
                        .into(ivLoadFailure);
            }
        }
        return this;
    }

    public TitleClickDelegate hiddenErrorView() {

        if (null != TitleRootView) { //显示其他界面,隐藏错误界面
            // Reverses HiddenChildControl using the same matching rules.
            ShowChildControl(TitleRootView);
        }
        return this;
    }

    private TitleClickDelegate showErrorViewRefresh() {
        onErrorViewRefresh();
        return this;
    }

    /**
     * Refresh hook for subclasses; the base implementation does nothing.
     */
    public void onErrorViewRefresh() {

    }

    //隐藏所有子控件
    private void HiddenChildControl(final ViewGroup parentView) {
        if (null != parentView) {
            final int j = parentView.getChildCount();
            for (int i = 0; i < j; i++) {

                final View child = parentView.getChildAt(i);

                // The stub, or the inflated layout matched by the ll_load_failure id, is shown,
                // the Toolbar is left untouched and every other ViewGroup child is hidden; plain
                // non-group views keep their visibility. Example: with children Toolbar,
                // RecyclerView and the failure layout, the toolbar stays, the RecyclerView goes
                // GONE and the failure layout becomes VISIBLE.
                if (child instanceof ViewStubCompat || child.getId() == R.id.ll_load_failure) {
                    child.setVisibility(View.VISIBLE);
                } else if (child instanceof Toolbar) {
                    // 标题栏保持不变
                } else if (child instanceof ViewGroup) {
                    child.setVisibility(View.GONE);
                }
            }
        }
    }

    //显示所有子控件
    private void ShowChildControl(final ViewGroup parentView) {
        if (null != parentView) {
            final int j = parentView.getChildCount();
            for (int i = 0; i < j; i++) {

                final View child = parentView.getChildAt(i);

                // Mirror of HiddenChildControl: the failure views go GONE and the other container
                // children become VISIBLE again.
                if (child instanceof ViewStubCompat || child.getId() == R.id.ll_load_failure) {
                    child.setVisibility(View.GONE);
                } else if (child instanceof Toolbar) {
                    // 标题栏保持不变
                } else if (child instanceof ViewGroup) {
                    child.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sends the inverse of the flag to the callback registered under Error_View_Refresh, so
     * passing true delivers false; nothing happens if no callback is registered. The parameter
     * shadows the isShow field.
     */
    public void setCallbackShowError(Boolean isShow) {
        IGlobalCallback<Boolean> callback = CallbackManager
                .getInstance()
                .getCallback(CallbackType.Error_View_Refresh);
        if (callback != null) {
            callback.executeCallback(!isShow);
        }
    }

    private void initToolbar() {
        //获取状态栏高度
        if (Build.VERSION.SDK_INT >= 19) {
            getProxyActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getToolbar().setPadding(0, getStatusBarHeight(getContext()), 0, 0);
        }
        setHasOptionsMenu(true);
        // The toolbar becomes the activity's action bar, which is what makes onCreateOptionsMenu
        // inflate into it and what lets setTitleLeft later enable the home button.
        getProxyActivity().setSupportActionBar(getToolbar());
        getProxyActivity().getSupportActionBar().setHomeButtonEnabled(false); //设置返回键不可用
        getProxyActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getProxyActivity().getSupportActionBar().setDisplayShowTitleEnabled(false); //不显示标题
    }

    /**
     * Get the status bar height.
     *
     * @param context The context.
     * @return the status bar's height
     */
    public static int getStatusBarHeight(Context context) {
        // A 25dp fallback is used when reflection fails; at density 3.0 that is 75px.
        int result = dip2px(context, 25f);
        try {
            //获取status_bar_height资源的ID
            @SuppressLint("PrivateApi")
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(o).toString());
            result = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 25dp
        // at density 1.5 gives 37.5 + 0.5, which becomes 38.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A true result means the subclass built the menu itself, so the default MenuLayout path
        // is skipped.
        if (!onMenuLayout(menu, inflater)) {
            // Clearing first keeps repeated menu creation from duplicating items.
            menu.clear();
            final MenuLayout mLayout = setMenuLayout();
            if (mLayout != null) {

                inflater.inflate(mLayout.getMenuLayout(), menu);

                if (!ObjectUtils.isEmpty(mLayout.getmOnMenuItemClickListener())) {
                    getToolbar().setOnMenuItemClickListener(mLayout.getmOnMenuItemClickListener());
                }

                if (!ObjectUtils.isEmpty(mLayout.getQueryHint())) {
                    // A query hint means the menu layout must contain action_search with a
                    // SearchView action view; otherwise the cast or setQueryHint fails.
                    MenuItem searchItem = menu.findItem(R.id.action_search);
                    mSearchView = (SearchView) MenuItemCompat.getActionView(searchItem);
                    mSearchView.setQueryHint(mLayout.getQueryHint());
                    mSearchView.setIconified(true);
                    mSearchAutoComplete =
                            (SearchView.SearchAutoComplete) mSearchView.findViewById(R.id.search_src_text);
                    //是否展示确定按钮
                    if (mLayout.getSubmitButtonEnabled()) {
                        mSearchView.setSubmitButtonEnabled(true);//是否有提交按钮
                    } else {
                        mSearchView.setSubmitButtonEnabled(false);//是否有提交按钮
                    }
                    // Both the hint and the typed text are forced to white.
                    mSearchAutoComplete.setHintTextColor(getResources().getColor(android.R.color.white));
                    mSearchAutoComplete.setTextColor(getResources().getColor(android.R.color.white));
                    if (!ObjectUtils.isEmpty(mLayout.getOnQueryTextListener())) {
                        mSearchView.setOnQueryTextListener(mLayout.getOnQueryTextListener());
                        //回调
                        setMenuAfter(mSearchView, mSearchAutoComplete);
                    }
                }

            }
        }

    }

    /**
     * 回调标题栏按钮的按后
     */
    public void setMenuAfter(SearchView mSearchView, SearchView.SearchAutoComplete mSearchAutoComplete) {

    }

    /**
     * 使用此方法创建
     */
    public MenuLayout setMenuLayout() {
        // The default null means the menu is cleared and nothing is inflated.
        return null;
    }

    /**
     * 当布局文件为空时 提供一个Menu的创建方法
     */
    public Boolean onMenuLayout(Menu menu, MenuInflater inflater) {
        return false;
    }

    @Override
    public void onSupportVisible() {
        // Re-registers this toolbar with the app configurator each time the screen becomes
        // visible, so the globally held toolbar follows the most recently visible screen.
        Tyj.getConfigurator().withHomeTitleToolbar(mTiteToolbar);
    }

    @Override
    public void post(Runnable runnable) {

    }

    public TitleClickDelegate setToolbarTitle(@NonNull String mTitle) {
        mTiteToolbar.setVisibility(View.VISIBLE);
        if (!isConnected()) {
            // The offline marker is appended only when isConnected reports no connection.
            mTiteToolbar.setTitle(mTitle + "(未连接)");
        } else {
            mTiteToolbar.setTitle(mTitle);
        }
        return this;
    }


    public TitleClickDelegate setTitle(@NonNull String mTitle) {
        mTiteToolbar.setVisibility(View.VISIBLE);
        this.mTitle.setVisibility(View.VISIBLE);
        // The toolbar's own title is blanked so that only the centered title text shows.
        mTiteToolbar.setTitle("");
        if (!isConnected()) {
            this.mTitle.setText(mTitle + "(未连接)");
        } else {
            this.mTitle.setText(mTitle);
        }
        return this;
    }

    public void NetworkStatus() {
        // The existing marker is stripped before being re-added so that repeated calls never stack
        // it: "Home(未连接)" becomes "Home" and is suffixed again only if the screen is still
        // offline.
        String mTitle = mTiteToolbar.getTitle().toString().trim()
                .replace("(未连接)", "");
        // An empty toolbar title, such as the one left by setTitle, is not touched, so this
        // refresh affects only titles set through setToolbarTitle.
        if (!ObjectUtils.isEmpty(mTitle)) {
            if (!isConnected()) {
                mTiteToolbar.setTitle(mTitle + "(未连接)");
            } else {
                mTiteToolbar.setTitle(mTitle);
            }
        }

    }

    /**
     * 设置标题栏搜索视图的文字
     */
    public TitleClickDelegate setTitleSearchView(@NonNull String mTitle) {
        mTiteToolbar.setVisibility(View.VISIBLE);
        mTitle_searchView.setVisibility(View.VISIBLE);
        mTitle_searchView.setText(mTitle);
        return this;
    }

    public Toolbar getToolbar() {
        return mTiteToolbar;
    }

    public TitleClickDelegate setTitleRightColor(int color) {
        mTitle_right.setTextColor(color);
        return this;
    }

    public TitleClickDelegate setTitleRightBackGroundDrawble(Drawable drawable) {
        mTitle_right.setBackground(drawable);
        return this;
    }

    public TitleClickDelegate setTitleRight(@NonNull String TitleRight) {
        mTiteToolbar.setVisibility(View.VISIBLE);
        mTitle_right.setVisibility(View.VISIBLE);
        if (mTitle_right != null) {
            mTitle_right.setText(TitleRight);
        }
        return this;
    }

    private Boolean isConnected() {
        // TODO: 检查当前网络状态是否连接
        return true;
    }

    public TitleClickDelegate setTitleLeft() {
        mTiteToolbar.setVisibility(View.VISIBLE);
        // Enabling home-as-up shows the navigation icon; its clicks go to the OnClickTitleLeft
        // hook below.
        getProxyActivity().getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getProxyActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The OnClickTitleLeft hook handles the click; by default it pops the screen.
        mTiteToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickTitleLeft();
            }
        });
        return this;
    }

    public Toolbar getTitleToolbar() {
        return mTiteToolbar;
    }

    public IconTextView getTitleSearchView() {
        return mTitle_searchView;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: the left icon goes back, while the right text and the search
        // label go to subclass hooks. The failure layout id triggers no action here.
        final int i = v.getId();
        if (i == R.id.title_Left) {
            Log.i(TAG, "onClick: title left = ");
            goBack();
        } else if (i == R.id.title_right) {
            OnClickTitleRight();
        } else if (i == R.id.title_SearchView) {
            OnClickTitleSearchView();
        } else if (i == R.id.ll_load_failure) {

        }

    }

    public void OnClickTitleSearchView() {

    }

    public void OnClickTitleLeft() {
        // Overriding this changes only the navigation-icon behavior; the title_Left icon calls
        // goBack instead.
        getSupportDelegate().pop();
    }

    public void OnClickTitleRight() {

    }

    /**
     * 出栈到指定的Fragment
     */
    public void goTo(Class<?> toFragmentClass, boolean isPopTo) {
        popTo(toFragmentClass, isPopTo);
    }

    /**
     * 在子栈中出栈到指定的Fragment
     */
    public void goToChild(Class toFragmentClass, boolean isPopTo) {
        popToChild(toFragmentClass, isPopTo);
    }

    /**
     * 关闭键盘，关闭Delegate
     */
    public void goBack() {
        // The keyboard is hidden before popping so that it does not stay over the previous screen.
        KeyboardUtils.hideSoftInput(getActivity());
        pop();
    }
}
