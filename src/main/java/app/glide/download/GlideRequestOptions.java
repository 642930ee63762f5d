/*
 * Narrows Glide's RequestOptions by re-declaring its option setters as final overrides that call
 * the superclass and cast the result back to GlideRequestOptions. No override changes behaviour or
 * adds state. The casts only assert that each call returns this object or a clone of it. All
 * overrides except apply keep BaseRequestOptions as the declared return type, so a caller chaining
 * them sees the base type and must cast to keep the subclass.
 */
package app.glide.download;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * RequestOptions subclass whose overrides keep returning this type.
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions {
	/**
	 * Object.clone preserves the runtime class, so the copy made by super.clone is a
	 * GlideRequestOptions and the cast holds.
	 */
	@Override
	public final BaseRequestOptions clone() {
		return (GlideRequestOptions) super.clone();
	}

	/**
	 * Resource id of the drawable shown when loading fails; error(Drawable) below takes the
	 * drawable itself.
	 */
	@Override
	public final BaseRequestOptions error(int resourceId) {
		return (GlideRequestOptions) super.error(resourceId);
	}

	/**
	 * Fallback drawable by resource id, shown when the model to load is null.
	 */
	@Override
	public final BaseRequestOptions fallback(int resourceId) {
		return (GlideRequestOptions) super.fallback(resourceId);
	}

	@Override
	public final BaseRequestOptions optionalTransform(Transformation transformation) {
		return (GlideRequestOptions) super.optionalTransform(transformation);
	}

	/**
	 * One value for both dimensions, so override(200) asks for 200 by 200 pixels, the same as
	 * override(200, 200) below.
	 */
	@Override
	public final BaseRequestOptions override(int size) {
		return (GlideRequestOptions) super.override(size);
	}

	@Override
	public final BaseRequestOptions placeholder(int resourceId) {
		return (GlideRequestOptions) super.placeholder(resourceId);
	}

	@Override
	public final BaseRequestOptions transform(Transformation transformation) {
		return (GlideRequestOptions) super.transform(transformation);
	}

	@Override
	public final BaseRequestOptions error(Drawable drawable) {
		return (GlideRequestOptions) super.error(drawable);
	}

	@Override
	public final BaseRequestOptions fallback(Drawable drawable) {
		return (GlideRequestOptions) super.fallback(drawable);
	}

	@Override
	public final BaseRequestOptions optionalTransform(Class resourceClass, Transformation transformation) {
		return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
	}

	@Override
	public final BaseRequestOptions override(int width, int height) {
		return (GlideRequestOptions) super.override(width, height);
	}

	@Override
	public final BaseRequestOptions placeholder(Drawable drawable) {
		return (GlideRequestOptions) super.placeholder(drawable);
	}

	@Override
	public final BaseRequestOptions transform(Class resourceClass, Transformation transformation) {
		return (GlideRequestOptions) super.transform(resourceClass, transformation);
	}

	/**
	 * Array form of transform; transforms further down also takes an array and is delegated
	 * separately.
	 */
	@Override
	public final BaseRequestOptions transform(Transformation[] transformations) {
		return (GlideRequestOptions) super.transform(transformations);
	}

	/**
	 * Copies the options set on other onto this object. It is the only override here that declares
	 * GlideRequestOptions, so chaining can continue without a cast.
	 */
	@Override
	public final GlideRequestOptions apply(BaseRequestOptions other) {
		return (GlideRequestOptions) super.apply(other);
	}

	@Override
	public final BaseRequestOptions autoClone() {
		return (GlideRequestOptions) super.autoClone();
	}

	@Override
	public final BaseRequestOptions centerCrop() {
		return (GlideRequestOptions) super.centerCrop();
	}

	@Override
	public final BaseRequestOptions centerInside() {
		return (GlideRequestOptions) super.centerInside();
	}

	@Override
	public final BaseRequestOptions circleCrop() {
		return (GlideRequestOptions) super.circleCrop();
	}

	@Override
	public final BaseRequestOptions decode(Class resourceClass) {
		return (GlideRequestOptions) super.decode(resourceClass);
	}

	@Override
	public final BaseRequestOptions disallowHardwareConfig() {
		return (GlideRequestOptions) super.disallowHardwareConfig();
	}

	@Override
	public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
		return (GlideRequestOptions) super.diskCacheStrategy(strategy);
	}

	@Override
	public final BaseRequestOptions dontAnimate() {
		return (GlideRequestOptions) super.dontAnimate();
	}

	@Override
	public final BaseRequestOptions dontTransform() {
		return (GlideRequestOptions) super.dontTransform();
	}

	@Override
	public final BaseRequestOptions downsample(DownsampleStrategy strategy) {
		return (GlideRequestOptions) super.downsample(strategy);
	}

	@Override
	public final BaseRequestOptions encodeFormat(Bitmap.CompressFormat format) {
		return (GlideRequestOptions) super.encodeFormat(format);
	}

	/**
	 * Quality for the encoder on the same 0 to 100 scale as Bitmap.compress, for example 90 for
	 * lightly compressed output.
	 */
	@Override
	public final BaseRequestOptions encodeQuality(int quality) {
		return (GlideRequestOptions) super.encodeQuality(quality);
	}

	@Override
	public final BaseRequestOptions fitCenter() {
		return (GlideRequestOptions) super.fitCenter();
	}

	@Override
	public final BaseRequestOptions format(DecodeFormat format) {
		return (GlideRequestOptions) super.format(format);
	}

	/**
	 * Microsecond timestamp of the video frame to decode, for example 500_000 for half a second
	 * in.
	 */
	@Override
	public final BaseRequestOptions frame(long frameTimeMicros) {
		return (GlideRequestOptions) super.frame(frameTimeMicros);
	}

	@Override
	public final BaseRequestOptions lock() {
		return (GlideRequestOptions) super.lock();
	}

	/**
	 * When true, the request may only be satisfied from Glide's caches and the source is never
	 * fetched.
	 */
	@Override
	public final BaseRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
		return (GlideRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
	}

	@Override
	public final BaseRequestOptions optionalCenterCrop() {
		return (GlideRequestOptions) super.optionalCenterCrop();
	}

	@Override
	public final BaseRequestOptions optionalCenterInside() {
		return (GlideRequestOptions) super.optionalCenterInside();
	}

	@Override
	public final BaseRequestOptions optionalCircleCrop() {
		return (GlideRequestOptions) super.optionalCircleCrop();
	}

	@Override
	public final BaseRequestOptions optionalFitCenter() {
		return (GlideRequestOptions) super.optionalFitCenter();
	}

	@Override
	public final BaseRequestOptions priority(Priority priority) {
		return (GlideRequestOptions) super.priority(priority);
	}

	@Override
	public final BaseRequestOptions set(Option option, Object value) {
		return (GlideRequestOptions) super.set(option, value);
	}

	@Override
	public final BaseRequestOptions signature(Key key) {
		return (GlideRequestOptions) super.signature(key);
	}

	/**
	 * Scales the target size, so 0.5f loads at half the requested width and height.
	 */
	@Override
	public final BaseRequestOptions sizeMultiplier(float sizeMultiplier) {
		return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
	}

	/**
	 * When true, Glide's memory cache is bypassed for the request; the disk cache is governed
	 * separately by diskCacheStrategy.
	 */
	@Override
	public final BaseRequestOptions skipMemoryCache(boolean skipMemoryCache) {
		return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
	}

	@Override
	public final BaseRequestOptions theme(Resources.Theme theme) {
		return (GlideRequestOptions) super.theme(theme);
	}

	@Override
	public final BaseRequestOptions timeout(int timeout) {
		return (GlideRequestOptions) super.timeout(timeout);
	}

	@Override
	public final BaseRequestOptions transforms(Transformation[] transformations) {
		return (GlideRequestOptions) super.transforms(transformations);
	}

	@Override
	public final BaseRequestOptions useAnimationPool(boolean useAnimationPool) {
		return (GlideRequestOptions) super.useAnimationPool(useAnimationPool);
	}

	/**
	 * This is the last flag setter; like every override here, it returns the superclass result
	 * cast back to this class.
	 */
	@Override
	public final BaseRequestOptions useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
		return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
	}
}
