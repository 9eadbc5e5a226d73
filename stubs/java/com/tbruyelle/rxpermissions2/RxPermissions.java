// Stand-in for RxPermissions (0.10) com.tbruyelle.rxpermissions2.RxPermissions: answers at once when every
// permission is already granted; otherwise asks through the activity (a headless fragment's
// requestPermissions) and, once the answer comes back to the activity's onRequestPermissionsResult,
// reports the permission state as Android then holds it. Under Robolectric the state is what
// ShadowApplication.grantPermissions/denyPermissions set, and a pending request is answered by calling
// activity.onRequestPermissionsResult with shadowOf(activity).getLastRequestedPermission().
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import io.reactivex.Observable;

public class RxPermissions {

    static final String TAG = RxPermissions.class.getSimpleName();
    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return requestEachCombined(permissions).map(permission -> permission.granted);
    }

    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(emitter -> {
            if (allGranted(permissions)) {
                emitter.onNext(combined(permissions));
                emitter.onComplete();
                return;
            }
            // A second request made while one is pending replaces that one's callback in the
            // fragment, so the earlier observable never emits; the library keeps a subject per
            // permission and answers both.
            new Handler(Looper.getMainLooper()).post(() -> getFragment().requestPermissions(permissions, () -> {
                emitter.onNext(combined(permissions));
                emitter.onComplete();
            }));
        });
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    private Permission combined(String[] permissions) {
        boolean rationale = false;
        for (String permission : permissions) {
            rationale |= !isGranted(permission) && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        return new Permission(TextUtils.join(", ", permissions), allGranted(permissions), rationale);
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fm = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
