/*
 * Holds, in one serializable object, the options for placing an image: placeholder, error and
 * resize resources, tint, crop mode, cache flags, and where the result goes, as a View, a
 * RemoteViews with a view ID and app widget ID, or a callback. Every setter except
 * setSkipCacheAndDiskStrategy returns this, so options can be set in one chain and read back
 * through matching getters. The View, RemoteViews and callback fields are transient, so a
 * deserialized copy keeps only the plain values and has those three set to null.
 */
package com.elvevio.basesdklib.image;

import android.view.View;
import android.widget.RemoteViews;

import java.io.Serializable;

public class ImageSetterPojo implements Serializable
{
	private static final String TAG = "ImageSetter";
	/**
	 * Fixed stream version, so serialized copies still load after compatible changes to the
	 * fields.
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * The three resource fields start at -1 rather than 0, so a stored 0 stays distinguishable
	 * from the default.
	 */
	private int placeHolderImg = -1;
	private int errorImg = -1;
	private int resizeDimenRes = -1;
	private int tintColor = -1;
	private boolean isCentreCrop = false;
	/**
	 * Kept independent of isCentreCrop; setting one does not clear the other, so both can be true
	 * at once.
	 */
	private boolean isCentreInside = false;
	private boolean useOnlyCache = false;
	private boolean applyTint = false;
	private boolean skipMemoryCache = false;
	private boolean isLoadFromContact = false;
	/**
	 * Transient: Java serialization skips these three, so after deserialization they are null and
	 * must be set again.
	 */
	private transient View viewToSet = null;
	private transient ImageLoaderCallback imageLoaderCallback = null;
	private transient RemoteViews remoteViewToSet = null;
	/**
	 * Unlike the fields above, this and the two below are serialized; appWidgetID and
	 * skipCacheAndDiskStrategy have no initializer, so they start at 0 and false.
	 */
	private int viewResourceID = 0;
	private int appWidgetID;
	private boolean skipCacheAndDiskStrategy;

	public boolean isCentreInside()
	{
		return isCentreInside;
	}

	public ImageSetterPojo setIsCentreInside(boolean isCentreInside)
	{
		this.isCentreInside = isCentreInside;
		return this;
	}

	public boolean isCentreCrop()
	{
		return isCentreCrop;
	}

	public ImageSetterPojo setIsCentreCrop(boolean isCentreCrop)
	{
		this.isCentreCrop = isCentreCrop;
		return this;
	}

	public int  getErrorImg() 					{	return errorImg;	}
	public int  getPlaceHolderImg() 			{	return placeHolderImg;	}
	public int getResizeDimenRes() 				{return resizeDimenRes;}

	public ImageLoaderCallback getImageLoaderCallback() { return imageLoaderCallback; }

	public ImageSetterPojo setErrorImg			(int errorImg) 							{ this.errorImg = errorImg; return this; }
	public ImageSetterPojo setPlaceHolderImg	(int placeHolderImg) 					{ this.placeHolderImg = placeHolderImg; return this; }
	public ImageSetterPojo setResizeDimenRes	(int resizeDimenRes) 					{ this.resizeDimenRes = resizeDimenRes; return this; }
	public ImageSetterPojo setImageLoaderCallback(ImageLoaderCallback imageLoaderCallback) 	{ this.imageLoaderCallback = imageLoaderCallback; return this; }

	public int getTintColor()
	{
		return tintColor;
	}

	public boolean isApplyTint()
	{
		return applyTint;
	}

	public RemoteViews getRemoteViewToSet()
	{
		return remoteViewToSet;
	}

	public ImageSetterPojo setApplyTint(boolean applyTint)
	{
		this.applyTint = applyTint;
		return this;
	}

	public ImageSetterPojo setRemoteViewToSet(RemoteViews remoteViewToSet)
	{
		this.remoteViewToSet = remoteViewToSet;
		return this;
	}

	public ImageSetterPojo setTintColor(int tintColor)
			{ this.tintColor = tintColor; return this; }


	public ImageSetterPojo setUseOnlyCache(boolean useOnlyCache)
			{ this.useOnlyCache = useOnlyCache; return this; }

	/**
	 * This will skip caching data in memory.
	 */
	public ImageSetterPojo setSkipMemoryCache(boolean skipMemoryCache)
	{
		this.skipMemoryCache = skipMemoryCache;
		return this;
	}

	public ImageSetterPojo setLoadFromContact(boolean loadFromContact) { this.isLoadFromContact = loadFromContact; return this; }


	/**
	 * Returns void, unlike the other setters, so it has to be called as its own statement rather
	 * than inside a setter chain.
	 */
	public void setSkipCacheAndDiskStrategy(boolean status) {
		this.skipCacheAndDiskStrategy = status;
	}

	public boolean isSkipCacheAndDiskStrategy() {
		return skipCacheAndDiskStrategy;
	}

	public boolean isSkipMemoryCache()
	{
		return skipMemoryCache;
	}

	public boolean isUseOnlyCache()
	{
		return useOnlyCache;
	}

	public boolean isLoadFromContact()
	{
		return isLoadFromContact;
	}

	public ImageSetterPojo setViewToShow(View viewToShow)
	{
		this.viewToSet = viewToShow;
		return this;
	}

	public View getViewToShow()
	{
		return this.viewToSet;
	}

	public ImageSetterPojo setViewResourceID(int resourceID)
	{
		this.viewResourceID = resourceID;
		return this;
	}

	public int getViewResourceID()
	{
		return this.viewResourceID;
	}


	public ImageSetterPojo setAppWidgetID(int appWidgetID)
	{
		this.appWidgetID = appWidgetID;
		return this;
	}

	public int getAppWidgetID()
	{
		return this.appWidgetID;
	}

}
