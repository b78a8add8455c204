package com.android.orderlier.view;

/**
 * Callback given the index of the view now shown.
 */
public interface OnViewChangeListener {
	/** @param viewIndex 当前的View */ 
	public abstract void OnViewChange(int viewIndex); 

}
