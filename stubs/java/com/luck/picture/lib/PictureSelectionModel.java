// Stand-in for PictureSelector 2.2 com.luck.picture.lib.PictureSelectionModel: the picker settings (only the
// number of files, compression and the media type change what the stand-in hands back), forResult() and
// the external preview (a dialog showing the picture).
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private final boolean camera;
    private int maxSelectNum = 9;
    private boolean compress;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean isCompress) {
        compress = isCompress;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean previewEggs) {
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int cropCompressQuality) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int size) {
        return this;
    }

    /**
     * No picker opens: the result is built from PictureSelector.pickedPaths and delivered later on
     * the main thread, in place of the library's selection activity.
     */
    public void forResult(final int requestCode) {
        final ArrayList<LocalMedia> result = new ArrayList<>();
        for (String path : PictureSelector.pickedPaths) {
            // Camera mode caps the result at one file, otherwise at maxSelectNum (default 9); with
            // maxSelectNum 0 the loop stops before the first path, giving RESULT_CANCELED with
            // null data.
            if (result.size() == (camera ? 1 : maxSelectNum)) {
                break;
            }
            LocalMedia media = new LocalMedia(path, 0, mimeType, "image/jpeg");
            if (compress) {
                // The compress path is the original file itself; the library writes a compressed
                // copy.
                media.setCompressPath(path);
                media.setCompressed(true);
            }
            result.add(media);
        }
        final Intent data = result.isEmpty() ? null : new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, result);
        final int resultCode = result.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (selector.getFragment() != null) {
                selector.getFragment().onActivityResult(requestCode, resultCode, data);
                return;
            }
            try {
                // onActivityResult is protected; the result is handed to the activity as Android would.
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(selector.getActivity(), requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Shows only the picture at position, closed by a tap; the library opens a swipeable preview
     * of all medias.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        LocalMedia media = medias.get(position);
        Activity activity = selector.getActivity();
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(activity);
        image.setOnClickListener(v -> dialog.dismiss());
        Glide.with(activity).load(media.isCompressed() ? media.getCompressPath() : media.getPath()).into(image);
        dialog.setContentView(image);
        dialog.show();
    }
}
