/*
 * DataConverter subclass whose convert() returns null and builds no MultipleItemEntity rows.
 */
package com.zalsabex.property.ec.ui.main.personal.initialization.companyinformation;

import com.zalsabex.property.ui.recycler.DataConverter;
import com.zalsabex.property.ui.recycler.MultipleItemEntity;

import java.util.ArrayList;

public class CompanyInformationDataConverter extends DataConverter {


    @Override
    public ArrayList<MultipleItemEntity> convert() {
        return null;

    }

}
