/*
 * Builds a transition set that animates bounds, transform and image matrix changes together. Below
 * Lollipop the constructor returns early, leaving an empty set.
 */
package com.lorrotix.unsd.helper;

import android.annotation.SuppressLint;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

@SuppressLint("NewApi")
public class FragmentTransition extends TransitionSet {
    public FragmentTransition() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;

        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds())
                .addTransition(new ChangeTransform())
                .addTransition(new ChangeImageTransform());
    }
}
