/*
 * Callback contract for replacing or adding a BaseFragment through a given FragmentManager, with a
 * back-stack flag, and for passing an active fragment tag.
 */
package com.elnotro.listener;

import androidx.fragment.app.FragmentManager;

import com.elnotro.base.fragment.BaseFragment;

public interface FragmentChangeListener {
    void replaceFragment(BaseFragment fragment, FragmentManager fm, boolean isAddToBackStack);
    void addFragmentWithoutReplace(BaseFragment fragment, FragmentManager fm, boolean isAddToBackStack);
    void updateActiveFragment(String tag);
}
