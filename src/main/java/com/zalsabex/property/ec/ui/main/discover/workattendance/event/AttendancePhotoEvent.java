/*
 * Posted on the default EventBus by the liveness screen when the user confirms a captured photo:
 * the saved file path and the three results of the face check, read by the punch screen.
 */
package com.zalsabex.property.ec.ui.main.discover.workattendance.event;

public class AttendancePhotoEvent {
    private final String photoPath;
    private final boolean isFaker;
    private final boolean haveFace;
    private final boolean haveMultiFace;

    public AttendancePhotoEvent(String photoPath, boolean isFaker, boolean haveFace, boolean haveMultiFace) {
        this.photoPath = photoPath;
        this.isFaker = isFaker;
        this.haveFace = haveFace;
        this.haveMultiFace = haveMultiFace;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public boolean isFaker() {
        return isFaker;
    }

    public boolean isHaveFace() {
        return haveFace;
    }

    public boolean isHaveMultiFace() {
        return haveMultiFace;
    }
}
