/*
 * Abstract Filter subtype that adds nothing; subclasses supply the filtering logic.
 */
package com.elnotro.base.utils;

import android.widget.Filter;

public abstract class BaseFilter extends Filter {
}
