// Stand-in for RxPermissions com.tbruyelle.rxpermissions2.RxPermissionsFragment: the headless fragment that
// asks for permissions and hears the answer.
package com.tbruyelle.rxpermissions2;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public class RxPermissionsFragment extends Fragment {

    private static final int PERMISSIONS_REQUEST_CODE = 42;
    private Runnable onResult;

    void requestPermissions(@NonNull String[] permissions, Runnable onResult) {
        this.onResult = onResult;
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is ignored here, unlike the library, which reads each answer from it.
        if (requestCode == PERMISSIONS_REQUEST_CODE && onResult != null) {
            Runnable r = onResult;
            onResult = null;
            r.run();
        }
    }
}
