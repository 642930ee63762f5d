package config;

import engine.PictureImageEngine;

/**
 * The engines the media picker (PictureSelector) works with.
 */
public final class Engines {
    /**
     * One engine instance serves every picker in the process.
     */
    public static final PictureImageEngine imageEngine = new PictureImageEngine();
}
