package com.zalsabex.property.ui.flowcamera.viseface;

/**
 * Gets the detection result of each preview frame, on the main thread.
 */
public interface IDataListener {
    void onDetectorData(DetectorData detectorData);
}
