/*
 * Stand-in for the native face-liveness engine wrapper (a device: it finds faces in a camera frame
 * and scores how live they are). Nothing is detected here: the faces come from the run's setting,
 * the system property "face.liveness.faces" ("left,top,right,bottom,confidence" per face, faces
 * separated by ';') or setFaces(...). With no setting no face is found.
 */
package com.zalsabex.property.ec.ui.main.discover;

import android.content.res.AssetManager;

import com.mv.engine.FaceBox;

import java.util.ArrayList;
import java.util.List;

public class FaceLivenessEngine {

    private static List<FaceBox> sFaces = null;

    public FaceLivenessEngine(AssetManager assetManager) {
    }

    /**
     * The faces every frame shows from now on; null goes back to the system property.
     */
    public static void setFaces(List<FaceBox> faces) {
        sFaces = faces;
    }

    public boolean init() {
        return true;
    }

    public List<FaceBox> getFaceBoxes(byte[] yuv, int width, int height, int orientation) {
        if (sFaces != null) {
            return new ArrayList<>(sFaces);
        }
        final List<FaceBox> faces = new ArrayList<>();
        final String setting = System.getProperty("face.liveness.faces", "");
        for (String face : setting.split(";")) {
            final String[] v = face.trim().split(",");
            if (v.length == 5) {
                faces.add(new FaceBox(Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()),
                        Integer.parseInt(v[2].trim()), Integer.parseInt(v[3].trim()), Float.parseFloat(v[4].trim())));
            }
        }
        return faces;
    }

    /**
     * The first face found, with its liveness confidence; null when there is none.
     */
    public FaceBox detect(byte[] yuv, int width, int height, int orientation, List<FaceBox> faceBoxes) {
        return faceBoxes == null || faceBoxes.isEmpty() ? null : faceBoxes.get(0);
    }
}
