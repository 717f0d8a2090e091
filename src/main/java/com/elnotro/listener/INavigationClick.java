/*
 * Callback contract for logout, fragment back press with a title view, and going home.
 */
package com.elnotro.listener;

import android.widget.TextView;

public interface INavigationClick {
    void logoutApplication();
    void onFragmentBackPress(TextView title);
    void goHomeScreen();
}
