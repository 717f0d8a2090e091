/*
 * Base class for the app's fragments that hands navigation and header updates to the host activity
 * through FragmentChangeListener. It also keeps the activity's LayoutInflater, fetched in
 * onCreate. The host activity must implement FragmentChangeListener, since several methods cast
 * getActivity() to that type.
 */
package com.elnotro.base.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elnotro.base.interfaces.IFragment;
import com.elnotro.listener.FragmentChangeListener;
import com.elnotro.listener.INavigationClick;

public abstract class BaseFragment extends Fragment implements IFragment, INavigationClick {
  /**
   * Assigned only through setContainerActivity.
   */
  public Activity mContainerActivity = null;
  /**
   * Holds the last header passed to updateActiveFragmentAndItsHeader.
   */
  public String mHeaderName = null;
  //while replacing need new inflater.so keep one initialized inflater in base.
  public LayoutInflater mInflater;

  @Override
  public void setContainerActivity(Activity mContainerActivity) {
    this.mContainerActivity = mContainerActivity;
  }

  @Override
  public void updateActiveFragmentAndItsHeader(String mHeaderName) {
    this.mHeaderName = mHeaderName;
    // The cast throws ClassCastException if the host does not implement FragmentChangeListener;
    // when the fragment is detached, getActivity() is null and the next call throws.
    FragmentChangeListener mFragComInterface = (FragmentChangeListener) getActivity();
    mFragComInterface.updateActiveFragment(mHeaderName);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment is attached by onCreate, so getActivity() is available here.
    mInflater = getActivity().getLayoutInflater();
  }

  //you should not initialize in onCreateView as view is going to destroy multiple time.
  //it should be override
  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Subclasses override this to inflate their own layout.
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  public void showOtherFragment(BaseFragment fragment, FragmentManager manager, boolean isRemove) {
    FragmentChangeListener mFragComInterface = (FragmentChangeListener) getActivity();
    // isRemove is passed through unchanged; the listener decides what it means.
    mFragComInterface.replaceFragment(fragment, manager, isRemove);
  }

  public void addOverlayFragmentWithoutReplace(BaseFragment fragment, FragmentManager manager, boolean isRemove) {
    FragmentChangeListener mFragComInterface = (FragmentChangeListener) getActivity();
    // A null activity, when the fragment is detached, makes this call a silent no-op instead of a
    // crash.
    if(mFragComInterface != null){
      mFragComInterface.addFragmentWithoutReplace(fragment, manager, isRemove);
    }
  }


  /**
   * Logs the call, then passes the result on to the superclass.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
       // The simple class name identifies which subclass received the result.
       Log.i("Inside: ", this.getClass().getSimpleName() +" onActivityResult method.");
    super.onActivityResult(requestCode, resultCode, data);
  }
}
