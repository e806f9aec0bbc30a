/*
 * Holds one release request record as plain string fields that are filled through setters, passed
 * between screens as a Parcelable, sorted by apply time and shown as a single item type in a
 * multi-type list. The Parcel-reading constructor and writeToParcel must stay in lockstep: both
 * walk the same twenty-three strings in the same order. CREATOR is the entry point Android uses to
 * rebuild an instance from a Parcel on the receiving side.
 */
package com.zalsabex.property.ec.ui.main.discover.releaserules.converter;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalsabex.property.ui.recycler.ItemType;
import com.zalsabex.property.util.timer.TimeUtil;

public class ByBuildingName implements Parcelable, Comparable<ByBuildingName>, MultiItemEntity {

    /**
     * Every field is a String, including times and status codes, so values keep whatever text form
     * they were set with; any of them may be null, and null survives parceling because writeString
     * and readString both carry it.
     */
    private String id;
    private String uuid;
    private String companyId;
    private String projectId;
    private String projectName;
    private String buildingId;
    private String buildingFullName;
    private String ownersAccountCode;
    private String owners;
    private String applicantName;
    private String applicantCard;
    private String applicantCardImg;
    private String applicantMobile;
    private String applicantAccountCode;
    private String applicantIdentity;
    /**
     * applyTime drives compareTo, which parses it with the pattern yyyy-MM-dd HH:mm:ss, so it is
     * expected in that form.
     */
    private String applyTime;
    private String endTime;
    private String licensePlate;
    private String content;
    private String image;
    /**
     * verifyStatus and processStatus hold codes as text, not enums; the enums of the same names in
     * ReleasrbarType carry string codes.
     */
    private String verifyStatus;
    private String processStatus;
    private String channel;

    /**
     * No-argument constructor for building an instance field by field through the setters, as
     * ReleaseBarListConverter does.
     */
    public ByBuildingName() {

    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; a Parcel stores no
     * field names, so adding, removing or reordering one read without the matching write shifts
     * every later value into the wrong field.
     */
    protected ByBuildingName(Parcel in) {
        id = in.readString();
        uuid = in.readString();
        companyId = in.readString();
        projectId = in.readString();
        projectName = in.readString();
        buildingId = in.readString();
        buildingFullName = in.readString();
        ownersAccountCode = in.readString();
        owners = in.readString();
        applicantName = in.readString();
        applicantCard = in.readString();
        applicantCardImg = in.readString();
        applicantMobile = in.readString();
        applicantAccountCode = in.readString();
        applicantIdentity = in.readString();
        applyTime = in.readString();
        endTime = in.readString();
        licensePlate = in.readString();
        content = in.readString();
        image = in.readString();
        verifyStatus = in.readString();
        processStatus = in.readString();
        channel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uuid);
        dest.writeString(companyId);
        dest.writeString(projectId);
        dest.writeString(projectName);
        dest.writeString(buildingId);
        dest.writeString(buildingFullName);
        dest.writeString(ownersAccountCode);
        dest.writeString(owners);
        dest.writeString(applicantName);
        dest.writeString(applicantCard);
        dest.writeString(applicantCardImg);
        dest.writeString(applicantMobile);
        dest.writeString(applicantAccountCode);
        dest.writeString(applicantIdentity);
        dest.writeString(applyTime);
        dest.writeString(endTime);
        dest.writeString(licensePlate);
        dest.writeString(content);
        dest.writeString(image);
        dest.writeString(verifyStatus);
        dest.writeString(processStatus);
        dest.writeString(channel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling;
     * createFromParcel delegates to the Parcel constructor and newArray only allocates an array of
     * the requested size with null slots.
     */
    public static final Creator<ByBuildingName> CREATOR = new Creator<ByBuildingName>() {
        @Override
        public ByBuildingName createFromParcel(Parcel in) {
            return new ByBuildingName(in);
        }

        @Override
        public ByBuildingName[] newArray(int size) {
            return new ByBuildingName[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getBuildingFullName() {
        return buildingFullName;
    }

    public void setBuildingFullName(String buildingFullName) {
        this.buildingFullName = buildingFullName;
    }

    public String getOwnersAccountCode() {
        return ownersAccountCode;
    }

    public void setOwnersAccountCode(String ownersAccountCode) {
        this.ownersAccountCode = ownersAccountCode;
    }

    public String getOwners() {
        return owners;
    }

    public void setOwners(String owners) {
        this.owners = owners;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getApplicantCard() {
        return applicantCard;
    }

    public void setApplicantCard(String applicantCard) {
        this.applicantCard = applicantCard;
    }

    public String getApplicantCardImg() {
        return applicantCardImg;
    }

    public void setApplicantCardImg(String applicantCardImg) {
        this.applicantCardImg = applicantCardImg;
    }

    public String getApplicantMobile() {
        return applicantMobile;
    }

    public void setApplicantMobile(String applicantMobile) {
        this.applicantMobile = applicantMobile;
    }

    public String getApplicantAccountCode() {
        return applicantAccountCode;
    }

    public void setApplicantAccountCode(String applicantAccountCode) {
        this.applicantAccountCode = applicantAccountCode;
    }

    public String getApplicantIdentity() {
        return applicantIdentity;
    }

    public void setApplicantIdentity(String applicantIdentity) {
        this.applicantIdentity = applicantIdentity;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVerifyStatus() {
        return verifyStatus;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(String processStatus) {
        this.processStatus = processStatus;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public int compareTo(@NonNull ByBuildingName o) {
        int i = TimeUtil.timeCompare(o.getApplyTime(),getApplyTime(), "yyyy-MM-dd HH:mm:ss");
        return i;
    }

    @Override
    public int getItemType() {
        return ItemType.LIST_RELEASE_BAR;
    }
}
