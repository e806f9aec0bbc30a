/*
 * The server's job objects of a patrol job.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

import java.util.List;

public class JobObjectListResponse {
    private List<JobObject> data;

    public List<JobObject> getData() {
        return data;
    }

    public void setData(List<JobObject> data) {
        this.data = data;
    }

}
