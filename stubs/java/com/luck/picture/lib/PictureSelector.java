// Stand-in for PictureSelector 2.2 com.luck.picture.lib.PictureSelector. The gallery and camera are not
// shown: the files the "user" picks are the paths in the stand-in-only list pickedPaths, which a run or a
// test fills. forResult() hands them back, on the main thread, to the caller's onActivityResult
// (RESULT_OK with the media, or RESULT_CANCELED when nothing is picked), where obtainMultipleResult reads them.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    /** Stand-in only: the files the user picks in the gallery (the first one is the camera's photo). */
    public static final List<String> pickedPaths = new ArrayList<>();

    private final Activity mActivity;
    private final Fragment mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /**
     * themeStyleId is ignored in this stub, unlike the library, which applies it as the selector's
     * theme.
     */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, 1, false);
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = data == null ? null : (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT_SELECTION);
        return result == null ? new ArrayList<LocalMedia>() : result;
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    /**
     * This stub hands the file to whatever app handles ACTION_VIEW for the type, where the library
     * opens its own player screen.
     */
    private void view(String path, String type) {
        mActivity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), type));
    }

    Activity getActivity() {
        return mActivity;
    }

    Fragment getFragment() {
        return mFragment;
    }
}
