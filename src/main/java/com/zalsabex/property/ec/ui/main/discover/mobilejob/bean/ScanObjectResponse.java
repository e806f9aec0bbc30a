/*
 * The job object found by a scanned code.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

public class ScanObjectResponse {
    private RecordsBean data;

    public RecordsBean getData() {
        return data;
    }

    public void setData(RecordsBean data) {
        this.data = data;
    }

}
