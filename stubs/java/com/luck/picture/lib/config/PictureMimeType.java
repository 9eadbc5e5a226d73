// Stand-in for PictureSelector 2.2 com.luck.picture.lib.config.PictureMimeType (media types 1 image,
// 2 video, 3 audio).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofAudio() {
        return 3;
    }

    public static int isPictureType(String pictureType) {
        return pictureToVideo(pictureType);
    }

    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) {
            return 2;
        } else if (pictureType != null && pictureType.startsWith("audio")) {
            return 3;
        }
        return 1;
    }
}
