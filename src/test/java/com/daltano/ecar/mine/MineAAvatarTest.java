/*
 * Tests changing the avatar. A small JPEG is written to the cache and queued in
 * PictureSelector.pickedPaths so the picker returns it. Clicking the avatar on the Mine tab opens
 * a dialog, and choosing the album option uploads the file and saves its URL with the member. The
 * test checks the stored URL, the uploaded bytes, the member record on the server and the image
 * shown on the tab. A second test covers unmounted storage and denied permissions.
 */
package com.daltano.ecar.mine;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.daltano.ecar.Backend;
import com.daltano.ecar.MainActivity;
import com.daltano.ecar.R;
import com.daltano.ecar.utils.UserLoginStore;
import com.luck.picture.lib.PictureSelector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: a new avatar, picked, uploaded to the OSS stand-in and saved with the server. */
@RunWith(RobolectricTestRunner.class)
public class MineAAvatarTest {

    /**
     * pickedPaths is static, so a path left behind by one test would be returned by the picker in
     * the next.
     */
    @After
    public void reset() {
        PictureSelector.pickedPaths.clear();
    }

    @Test
    public void pickedPictureBecomesTheAvatar() throws Exception {
        MineA.register("13500000201");
        MainActivity main = MineA.login("13500000201", MineA.PASSWORD).get();
        View tab = MineA.mineTab(main);
        // Both permissions are granted up front, so the click opens the dialog instead of
        // requesting permissions.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage must report as mounted, or the click stops at the no-storage toast that the
        // second test checks.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File picture = new File(main.getCacheDir(), "me.jpg");
        // An 8x8 bitmap is enough to produce a valid JPEG file for upload.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PictureSelector.pickedPaths.add(picture.getPath());

        tab.findViewById(R.id.iv_mine_avatar).performClick();
        MineA.idle();
        // The option is searched for in the dialog's decor view; MineA.click handles rows inside a
        // ListView.
        MineA.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        // The stored avatar becomes non-empty only after the upload and the save have both
        // finished.
        Backend.idleUntil(() -> !UserLoginStore.getAvatar(main).isEmpty());
        String avatar = UserLoginStore.getAvatar(main);
        assertTrue(avatar, avatar.startsWith(Backend.start().url() + "/sample-bucket/common/avatar/"));
        // The part of the URL from "/sample-bucket/" onward is the object's path on the backend;
        // for example, "<server url>/sample-bucket/common/avatar/a.jpg" yields
        // "/sample-bucket/common/avatar/a.jpg". Equal bytes show the file was stored unchanged.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Backend.start().object(avatar.substring(avatar.indexOf("/sample-bucket/"))));
        // A separate API session reads the member record, so the check does not depend on app
        // state.
        String cookie = MineA.session("13500000201", MineA.PASSWORD);
        assertEquals(avatar, MineA.api(cookie, "front/member/memberInfo", null).getAsJsonObject("data").get("avatar").getAsString());
        ImageView shown = tab.findViewById(R.id.iv_mine_avatar);
        // The image is loaded asynchronously, so the test waits until the view holds a bitmap.
        Backend.idleUntil(() -> shown.getDrawable() instanceof BitmapDrawable);
        assertTrue(shown.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void refusedPermissionOrNoStorageShowsWhy() {
        MainActivity main = MineA.login("13800000000", "abc123").get();
        View tab = MineA.mineTab(main);
        // With storage unmounted, the click shows a toast before any permission request.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        tab.findViewById(R.id.iv_mine_avatar).performClick();
        MineA.idle();
        assertEquals("没有存储卡", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tab.findViewById(R.id.iv_mine_avatar).performClick();
        MineA.idle();
        // The app's permission request is recorded by the shadow; the test answers it with two
        // denials, one for each permission it expects to be asked for.
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        MineA.idle();
        assertEquals("该功能需要相机、存储权限，请到“设置”->“应用程序”->“权限”中设置", ShadowToast.getTextOfLatestToast());
    }
}
