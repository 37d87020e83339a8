/*
 * Pairs a Context with a kind so one Runnable type can forward it to one of three static calls:
 * kinds 0 and 1 reach the profile installer initializer, and any other value reaches the AppCompat
 * delegate.
 */
package app.dispatch;

public final class ProfileInstallRunnable implements Runnable {
    public final int kind;
    public final android.content.Context context;

    public ProfileInstallRunnable(android.content.Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                androidx.profileinstaller.ProfileInstallerInitializer.b(this.context);
                return;
            case 1:
                androidx.profileinstaller.ProfileInstallerInitializer.a(this.context);
                return;
            default:
                androidx.appcompat.app.AppCompatDelegate.a(this.context);
                return;
        }
    }
}
