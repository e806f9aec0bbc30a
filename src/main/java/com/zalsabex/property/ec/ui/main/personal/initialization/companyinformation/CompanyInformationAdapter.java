/*
 * Binds company and project rows to a list. The constructor registers one view type with the
 * item_projectselection layout. On each bind, convert() fills the row with its company name, its
 * project name and its selection state.
 */
package com.zalsabex.property.ec.ui.main.personal.initialization.companyinformation;

import androidx.appcompat.widget.AppCompatTextView;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalsabex.property.ec.R;
import com.zalsabex.property.ec.ui.main.personal.initialization.InitializationType;
import com.zalsabex.property.ec.util.database.bean.CompanyInformation;

import java.util.List;

public class CompanyInformationAdapter extends BaseMultiItemQuickAdapter<CompanyInformation, BaseViewHolder> {


    /**
     * The list passed in becomes the adapter's data. This adapter registers a layout only for
     * COMPANY_INFORMATION_ITEM rows.
     */
    public CompanyInformationAdapter(List<CompanyInformation> data) {
        super(data);
        addItemType(InitializationType.COMPANY_INFORMATION_ITEM, R.layout.item_projectselection);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyInformation item) {
        switch (holder.getItemViewType()) {
            case InitializationType.COMPANY_INFORMATION_ITEM:
                RadioButton radioButton = holder.getView(R.id.rb);
                AppCompatTextView tvCompany = holder.getView(R.id.tv_company);
                AppCompatTextView tvProject = holder.getView(R.id.tv_project);

                tvCompany.setText("公司 ： " + item.getCompanyName());
                tvProject.setText("项目 ： " + item.getProjectName());
                // Set on every bind, so a recycled row shows this item's isSelect flag and not the
                // check left from an earlier row.
                radioButton.setChecked(item.getIsSelect());
                break;
            default:
                break;
        }
    }
}
