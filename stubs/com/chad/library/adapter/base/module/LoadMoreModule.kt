// Stand-in for BaseRecyclerViewAdapterHelper 3: marks an adapter as paged (its host loads more pages).
package com.chad.library.adapter.base.module

/**
 * Empty here, so it adds no load-more footer, unlike the library.
 */
interface LoadMoreModule
