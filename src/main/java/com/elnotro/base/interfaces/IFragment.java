/*
 * Contract for fragments that report header changes and accept their host activity.
 */
package com.elnotro.base.interfaces;

import android.app.Activity;

public interface IFragment {
  void updateActiveFragmentAndItsHeader(String header);
  void setContainerActivity(Activity mActivity);
}
