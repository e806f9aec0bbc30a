/*
 * A job object to pick for a patrol job; select is null when it is not in the job.
 */
package com.zalsabex.property.ec.ui.main.discover.mobilejob.bean;

/**
 * Mutable holder of one job object's ids, name, address and code. Every field is a String or a
 * boxed Boolean, so each one reads null until it is set.
 */
public class JobObject {
    private String id;
    private String name;
    private String address;
    private String code;
    private String areaId;
    private String recordingId;
    /**
     * select is a boxed Boolean with three states: true, false or null. Test it with
     * Boolean.TRUE.equals(isSelect()), because unboxing a null into a boolean throws
     * NullPointerException.
     */
    private Boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getRecordingId() {
        return recordingId;
    }

    public void setRecordingId(String recordingId) {
        this.recordingId = recordingId;
    }

    public Boolean isSelect() {
        return select;
    }

    public void setSelect(Boolean select) {
        this.select = select;
    }

}
