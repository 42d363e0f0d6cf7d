// Stand-in for the capture SDK's com.lanlazo.misnap.params.FrameLoaderParameters (SDK not
// served): the image-injection settings that replace the camera by a file (generator 0) or a
// replayed folder of frames (generator 1).
package com.lanlazo.misnap.params;

import org.json.JSONObject;

public class FrameLoaderParameters {
    private final int generatorType;
    private final String path;
    private final int fileType;
    private final int fileLocation;
    private final int orientation;

    public FrameLoaderParameters(JSONObject settings) {
        this.generatorType = settings.optInt("GeneratorType", 0);
        this.path = settings.optString("Path", "");
        this.fileType = settings.optInt("FileType", 100);
        this.fileLocation = settings.optInt("FileLocation", 201);
        this.orientation = settings.optInt("Orientation", 1);
    }

    public int getGeneratorType() {
        return generatorType;
    }

    public String getPath() {
        return path;
    }

    /** 100 a compressed image, 101 raw NV21 bytes. */
    public int getFileType() {
        return fileType;
    }

    /** 200 a drawable resource, 201 an asset. */
    public int getFileLocation() {
        return fileLocation;
    }

    /** The activity orientation to request while frames are injected. */
    public int getOrientation() {
        return orientation;
    }
}
