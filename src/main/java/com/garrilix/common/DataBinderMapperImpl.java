package com.garrilix.common;

/**
 * The common module's data-binding mapper: the module has no binding layouts, so it maps none.
 */
public class DataBinderMapperImpl extends me.hgj.jetpackmvvm.DataBinderMapperImpl {
}
