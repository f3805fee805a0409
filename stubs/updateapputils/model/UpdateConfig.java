// Stand-in for UpdateAppUtils 2.x (model.UpdateConfig): only what the app calls.
package model;

/** How the update is offered: a forced update cannot be dismissed. */
public class UpdateConfig {

    private boolean mForce;

    public void setForce(boolean force) {
        mForce = force;
    }

    public boolean isForce() {
        return mForce;
    }
}
