/*
 * Specialises Glide's RequestBuilder to the File transcode type. It re-declares the option, model
 * and thumbnail methods so that each one delegates to the superclass and casts the result back to
 * FileRequestBuilder. No override changes the superclass behaviour; only the declared return type
 * varies, between BaseRequestOptions, RequestBuilder and FileRequestBuilder. Only
 * getDownloadOnlyRequest adds logic of its own, building a separate builder that carries the
 * download-only options.
 */
package app.glide.download;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * RequestBuilder for File targets, used for download-only requests.
 */
public final class FileRequestBuilder extends RequestBuilder{
	/**
	 * Object.clone keeps the runtime class, so the copy returned by super.clone is itself a
	 * FileRequestBuilder and the cast holds.
	 */
	@Override
	public RequestBuilder clone() {
		return (FileRequestBuilder) super.clone();
	}

	/**
	 * Each cast in these overrides succeeds only because the superclass returns this builder or a
	 * clone of it; a superclass method that returned some other RequestBuilder would make the cast
	 * throw ClassCastException.
	 */
	@Override
	public RequestBuilder error(RequestBuilder requestBuilder) {
		return (FileRequestBuilder) super.error(requestBuilder);
	}

	@Override
	public BaseRequestOptions fallback(int resourceId) {
		return (FileRequestBuilder) super.fallback(resourceId);
	}

	/**
	 * Every load overload sets the request's model through super.load and differs only in the
	 * source type: Bitmap, Drawable, Uri, File, resource id, URL, byte array, String or any
	 * object.
	 */
	@Override
	public RequestBuilder load(Bitmap bitmap) {
		return (FileRequestBuilder) super.load(bitmap);
	}

	@Override
	public BaseRequestOptions optionalTransform(Transformation transformation) {
		return (FileRequestBuilder) super.optionalTransform(transformation);
	}

	@Override
	public BaseRequestOptions override(int size) {
		return (FileRequestBuilder) super.override(size);
	}

	/**
	 * Asks the superclass for a thumbnail loaded at a fraction of full size, for example 0.25f for
	 * a quarter of the width and height.
	 */
	@Override
	public RequestBuilder thumbnail(float sizeMultiplier) {
		return (FileRequestBuilder) super.thumbnail(sizeMultiplier);
	}

	@Override
	public BaseRequestOptions transform(Transformation transformation) {
		return (FileRequestBuilder) super.transform(transformation);
	}


	/**
	 * Takes the error fallback as a model to load, where the overload above takes a prebuilt
	 * RequestBuilder.
	 */
	@Override
	public RequestBuilder error(Object model) {
		return (FileRequestBuilder) super.error(model);
	}
	@Override
	public BaseRequestOptions fallback(Drawable drawable) {
		return (FileRequestBuilder) super.fallback(drawable);
	}
	@Override
	public RequestBuilder load(Drawable drawable) {
		return (FileRequestBuilder) super.load(drawable);
	}
	@Override
	public BaseRequestOptions optionalTransform(Class resourceClass, Transformation transformation) {
		return (FileRequestBuilder) super.optionalTransform(resourceClass, transformation);
	}


	@Override
	public RequestBuilder thumbnail(RequestBuilder requestBuilder) {
		return (FileRequestBuilder) super.thumbnail(requestBuilder);
	}
	@Override
	public BaseRequestOptions transform(Class resourceClass, Transformation transformation) {
		return (FileRequestBuilder) super.transform(resourceClass, transformation);
	}
	@Override
	public RequestBuilder load(Uri uri) {
		return (FileRequestBuilder) super.load(uri);
	}

	@Override
	public RequestBuilder thumbnail(List thumbnails) {
		return (FileRequestBuilder) super.thumbnail(thumbnails);
	}
	@Override
	public RequestBuilder load(File file) {
		return (FileRequestBuilder) super.load(file);
	}

	@Override
	public RequestBuilder thumbnail(RequestBuilder[] thumbnails) {
		return (FileRequestBuilder) super.thumbnail(thumbnails);
	}
	@Override
	public RequestBuilder load(Integer resourceId) {
		return (FileRequestBuilder) super.load(resourceId);
	}

