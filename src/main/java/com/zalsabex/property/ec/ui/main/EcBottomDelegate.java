/*
 * Main screen with four bottom tabs, work orders, contacts, workbench and settings, each backed by
 * its own delegate. setItems fixes the tab order and sets up the badge configurator that
 * setBadgeView later uses, so it must run before badges are attached. On resume the launcher icon
 * badge is reset to zero. getCompanyInformation and finalLoading each check an AccountManager
 * state and push a setup screen as a single task when that state is false.
 */
package com.zalsabex.property.ec.ui.main;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.widget.RelativeLayout;

import com.zalsabex.property.app.AccountManager;
import com.zalsabex.property.app.Tyj;
import com.zalsabex.property.delegate.bottom.BaseBottomDelegate;
import com.zalsabex.property.delegate.bottom.BottomItemDelegate;
import com.zalsabex.property.delegate.bottom.BottomTabBean;
import com.zalsabex.property.delegate.bottom.ItemBuilder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.discover.DiscoverDelegate;
import com.zalsabex.property.ec.ui.main.index.worklist.WorkOrderFragment;
import com.zalsabex.property.ec.ui.main.personal.PersonalDelegate;
import com.zalsabex.property.ec.ui.main.personal.initialization.Identification.IdentificationAddDelegate;
import com.zalsabex.property.ec.ui.main.personal.initialization.bean.CompanyInformationBean;
import com.zalsabex.property.ec.ui.main.personal.initialization.companyinformation.CompanyInformationDelegate;
import com.zalsabex.property.ec.ui.main.personal.initialization.companyinformation.CompanyInformationHandler;
import com.zalsabex.property.ec.ui.main.sort.SortDelegate;
import com.zalsabex.property.ec.util.badgeShow.BadgeKey;
import com.zalsabex.property.ec.util.badgeShow.BadgeView;
import com.zalsabex.property.ec.util.badgeShow.Configurator;
import com.zalsabex.property.ec.util.database.bean.UserProfile;
import com.zalsabex.property.ec.util.database.db.UserProfileDb;
import com.zalsabex.property.net.RestClient;
import com.zalsabex.property.net.callback.IError;
import com.zalsabex.property.net.callback.IFailure;
import com.zalsabex.property.net.callback.ISuccess;
import com.zalsabex.property.util.constant.Constants;

import java.util.LinkedHashMap;

import me.leolin.shortcutbadger.ShortcutBadger;

import q.rorbin.badgeview.Badge;

public class EcBottomDelegate extends BaseBottomDelegate {
    /**
     * Assigned in setItems and null until then, so setBadgeView depends on setItems having run
     * first.
     */
    public Configurator mConfigurator;

    @Override
    public LinkedHashMap<BottomTabBean, BottomItemDelegate> setItems(ItemBuilder builder) {
        // LinkedHashMap keeps insertion order, which becomes the tab order and the indexes that
        // setBadgeView and setIndexDelegate rely on.
        final LinkedHashMap<BottomTabBean, BottomItemDelegate> items = new LinkedHashMap<>();
        items.put(new BottomTabBean("{fa-file-text-o}", R.mipmap.work_order_unpressed, R.mipmap.work_order_pressed, "工单"),new WorkOrderFragment());
        items.put(new BottomTabBean("{fa-sort}", R.mipmap.contacts_unpressed, R.mipmap.contacts_pressed, "联系人"), new SortDelegate());
        items.put(new BottomTabBean("{fa-compass}", R.mipmap.work_bench_unpressed, R.mipmap.work_bench_pressed, "工作台"), new DiscoverDelegate());
        items.put(new BottomTabBean("{fa-user}", R.mipmap.set_unpressed, R.mipmap.set_pressed, "设置"),new PersonalDelegate());
        BadgeView.init();
        mConfigurator = BadgeView.getConfigurator();
        // The map that builder.addItems(items).build() produces is what gets returned, not items
        // itself.
        return builder.addItems(items).build();
    }

    @Override
    public int setIndexDelegate() {
        // Index 0 opens the work order tab first.
        return 0;
    }

    @Override
    public int setClickedColor() {
        // The hex string is parsed into an ARGB int used as the clicked tab color.
        return Color.parseColor("#313F8B");
    }

    public Badge badge = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the launcher icon's badge count each time this screen resumes.
        ShortcutBadger.applyCount(Tyj.getApplication(), 0);
    }

    public void getCompanyInformation() {
        // The flag is set before the request is sent, so only a call made while it is false sends
        // the query. Errors and failures reset the flag so that a later call sends it again.
        if (!AccountManager.getCompanyInformationFistState()) {
            AccountManager.setCompanyInformationFistState(true);
            // The account ID for the query comes from the stored user profile, which must exist,
            // since its getter is called without a null check.
            UserProfile use = UserProfileDb.getInstance().selectData();
            final CompanyInformationBean mCompanyInformation = new CompanyInformationBean();
            mCompanyInformation.setAccountId(use.getAccountId());
            // Builds the request with the bean as its parameters and sends it with postHeader.
            RestClient.builder()
                    .params(mCompanyInformation)
                    .url(Constants.COMPANY_INFORMATION)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(String response) {
                            // The response goes to the handler first, and only then is the company
                            // information state read; if that state is false, the company
                            // information screen is started as a single task.
                            CompanyInformationHandler.onCompanyInformationQuery(response);
                            // 未添属性
                            if (!AccountManager.getCompanyInformationState()) {
                                getSupportDelegate().start(new CompanyInformationDelegate(), SINGLETASK);
                            }
                        }
                    })
                    .error(new IError() {
                        @Override
                        public void onError(String coder, String msg) {
                            AccountManager.setCompanyInformationFistState(false);
                        }
                    })
                    .failure(new IFailure() {
                        @Override
                        public void onFailure() {
                            AccountManager.setCompanyInformationFistState(false);
                        }
                    })
                    .build()
                    .postHeader();
        }
    }

    @Override
    public void onBackPressListener() {

    }

    @Override
    public void setBadgeView(RelativeLayout item, int index) {
        // Indexes follow the tab order from setItems: 0 work orders, 1 contacts, 2 workbench, 3
        // settings. Any other index gets no badge.
        switch (index) {
            case 0:
                mConfigurator.withIthemBadgeView(item, BadgeKey.TAB_TASK);
                break;
            case 1:
                mConfigurator.withIthemBadgeView(item, BadgeKey.TAB_CONTACT);
                break;
            case 2:
                mConfigurator.withIthemBadgeView(item, BadgeKey.TAB_WORKBENCH);
                break;
            case 3:
                mConfigurator.withIthemBadgeView(item, BadgeKey.TAB_SET);
                break;

        }
    }

    @Override
    public void finalLoading() {
        // When the query-by-account state is false, the identification screen starts 500 ms later
        // on the app handler, not at once.
        if (!AccountManager.getQueryByAccountState()) {
            Tyj.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSupportDelegate().start(new IdentificationAddDelegate(), SINGLETASK);
                }
            }, 500);
        }
    }
}
