/*
 * Routes a click in the video parse screen's drawer popup to one of the popup's static
 * performScaleType methods, chosen by an action code fixed at construction. The popup, the five
 * TextViews and the clicked view are passed on unchanged and in the order they were received, so
 * every target method gets the same arguments.
 */
package com.dradadex.app;

import android.view.View;
import android.widget.TextView;

public final class PopupClickListener implements View.OnClickListener {

    /**
     * Selects the target in onClick. Codes 0, 1 and 3 call the method with the same number, 2
     * calls performScaleType4, and any other value, including negatives, calls performScaleType5.
     */
    public final int action;

    public final VideoParseActivity.CustomDrawerPopupView1 popup;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public final TextView fifthText;

    public PopupClickListener(VideoParseActivity.CustomDrawerPopupView1 popup, TextView first, TextView second, TextView third, TextView fourth, TextView fifth, int action) {
        this.action = action;
        this.popup = popup;
        this.firstText = first;
        this.secondText = second;
        this.thirdText = third;
        this.fourthText = fourth;
        this.fifthText = fifth;
    }

    @Override
    public void onClick(View view) {
        // Each branch breaks after one call, so exactly one method runs per click.
        switch (this.action) {
            case 0:
                VideoParseActivity.CustomDrawerPopupView1.performScaleType0(this.popup, this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, view);
                break;
            case 1:
                VideoParseActivity.CustomDrawerPopupView1.performScaleType1(this.popup, this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, view);
                break;
            case 2:
                VideoParseActivity.CustomDrawerPopupView1.performScaleType4(this.popup, this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, view);
                break;
            case 3:
                VideoParseActivity.CustomDrawerPopupView1.performScaleType3(this.popup, this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, view);
                break;
            default:
                VideoParseActivity.CustomDrawerPopupView1.performScaleType5(this.popup, this.firstText, this.secondText, this.thirdText, this.fourthText, this.fifthText, view);
                break;
        }
    }
}
