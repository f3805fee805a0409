// Stand-in for UpdateAppUtils 2.x (model.UiConfig): only what the app calls.
package model;

/** How the update dialog looks: with ui type "CUSTOM", the layout given by setCustomLayoutId. */
public class UiConfig {

    private String mUiType;
    private Integer mCustomLayoutId;

    public void setUiType(String uiType) {
        mUiType = uiType;
    }

    public void setCustomLayoutId(Integer customLayoutId) {
        mCustomLayoutId = customLayoutId;
    }

    public String getUiType() {
        return mUiType;
    }

    public Integer getCustomLayoutId() {
        return mCustomLayoutId;
    }
}
