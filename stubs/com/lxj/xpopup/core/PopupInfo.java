// Stand-in for XPopup's PopupInfo (com.lxj.xpopup, not served by the registries): the options the
// screens set. Only the position is applied: no status bar shadow is drawn, and the popup view is
// kept after it is dismissed.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public PopupPosition popupPosition;
    public Boolean hasStatusBarShadow = false;
    public Boolean isDestroyOnDismiss = false;
}
