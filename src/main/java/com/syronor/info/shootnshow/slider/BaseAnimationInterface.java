package com.syronor.info.shootnshow.slider;

import android.view.View;

/**
 * Base Animation Interface.
 */
public interface BaseAnimationInterface {

    /**
     * Called when next item is displayed.
     * 
     * @param next
     */
    public void onNextItemAppear(View next);

    /**
     * Called when current item disappeared on screen.
     * 
     * @param current
     */
    public void onCurrentItemDisappear(View current);

    /**
     * Called when current item being prepared for leaving screen.
     * 
     * @param current
     */
    public void onPrepareCurrentItemLeaveScreen(View current);

    /**
     * Called when next will prepare to show.
     * 
     * @param next
     */
    public void onPrepareNextItemShowInScreen(View next);
}
