/*
 * Marker interface that bounds the model type parameter; it declares no methods.
 */
package com.calvenix.minsheng.mvp.base;

public interface BaseModel 
{

}
