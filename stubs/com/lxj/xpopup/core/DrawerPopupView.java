// Stand-in for XPopup's DrawerPopupView (com.lxj.xpopup, not served by the registries): a popup
// shown as a drawer at the side its PopupInfo names.
package com.lxj.xpopup.core;

import android.content.Context;

public abstract class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) {
        super(context);
    }
}
