// Stand-in for XPopup's PopupPosition (com.lxj.xpopup, not served by the registries).
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Right
}