	@Override
	public RequestBuilder load(Object model) {
		return (FileRequestBuilder) super.load(model);
	}
	@Override
	public RequestBuilder load(URL url) {
		return (FileRequestBuilder) super.load(url);
	}
	@Override
	public RequestBuilder load(byte[] model) {
		return (FileRequestBuilder) super.load(model);
	}
	/**
	 * Copies the settings of an existing File request into a builder whose transcode type is File,
	 * through RequestBuilder's copying constructor; getDownloadOnlyRequest builds its result with
	 * it.
	 */
	public FileRequestBuilder(RequestBuilder<File> original) {
		super(File.class, original);
	}
	/**
	 * Merges the given options into this builder; declaring FileRequestBuilder as the return type
	 * lets getDownloadOnlyRequest return the result without another cast.
	 */
	@Override
	public FileRequestBuilder apply(BaseRequestOptions requestOptions){
		return (FileRequestBuilder) super.apply(requestOptions);
	}

	/**
	 * Adds a listener alongside any already registered, whereas listener further down sets the
	 * listener through super.listener.
	 */
	@Override
	public RequestBuilder addListener(RequestListener requestListener) {
		return (FileRequestBuilder) super.addListener(requestListener);
	}

	@Override
	public BaseRequestOptions autoClone() {
		return (FileRequestBuilder) super.autoClone();
	}

	/**
	 * apply, centerCrop, error(int), error(Drawable), load(String), override(int, int), both
	 * placeholder overloads, sizeMultiplier and transform(Transformation...) declare
	 * FileRequestBuilder, so chains through them keep the subtype statically; the other overrides
	 * expose only BaseRequestOptions or RequestBuilder.
	 */
	@Override
	public FileRequestBuilder centerCrop() {
		return (FileRequestBuilder) super.centerCrop();
	}
	@Override
	public FileRequestBuilder error(int resourceId) {
		return (FileRequestBuilder) super.error(resourceId);
	}
	@Override
	public BaseRequestOptions centerInside() {
		return (FileRequestBuilder) super.centerInside();
	}
	@Override
	public BaseRequestOptions circleCrop() {
		return (FileRequestBuilder) super.circleCrop();
	}
	@Override
	public FileRequestBuilder error(Drawable drawable) {
		return (FileRequestBuilder) super.error(drawable);
	}
	@Override
	public BaseRequestOptions decode(Class resourceClass) {
		return (FileRequestBuilder) super.decode(resourceClass);
	}

	@Override
	public BaseRequestOptions disallowHardwareConfig() {
		return (FileRequestBuilder) super.disallowHardwareConfig();
	}
	@Override
	public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
		return (FileRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
	}
	@Override
	public BaseRequestOptions dontAnimate() {
		return (FileRequestBuilder) super.dontAnimate();
	}
	@Override
	public BaseRequestOptions dontTransform() {
		return (FileRequestBuilder) super.dontTransform();
	}
	@Override
	public BaseRequestOptions downsample(DownsampleStrategy strategy) {
		return (FileRequestBuilder) super.downsample(strategy);
	}
	@Override
	public FileRequestBuilder load(String string) {
		return (FileRequestBuilder) super.load(string);
	}
	@Override
	public BaseRequestOptions encodeFormat(Bitmap.CompressFormat format) {
		return (FileRequestBuilder) super.encodeFormat(format);
	}
	@Override
	public BaseRequestOptions encodeQuality(int quality) {
		return (FileRequestBuilder) super.encodeQuality(quality);
	}
	/**
	 * Separate target width and height in pixels, for example 300 by 200; override(int) above
	 * passes one value for both.
	 */
	@Override
	public FileRequestBuilder override(int width, int height) {
		return (FileRequestBuilder) super.override(width, height);
	}
	@Override
	public BaseRequestOptions fitCenter() {
		return (FileRequestBuilder) super.fitCenter();
	}
	@Override
	public BaseRequestOptions format(DecodeFormat format) {
		return (FileRequestBuilder) super.format(format);
	}
	/**
	 * Time in microseconds of the video frame to take, for example 1_000_000 for the frame at one
	 * second.
	 */
	@Override
	public BaseRequestOptions frame(long frameTimeMicros) {
		return (FileRequestBuilder) super.frame(frameTimeMicros);
	}
	@Override
	public FileRequestBuilder placeholder(int resourceId) {
		return (FileRequestBuilder) super.placeholder(resourceId);
	}

