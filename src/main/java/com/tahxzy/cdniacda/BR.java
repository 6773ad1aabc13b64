/*
 * Holds the only binding variable id, _all, which DataBinderMapperImpl maps back to its name.
 */
package com.tahxzy.cdniacda;

/** What the data binding compiler generates: ids of the bindable variables (the layouts declare none). */
public class BR {
    public static final int _all = 0;
}
