/*
 * Runs runtime permission checks around one stored PermissionCallback. checkPermissions calls
 * onGranted at once when all permissions are held, and otherwise asks PermissionHelper to request
 * them with a rationale message. The system result arrives in onRequestPermissionsResult and goes
 * to PermissionHelper, whose callbacks to this activity become onGranted or onDenied on the stored
 * callback. onPermissionsGoSetting offers a dialog that opens this app's system settings page.
 */
package com.quatevio.product.base;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.common.PermissionHelper;
import com.quatevio.product.widget.materialdialogs.DialogAction;
import com.quatevio.product.widget.materialdialogs.MaterialDialog;

import java.util.List;

public abstract class PermissionActivity extends BaseAppCompatActivity implements PermissionHelper.PermissionCallbacks {
    /**
     * 权限回调
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static final int REQUEST_APP_SETTINGS = 168;

    /**
     * Only one callback is kept. A second checkPermissions before the first request is answered
     * replaces it, and the answer then goes to the newer callback.
     */
    private PermissionCallback callback;

    /**
     * 检查权限
     *
     * @param callback 权限回调
     * @param perms      权限
     */
    public void checkPermissions(PermissionCallback callback, int message, String... perms) {
        this.callback = callback;

        if (PermissionHelper.hasPermissions(this, perms))
        {
            if (this.callback != null)
                this.callback.onGranted();
        }
        else
        {
            // This overload resolves message as a string resource id. Both overloads pass request
            // code 123, and with a null callback the request still runs but no result is reported.
            PermissionHelper.requestPermissions(this, getString(message), 123, perms);
        }
    }
    /**
     * Same flow as the overload above, with the rationale given as text.
     */
    public void checkPermissions(PermissionCallback callback, String message, String... perms) {
        this.callback = callback;
        if (PermissionHelper.hasPermissions(this, perms))
        {
            if (this.callback != null)
                this.callback.onGranted();
        }
        else
        {
            PermissionHelper.requestPermissions(this, message, 123, perms);
        }
    }
    /**
     * Grants of individual permissions are ignored; onGranted fires only from
     * onPermissionsAllGranted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsAllGranted() {
        if (this.callback != null)
            this.callback.onGranted();
    }
    /**
     * Reports onDenied once per call, whichever permissions were denied.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (this.callback != null)
            this.callback.onDenied();
    }

    public void onPermissionsGoSetting(String msg) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.positiveText(getString(R.string.setting));
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {

            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Opens the details page for this app's own package, started with the request code
                // REQUEST_APP_SETTINGS (168).
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityForResult(intent, REQUEST_APP_SETTINGS);
            }
        });
        builder.negativeText(R.string.cancel);
        builder.onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
            }
        });
        // Not cancelable, so the user must choose settings or cancel; cancel only closes the
        // dialog.
        builder.cancelable(false);
        builder.content(msg);
        builder.typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper receives the system result only through this call, so subclasses that
        // override this method must call super.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