	/**
	 * Wraps this builder in a new FileRequestBuilder and applies DOWNLOAD_ONLY_OPTIONS to the new
	 * builder rather than to this one.
	 */
	@Override
	public RequestBuilder getDownloadOnlyRequest() {
		return new FileRequestBuilder(this).apply(DOWNLOAD_ONLY_OPTIONS);
	}

	@Override
	public FileRequestBuilder placeholder(Drawable drawable) {
		return (FileRequestBuilder) super.placeholder(drawable);
	}
	@Override
	public FileRequestBuilder sizeMultiplier(float sizeMultiplier) {
		return (FileRequestBuilder) super.sizeMultiplier(sizeMultiplier);
	}
	@Override
	public FileRequestBuilder transform(Transformation... transformations) {
		return (FileRequestBuilder) super.transform(transformations);
	}
	@Override
	public RequestBuilder listener(RequestListener requestListener) {
		return (FileRequestBuilder) super.listener(requestListener);
	}
	@Override
	public BaseRequestOptions lock() {
		return (FileRequestBuilder) super.lock();
	}

	/**
	 * When true, the request is served only from Glide's caches and never fetches the source.
	 */
	@Override
	public BaseRequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
		return (FileRequestBuilder) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
	}
	@Override
	public BaseRequestOptions optionalCenterCrop() {
		return (FileRequestBuilder) super.optionalCenterCrop();
	}
	@Override
	public BaseRequestOptions optionalCenterInside() {
		return (FileRequestBuilder) super.optionalCenterInside();
	}
	@Override
	public BaseRequestOptions optionalCircleCrop() {
		return (FileRequestBuilder) super.optionalCircleCrop();
	}
	@Override
	public BaseRequestOptions optionalFitCenter() {
		return (FileRequestBuilder) super.optionalFitCenter();
	}
	@Override
	public BaseRequestOptions priority(Priority priority) {
		return (FileRequestBuilder) super.priority(priority);
	}
	@Override
	public BaseRequestOptions set(Option option, Object obj) {
		return (FileRequestBuilder) super.set(option, obj);
	}
	@Override
	public BaseRequestOptions signature(Key key) {
		return (FileRequestBuilder) super.signature(key);
	}
	@Override
	public BaseRequestOptions skipMemoryCache(boolean skip) {
		return (FileRequestBuilder) super.skipMemoryCache(skip);
	}
	@Override
	public BaseRequestOptions theme(Resources.Theme theme) {
		return (FileRequestBuilder) super.theme(theme);
	}
	/**
	 * The timeout is handed to the superclass unchanged, in milliseconds.
	 */
	@Override
	public BaseRequestOptions timeout(int timeout) {
		return (FileRequestBuilder) super.timeout(timeout);
	}
	@Override
	public BaseRequestOptions transforms(Transformation[] transformations) {
		return (FileRequestBuilder) super.transforms(transformations);
	}
	@Override
	public RequestBuilder transition(TransitionOptions transitionOptions) {
		return (FileRequestBuilder) super.transition(transitionOptions);
	}
	@Override
	public BaseRequestOptions useAnimationPool(boolean flag) {
		return (FileRequestBuilder) super.useAnimationPool(flag);
	}
	/**
	 * This is the last flag setter; like every override above, it returns the superclass result
	 * cast back to FileRequestBuilder so that calls can chain.
	 */
	@Override
	public BaseRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
		return (FileRequestBuilder) super.useUnlimitedSourceGeneratorsPool(flag);
	}
}
