// Stands in for the data-binding mapper that banner 2.2.2 does not ship (the AAR has no data binding).
package com.youth.banner;

/**
 * The mapper of the banner library, which has no binding layouts, so it maps none, as the
 * data-binding adapters library's mapper does.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
