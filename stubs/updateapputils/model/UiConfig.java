// Stand-in for UpdateAppUtils 2.x (model.UiConfig): only what the app calls.
package model;

/** How the update dialog looks: the app always sets ui type "CUSTOM" and its own layout. */
public class UiConfig {

    private String mUiType;
    private Integer mCustomLayoutId;

    public void setUiType(String uiType) {
        mUiType = uiType;
    }

    public void setCustomLayoutId(Integer customLayoutId) {
        mCustomLayoutId = customLayoutId;
    }

    public Integer getCustomLayoutId() {
        return mCustomLayoutId;
    }
}
