/*
 * Fixed binding variable ids, which setting's mapper turns back into names through its lookup.
 */
package com.common.setting;

/** The binding variable ids of the setting module (its BR); 0 is the id of any change (_all). */
public class DataBindingIds {
    public static final int _all = 0;
    public static final int clickHandler = 1;
    public static final int viewModel = 2;
}
